package geometry;

import qb.NotFoundException;
import qb.ResultPoint;

import xb.BitMatrix;

/**
 * Finds the four corner points of the black region around a start rectangle in a
 * {@link BitMatrix}. The rectangle grows outward while black pixels lie on its borders.
 */
public final class AlignmentPatternFinder {

  private final BitMatrix image;
  private final int height;
  private final int width;
  private final int left;
  private final int right;
  private final int top;
  private final int bottom;

  /**
   * Creates a finder whose start rectangle of size 10 lies at the center of the image.
   *
   * @param image image to search
   * @throws NotFoundException if the start rectangle does not fit into the image
   */
  public AlignmentPatternFinder(BitMatrix image) throws NotFoundException {
    this(image, 10, image.q() / 2, image.l() / 2);
  }

  /**
   * Creates a finder with a start rectangle around the given center.
   *
   * @param image image to search
   * @param allowanc size of the start rectangle
   * @param leftInitial x coordinate of the start rectangle's center
   * @param topInitial y coordinate of the start rectangle's center
   * @throws NotFoundException if the start rectangle does not fit into the image
   */
  public AlignmentPatternFinder(BitMatrix image, int allowanc, int leftInitial, int topInitial)
      throws NotFoundException {
    this.image = image;
    this.height = image.l();
    this.width = image.q();
    // Integer halving means an allowance of 10 or 11 both give a span of plus or minus 5, so the
    // start box is 11 pixels wide.
    int halfAllowanc = allowanc / 2;
    this.left = leftInitial - halfAllowanc;
    this.right = leftInitial + halfAllowanc;
    this.top = topInitial - halfAllowanc;
    this.bottom = topInitial + halfAllowanc;
    
    // Borders are inclusive pixel indices, so right and bottom must stay below width and height.
    if (this.top < 0 || this.left < 0 
       || (this.bottom >= this.height) || (this.right >= this.width))
      throw NotFoundException.a();
  }

  private ResultPoint[] expandCorners(ResultPoint br, ResultPoint bl, ResultPoint tr, ResultPoint tl)
  {
	  float brx = br.c();float bry = br.d();
	  float blx = bl.c();float bly = bl.d();
	  float trx = tr.c();float tryy = tr.d();
	  float tlx = tl.c();float tly = tl.d();
	  // Float division keeps the midpoint exact for odd widths, e.g. 50.5 for width 101. Each
	  // corner moves one pixel, and the set of directions depends on which half br lies in. The
	  // array is ordered tl, bl, tr, br, not in parameter order.
	  if (brx < this.width / 2.0f)
	      return new ResultPoint[]{new ResultPoint(tlx - 1, tly + 1), new ResultPoint(blx + 1, bly + 1),
	        new ResultPoint(trx - 1, tryy - 1), new ResultPoint(brx + 1, bry - 1)};
	 else
	     return new ResultPoint[]{new ResultPoint(tlx + 1, tly + 1), new ResultPoint(blx + 1, bly - 1),
	      new ResultPoint(trx - 1, tryy + 1), new ResultPoint(brx - 1, bry - 1)};
  }
  
  /**
   * Checks whether a horizontal or vertical line segment holds a black pixel.
   *
   * @param startOrTop  first coordinate along the line
   * @param endOrBottom last coordinate along the line
   * @param fixed       y of a row or x of a column
   * @param horiz       true to scan a row, false to scan a column
   * @return            whether a black pixel was found
   */
  private boolean hasBlackAlongLine(int startOrTop, int endOrBottom, int fixed, boolean horiz) 
  {
	   if (horiz) { // scan a row at y = fixed
	     for (int x = startOrTop; x <= endOrBottom; x++)
	       if (this.image.g(x, fixed)) return true;
	   } else { // scan a column at x = fixed
	     for (int y = startOrTop; y <= endOrBottom; y++)
	       if (this.image.g(fixed, y)) return true;
	   }
	  return false;
  }

  /**
   * Returns the first black point on the segment between two points.
   * 
   * @param f0x x of point 1
   * @param f0y y of point 1
   * @param f1x x of point 2
   * @param f1y y of point 2
   * @return the resultPoint, otherwise null
   */
  private ResultPoint findBlackPointOnSegment(float f0x, float f0y, float f1x, float f1y) 
  {
	// When the points round to distance 0, the steps are not finite, but the loop never runs and
	// null is returned.
	int dist = MathUtils.round(MathUtils.distanceFloat(f0x, f0y, f1x, f1y));
	float xStep = (f1x - f0x) / dist;
    float yStep = (f1y - f0y) / dist;

    // Sampling starts at point 1 and stops one step short of point 2, which is never tested.
    for (int i = 0; i < dist; i++) 
    {
      int x = MathUtils.round(f0x + i * xStep);
      int y = MathUtils.round(f0y + i * yStep);
      if (this.image.g(x, y)) return new ResultPoint(x, y);
    }
    return null;
  }

