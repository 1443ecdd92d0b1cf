/*
 * Holds an immutable float width and height with value equality, so two sizes with the same
 * dimensions compare equal and hash alike.
 */
package app.geometry;

/**
 * A width and height pair.
 */
public class Size {
    private final float width;
    private final float height;

    public Size(final float width, final float height) {
        this.width = width;
        this.height = height;
    } // -- init()

    public float getHeight() {
        return height;
    }

    public float getWidth() {
        return width;
    }

    @Override
    public boolean equals(final Object obj) {
        if (obj == null) return false;
        if (this == obj) return true;
        if (obj instanceof Size) {
            final Size other = (Size) obj;
            // Both dimensions must match exactly by primitive float comparison, with no tolerance
            // for rounding differences.
            return ((this.width == other.width) && (this.height == other.height));
        } else
            return false;
    }

    @Override
    public int hashCode() {
        // XOR of the bits of both floats
        return Float.floatToIntBits(this.width) ^ Float.floatToIntBits(this.height);
    }

    @Override
    public String toString() {
        // Prints the width, then "x", then the height, for example 1.5x2.0.
        return (width + "x" + height);
    }


} // == class
