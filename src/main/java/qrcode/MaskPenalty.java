package qrcode;

/**
 * Utility methods for QR mask patterns.
 */
abstract class MaskPenalty {

  /**
   * RULE 1: Finds consecutive cells of the same color in a row (vertical or horizontal)
   */
  static int penaltyRule1(ByteMatrix matrix) {
    return penaltyRule1Direction(matrix, true) + penaltyRule1Direction(matrix, false);
  }

  /**
   * Scans rows (horizontal) or columns for runs of five or more equal cells. Example: a run of 7
   * adds 3 + (7 - 5) = 5.
   */
  private static int penaltyRule1Direction(ByteMatrix matrix, boolean isHorizontal) {
    int penalty = 0;
    int iLimit = isHorizontal ? matrix.getHeight() : matrix.getWidth();
    int jLimit = isHorizontal ? matrix.getWidth() : matrix.getHeight();
    byte[][] matrixArray = matrix.getArray();
    for (int i = 0; i < iLimit; i++) {
      int numSameBitCells = 0;
      // If the first cell also holds -1, the count still becomes 1, so the first run is counted
      // the same either way.
      byte prevBit = -1;
      for (int j = 0; j < jLimit; j++) {
        byte bit = isHorizontal ? matrixArray[i][j] : matrixArray[j][i];
        if (bit == prevBit) {
          numSameBitCells++;
        } else {
          if (numSameBitCells >= 5) {
            penalty += 3 + (numSameBitCells - 5);
          }
          numSameBitCells = 1;
          prevBit = bit;
        }
      }
      // A run that reaches the end of the line is never closed inside the loop, so it is scored
      // here.
      if (numSameBitCells >= 5) {
        penalty += 3 + (numSameBitCells - 5);
      }
    }
    return penalty;
  }

  /**
   * RULE 2: Finds 2x2 squares of cells of the same color.
   */
  static int penaltyRule2(ByteMatrix matrix) {
    int penalty = 0;
    byte[][] matrixArray = matrix.getArray();
    int width = matrix.getWidth();
    int height = matrix.getHeight();
    // Stops one short in each direction because every square reaches right and down by one cell.
    // Overlapping squares each count, so a 3x3 block of one color scores 4 * 3 = 12.
    for (int y = 0; y < height - 1; y++) {
      byte[] matrixRowY = matrixArray[y];
      for (int x = 0; x < width - 1; x++) {
        byte bit = matrixRowY[x];
        if (bit == matrixRowY[x + 1] && bit == matrixArray[y + 1][x] && bit == matrixArray[y + 1][x + 1]) {
          penalty++;
        }
      }
    }
    return 3 * penalty;
  }

  /**
   * RULE 3: Finds patterns where there might be 7x1 dark, light, dark sequence, with a 4x1 light
   * region on either side
   */
  static int penaltyRule3(ByteMatrix matrix) {
    int numPenalties = 0;
    byte[][] matrixArray = matrix.getArray();
    int width = matrix.getWidth();
    int height = matrix.getHeight();
    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++) {
        byte[] matrixY = matrixArray[y];
        // The x + 6 < width check comes first so the seven reads stay inside the row. The four
        // cells of light margin may run past the edge; isRangeClear clips them, so cells outside
        // the matrix count as light.
        if (x + 6 < width &&
            matrixY[x] == 1 &&
            matrixY[x + 1] == 0 &&
            matrixY[x + 2] == 1 &&
            matrixY[x + 3] == 1 &&
            matrixY[x + 4] == 1 &&
            matrixY[x + 5] == 0 &&
            matrixY[x + 6] == 1 &&
            (isRangeClear(matrixY, x - 4, x) || isRangeClear(matrixY, x + 7, x + 11))) {
          numPenalties++;
        }
        if (y + 6 < height &&
            matrixArray[y][x] == 1 &&
            matrixArray[y + 1][x] == 0 &&
            matrixArray[y + 2][x] == 1 &&
            matrixArray[y + 3][x] == 1 &&
            matrixArray[y + 4][x] == 1 &&
            matrixArray[y + 5][x] == 0 &&
            matrixArray[y + 6][x] == 1 &&
            (isColumnRangeClear(matrixArray, x, y - 4, y) || isColumnRangeClear(matrixArray, x, y + 7, y + 11))) {
          numPenalties++;
        }
      }
    }
    return numPenalties * 40;
  }

  /**
   * RULE 4: Calculates the distance of the dark/light ratio from 50% and multiplies by 10
   */
  static int penaltyRule4(ByteMatrix matrix) {
    int numDarkCells = 0;
    byte[][] matrixArray = matrix.getArray();
    int width = matrix.getWidth();
    int height = matrix.getHeight();
    for (int y = 0; y < height; y++) {
      byte[] matrixY = matrixArray[y];
      for (int x = 0; x < width; x++) {
        if (matrixY[x] == 1) {
          numDarkCells++;
        }
      }
    }
    int numTotalCells = matrix.getHeight() * matrix.getWidth();
    // Integer division floors the result into whole 5% steps. Example: 441 cells with 250 dark
    // gives |500 - 441| * 10 / 441 = 1, so the penalty is 10. With 200 dark it gives 0.
    int fivePercentVariances = Math.abs(numDarkCells * 2 - numTotalCells) * 10 / numTotalCells;
    return fivePercentVariances * 10;
  }

  /**
   * Returns whether the given mask pattern applies to the cell at (x, y).
   */
  static boolean isMaskSet(int maskPattern, int x, int y) {
    int intermediate;
    int temp;
    // Only patterns 0 to 7 are accepted; any other value throws.
    switch (maskPattern) {
      case 0:
        intermediate = (y + x) & 0x1;
        break;
      case 1:
        intermediate = y & 0x1;
        break;
      case 2:
        intermediate = x % 3;
        break;
      case 3:
        intermediate = (y + x) % 3;
        break;
      case 4:
        intermediate = ((y / 2) + (x / 3)) & 0x1;
        break;
      case 5:
        temp = y * x;
        intermediate = (temp & 0x1) + (temp % 3);
        break;
      case 6:
        temp = y * x;
        intermediate = ((temp & 0x1) + (temp % 3)) & 0x1;
        break;
      case 7:
        temp = y * x;
        intermediate = ((temp % 3) + ((y + x) & 0x1)) & 0x1;
        break;
      default:
        throw new IllegalArgumentException("Invalid mask pattern: " + maskPattern);
    }
    return intermediate == 0;
  }

  /**
   * @return true iff the range from {@code [start, end)} is all light (non-dark) pixels.
   */
  private static boolean isRangeClear(byte[] bytes, int start, int end) {
    // Bounds are clamped to the array, so a range wholly outside it is clear.
    for (int i = Math.max(start, 0), limit = Math.min(end, bytes.length); i < limit; i++) {
      if (bytes[i] == 1) {
        return false;
      }
    }
    return true;
  }

  /**
   * Similar to {@link #isRangeClear(byte[], int, int)} but for columns instead
   *
   * @see #isRangeClear(byte[], int, int)
   */
  private static boolean isColumnRangeClear(byte[][] bytes, int column, int start, int end) {
    for (int i = Math.max(start, 0), limit = Math.min(end, bytes.length); i < limit; i++) {
      if (bytes[i][column] == 1) {
        return false;
      }
    }
    return true;
  }

}
