/*
 * Selects which positioning sources buildPelveVikConfig adds to the SDK builder.
 */
package location.pelvevik;

public enum PositioningMode {IPS_ONLY, GPS_ONLY, IPS_AND_GPS}
