/*
 * Turns a greyscale luminance image into a black/white bit matrix using thresholds local to each
 * 8x8 pixel block. getBlackMatrix first computes one black point per block, then for each block
 * averages the black points of the 5x5 blocks around it and marks each pixel at or below that
 * value as black. The result is cached after the first call, and images under 40 pixels on either
 * side use the superclass's getBlackMatrix instead.
 */
package app.image2;

import java.lang.reflect.Array;

import app.image2.Binarizer;
import com.google.zxing.LuminanceSource;

public final class HybridBinarizer extends GlobalHistogramBinarizer {
    private BitMatrix blackMatrix;

    public HybridBinarizer(LuminanceSource source) {
        super(source);
    }

    private static int[][] calculateBlackPoints(byte[] luminances, int subWidth, int subHeight, int width, int height) {
        // Block origins are clamped so the last block ends at the image edge: with width 100,
        // block 12 would start at 96 and instead starts at 92, overlapping block 11.
        int maxYOffset = height - 8;
        int maxXOffset = width - 8;
        int[][] blackPoints = (int[][]) Array.newInstance(Integer.TYPE, new int[]{subHeight, subWidth});
        for (int y = 0; y < subHeight; y++) {
            int yOffset = y << 3;
            if (yOffset > maxYOffset) {
                yOffset = maxYOffset;
            }
            for (int x = 0; x < subWidth; x++) {
                int xOffset = x << 3;
                if (xOffset > maxXOffset) {
                    xOffset = maxXOffset;
                }
                int offset = (yOffset * width) + xOffset;
                int min = 255;
                int row = 0;
                int sum = 0;
                int max = 0;
                while (row < 8) {
                    for (int column = 0; column < 8; column++) {
                        int pixel = luminances[offset + column] & 255;
                        sum += pixel;
                        if (pixel < min) {
                            min = pixel;
                        }
                        if (pixel > max) {
                            max = pixel;
                        }
                    }
                    // once the block has enough contrast, only the sum of the remaining rows is needed
                    if (max - min > 24) {
                        while (true) {
                            row++;
                            offset += width;
                            if (row >= 8) {
                                break;
                            }
                            for (int column = 0; column < 8; column++) {
                                sum += luminances[offset + column] & 255;
                            }
                        }
                    }
                    // After the early-exit loop leaves row at 8, this makes it 9 and ends the
                    // outer loop; min and max keep the values from the rows read so far.
                    row++;
                    offset += width;
                }
                // Shifting by 6 divides by 64, averaging the 8x8 pixels.
                int average = sum >> 6;
                if (max - min <= 24) {
                    // low-contrast block: half the minimum, or the neighbours' weighted average if that lies above the minimum
                    average = min / 2;
                    if (y > 0 && x > 0) {
                        // Weighted mean of the blocks above, to the left (counted twice) and
                        // above-left; e.g. 120, 120 and 120 give 120, which replaces half the
                        // minimum when the minimum is 100. Blocks in the top row or left column
                        // keep min / 2.
                        int neighborAverage = (blackPoints[y - 1][x] + (blackPoints[y][x - 1] * 2) + blackPoints[y - 1][x - 1]) / 4;
                        if (min < neighborAverage) {
                            average = neighborAverage;
                        }
                    }
                }
                blackPoints[y][x] = average;
            }
        }
        return blackPoints;
    }

    private static void calculateThresholds(byte[] luminances, int subWidth, int subHeight, int width, int height, int[][] blackPoints, BitMatrix matrix) {
        int maxYOffset = height - 8;
        int maxXOffset = width - 8;
        for (int y = 0; y < subHeight; y++) {
            int yOffset = y << 3;
            if (yOffset > maxYOffset) {
                yOffset = maxYOffset;
            }
            // Clamping the centre to 2..sub-3 keeps the 5x5 window inside the array, so blocks
            // near an edge share the window of the nearest inner block. This needs at least 5
            // blocks per side, which the 40-pixel minimum gives (40 / 8 = 5).
            int centerRow = clampBlockIndex(y, subHeight - 3);
            for (int x = 0; x < subWidth; x++) {
                int xOffset = x << 3;
                if (xOffset > maxXOffset) {
                    xOffset = maxXOffset;
                }
                int centerColumn = clampBlockIndex(x, subWidth - 3);
                int sum = 0;
                // average of the black points of the surrounding 5x5 blocks
                for (int dy = -2; dy <= 2; dy++) {
                    int[] blackRow = blackPoints[centerRow + dy];
                    sum += blackRow[centerColumn - 2] + blackRow[centerColumn - 1] + blackRow[centerColumn] + blackRow[centerColumn + 1] + blackRow[centerColumn + 2];
                }
                // The threshold is the integer mean of the 25 black points.
                fillBlockBits(luminances, xOffset, yOffset, sum / 25, width, matrix);
            }
        }
    }

    private static int clampBlockIndex(int value, int max) {
        return value < 2 ? 2 : Math.min(value, max);
    }

    private static void fillBlockBits(byte[] luminances, int xOffset, int yOffset, int threshold, int stride, BitMatrix matrix) {
        int offset = (yOffset * stride) + xOffset;
        int y = 0;
        while (y < 8) {
            for (int x = 0; x < 8; x++) {
                // Pixels at or below the threshold, that is darker or equal, become set bits; the
                // rest stay clear.
                if ((luminances[offset + x] & 255) <= threshold) {
                    matrix.set(xOffset + x, yOffset + y);
                }
            }
            y++;
            offset += stride;
        }
    }

    @Override
    public Binarizer createBinarizer(LuminanceSource source) {
        // Builds a fresh instance for another source, so no cached matrix carries over.
        return new HybridBinarizer(source);
    }

    @Override
    public BitMatrix getBlackMatrix() {
        // Later calls return this same matrix without recomputing it.
        BitMatrix cached = this.blackMatrix;
        if (cached != null) {
            return cached;
        }
        LuminanceSource luminanceSource = getLuminanceSource();
        int width = luminanceSource.getWidth();
        int height = luminanceSource.getHeight();
        if (width < 40 || height < 40) {
            this.blackMatrix = super.getBlackMatrix();
            return this.blackMatrix;
        }
        byte[] luminances = luminanceSource.getMatrix();
        // Block counts round up: width 100 gives 12 full blocks plus one partial, so 13.
        int subWidth = width >> 3;
        if ((width & 7) != 0) {
            subWidth++;
        }
        int subHeight = height >> 3;
        if ((height & 7) != 0) {
            subHeight++;
        }
        int[][] blackPoints = calculateBlackPoints(luminances, subWidth, subHeight, width, height);
        BitMatrix newMatrix = new BitMatrix(width, height);
        calculateThresholds(luminances, subWidth, subHeight, width, height, blackPoints, newMatrix);
        this.blackMatrix = newMatrix;
        return this.blackMatrix;
    }
}
