/*
 * Declares one callback through which a FloorPlanFragment is handed to an implementer.
 */
package floorplan;

public interface FloorPlanHost {
  public void setFragment(FloorPlanFragment fragment);
}
