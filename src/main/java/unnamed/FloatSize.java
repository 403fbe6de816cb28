package unnamed;

/**
 * A class for holding floating-point width and height values.
 */
public class FloatSize {

    private float width;
    private float height;

    /**
     * Constructs a size with the given values.
     *
     * @param width  The width to store.
     * @param height The height to store.
     */
    public FloatSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Update width and height values.
     *
     * @param width  The width to store.
     * @param height The height to store.
     */
    public void setSize(float width, float height) {
        this.width = width;
        this.height = height;
    }

    /**
     * Constructs a new {@link FloatSize} with a width and height of 1.
     */
    public FloatSize() {
        this(1.0F, 1.0F);
    }

    public boolean matchesSize(float width, float height) {
        return this.width == width && this.height == height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return getWidth() + "x" + getHeight();
    }

}
