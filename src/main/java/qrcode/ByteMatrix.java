/*
 * Holds a width-by-height grid of bytes, stored row by row as matrix[y][x]. The QR mask penalty
 * rules read that array directly.
 */
package qrcode;

public final class ByteMatrix {

  private final byte[][] matrix;
  private final int width;
  private final int height;

  public ByteMatrix(int width, int height) {
    matrix = new byte[height][width];
    this.width = width;
    this.height = height;
  }

  public void fill(byte value) {
    for (byte[] bytes : matrix) {
      java.util.Arrays.fill(bytes, value);
    }
  }

  /**
   * Arguments come as x then y, the reverse of the array's index order. Coordinates out of range
   * throw ArrayIndexOutOfBoundsException.
   */
  public byte get(int x, int y) {
    return matrix[y][x];
  }

  @SuppressWarnings("WeakerAccess")
  public byte[][] getArray() {
    // Returns the live array rather than a copy, so writing through it changes this matrix.
    return matrix;
  }

  public int getHeight() {
    return height;
  }

  public int getWidth() {
    return width;
  }

  public void set(int x, int y, int value) {
    // Only the low 8 bits are kept, so 256 is stored as 0 and 255 as -1.
    matrix[y][x] = (byte) value;
  }

  public void setBoolean(int x, int y, boolean value) {
    matrix[y][x] = (byte) (value ? 1 : 0);
  }

  @Override
  public String toString() {
    // Each cell writes two characters and each row a newline. A 3x2 matrix reserves 2*3*2+2 = 14
    // characters and writes exactly 12 plus 2.
    StringBuilder result = new StringBuilder(2 * width * height + 2);
    for (int y = 0; y < height; ++y) {
      byte[] bytesY = matrix[y];
      for (int x = 0; x < width; ++x) {
        byte b = bytesY[x];
        switch (b) {
          case 0:
            result.append(" 0");
            break;
          case 1:
            result.append(" 1");
            break;
          default:
            result.append("  ");
            break;
        }
      }
      result.append('\n');
    }
    return result.toString();
  }

}
