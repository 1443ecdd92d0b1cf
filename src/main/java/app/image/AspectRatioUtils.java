package app.image;

public abstract class AspectRatioUtils {
    /**
     * Returns 0 when the ratio is closer to 4:3, otherwise 1 (closer to 16:9).
     */
    public static final int getAspectRatioType(int width, int height) {
        // Dividing max by min ignores orientation. A tie counts as 4:3.
        double ratio = ((double) Math.max(width, height)) / Math.min(width, height);
        return Math.abs(ratio - 1.3333333333333333d) <= Math.abs(ratio - 1.7777777777777777d) ? 0 : 1;
    }
}
