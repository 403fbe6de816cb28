/*
 * Holds a gradient's colors and two points sharing one coordinate. Equality and hash code depend
 * on the key alone, so specs with the same key match in sets and maps even if their colors differ.
 */
package unnamed;

public final class GradientSpec {
    private final int key;
    private final int[] colors;
    private final PointF2[] stops;

    public GradientSpec(int key, int[] colors, int dx1, int dx2, int centerX) {
        this.key = key;
        this.colors = colors;
        // Each point pairs one of dx1 or dx2 with centerX, converted to float, as its second
        // coordinate.
        this.stops = new PointF2[]{
                new PointF2(dx1, (float) centerX),
                new PointF2(dx2, (float) centerX),
        };
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof GradientSpec)) {
            return false;
        }
        GradientSpec gradientSpec = (GradientSpec) obj;
        return gradientSpec.key == this.key;
    }


    public PointF2[] getStops() {
        return stops;
    }

    public int[] getColors() {
        return colors;
    }

    public int getKey() {
        return key;
    }

    @Override
    public int hashCode() {
        return key;
    }
}