  /**
   * Grows the start rectangle until its borders hold no black pixels and returns the
   * corner points of the black region inside it.
   *
   * @return the four corner points
   * @throws NotFoundException if the rectangle leaves the image or a corner is not found
   */
  public ResultPoint[] detect() throws NotFoundException 
  {
	 int t = this.top, b = this.bottom, l = this.left, r = this.right;
	 boolean b1 = false, b2 = false, b3 = false, b4 = false;
	 boolean sizeExceeded = false;
	 boolean expanded = true; // set whenever a border moved because it held black pixels
	 // A border that moves onto black lengthens the lines the other sides scan. So all four sides
	 // are rescanned until a full pass moves none of them for black.
	 while (expanded)
	 {
       expanded = false;
       
	   // move the right border outward
	   boolean lastUnblacked = true;
       // The border steps outward until a line with black is met, then keeps going while lines
       // stay black. Once b1 is set it stays set, so later passes stop at the first clean line.
       while ((lastUnblacked || !b1) && (r < this.width)) 
       {   
         lastUnblacked = hasBlackAlongLine(t, b, r, false); // search from top to bottom
         if (lastUnblacked) {expanded = b1 = true;r += 1;} 
         else if (!b1) r += 1;
       }
       // A side with no black out to the image edge ends here, and the search fails.
       if (!((r < this.width))) {sizeExceeded = true; break;}
       
       // move the bottom border outward
       lastUnblacked = true;
       while ((lastUnblacked || !b2) && (b < this.height)) 
       {    
    	   lastUnblacked = hasBlackAlongLine(l, r, b, true); // search from left to right
    	   if (lastUnblacked) {expanded = b2 = true;b += 1;} 
    	   else if (!b2) b += 1;
       }
       if (!((b < this.height))) {sizeExceeded = true; break;}
       
       // move the left border outward
       lastUnblacked = true;
       while ((lastUnblacked || !b3) && (l >= 0)) 
       {
    	   lastUnblacked = hasBlackAlongLine(t, b, l, false); // search from top to bottom
    	   if (lastUnblacked) {expanded = b3 = true;l -= 1;} 
    	   else if (!b3) l -= 1;
       }
       if (!(l >= 0)) {sizeExceeded = true; break;}
       
       // move the top border outward
       lastUnblacked = true;
       while ((lastUnblacked || !b4) && (t >= 0)) 
       {
    	   lastUnblacked = hasBlackAlongLine(l, r, t, true); // search from left to right
    	   if (lastUnblacked) {expanded = b4 = true; t -= 1;} 
    	   else if (!b4) t -= 1;
       }
       if (!(t >= 0)) {sizeExceeded = true; break;}
       
     }
     
     if (sizeExceeded) throw NotFoundException.a();

     // length of search rectangle
     int midWindowLength = r - l;

     ResultPoint bl = null, tl = null, tr = null, br = null;

     // search diagonals moving inward from the bottom-left corner
     int s = 1;
     while (bl == null && s < midWindowLength)
     {    
         bl = findBlackPointOnSegment(l, b - s, l + s, b);
         s++;
     }
     if (bl == null) throw NotFoundException.a();

     // search diagonals moving inward from the top-left corner
     s = 1;
     while (tl == null && s < midWindowLength)
     {    
         tl = findBlackPointOnSegment(l, t + s, l + s, t);
         s++;
     }
     if (tl == null) throw NotFoundException.a();

     // search diagonals moving inward from the top-right corner
     s = 1;
     while (tr == null && s < midWindowLength)
     {    
    	 tr = findBlackPointOnSegment(r, t + s, r - s, t);
         s++;
     }
     if (tr == null) throw NotFoundException.a();

     // search diagonals moving inward from the bottom-right corner
     s = 1;
     while (br == null && s < midWindowLength)
     {    
         br = findBlackPointOnSegment(r, b - s, r - s, b);
         s++;
     }
     if (br == null) throw NotFoundException.a();
     
     return expandCorners(br, bl, tr, tl);
  }
}
