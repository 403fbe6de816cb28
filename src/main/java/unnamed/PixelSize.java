/*
 * Immutable width and height pair with value equality, a matching hash code and a text form such
 * as 640x480.
 */
package unnamed;

public final class PixelSize {

    private final int height;
    private final int width;

    public PixelSize(int width, int height) {
        // Zero is allowed; only a negative side throws.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException();
        }
        this.width = width;
        this.height = height;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof PixelSize) {
            PixelSize other = (PixelSize) obj;
            return this.width == other.width && this.height == other.height;
        }
        return false;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public int hashCode() {
        // Example: width 2 and height 3 give 2 × 32713 + 3 = 65429.
        return width * 32713 + height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
