package geometry;

/**
 * Utility class which provides math methods.
 */
public abstract class MathUtils {

    /**
     * Calculates the distance.
     *
     * @param x1 float x
     * @param y1 float y
     * @param x2 float x
     * @param y2 float y
     * @return float result
     */
	public static float distanceFloat(float x1, float y1, float x2, float y2) {
		// The subtraction runs in float and only then widens to double, so the difference has
		// float precision.
		double x_diff = x1 - x2;
		double y_diff = y1 - y2;
		return (float) Math.sqrt(x_diff * x_diff + y_diff * y_diff);
	}
	
	 /**
     * Calculates the distance.
     *
     * @param x1 int x
     * @param y1 int y
     * @param x2 int x
     * @param y2 int y
     * @return float result
     */
	public static float distanceInt(int x1, int y1, int x2, int y2) {
		// The subtraction runs in int and wraps on overflow before it widens to double.
		double x_diff = x1 - x2;
		double y_diff = y1 - y2;
		return (float) Math.sqrt(x_diff * x_diff + y_diff * y_diff);
	}
	
	/**
	 * Rounds to the nearest int, halves away from zero.
	 * 
	 * @param d float to round
	 * @return rounded value
	 */
	public static int round(float d) {
		// The cast truncates toward zero, so the signed half offset gives 2.5 -> 3 and -2.5 -> -3.
		return (int) (d + (d < 0.0f ? -0.5f : 0.5f));
	}

	/**
	 * Sums up array of elements.
	 *  
	 * @param array of elements
	 * @return integer sum
	 */
	public static int sum(int[] array) {
		// An empty array gives 0, and a total beyond int range wraps silently.
		int count = 0;
		for (int a : array) {
			count += a;
		}
		return count;
	}

}
