/*
 * Holds parallel arrays of gradient stop positions and colors, and can overwrite them in place
 * with a blend of two other gradients. interpolate requires both gradients to have the same number
 * of colors, and this instance's arrays must be at least that long.
 */
package unnamed;

public class GradientColors {
    private final float[] positions;
    private final int[] colors;

    public GradientColors(float[] positions, int[] colors) {
        this.positions = positions;
        this.colors = colors;
    }


    public void interpolate(GradientColors gc1, GradientColors gc2, float progress) {
        if (gc1.colors.length != gc2.colors.length) {
            throw new IllegalArgumentException("Cannot interpolate between gradients. Lengths vary ("
                    + gc1.colors.length + " vs " + gc2.colors.length + ")");
        }

        for (int i = 0; i < gc1.colors.length; i++) {
            // Positions blend linearly; for example, 0.2 and 0.6 at progress 0.5 give 0.4. Colors
            // blend through Lottie's GammaEvaluator.
            positions[i] = com.airbnb.lottie.utils.MiscUtils.lerp(gc1.positions[i], gc2.positions[i], progress);
            colors[i] = com.airbnb.lottie.utils.GammaEvaluator.evaluate(progress, gc1.colors[i], gc2.colors[i]);
        }
    }

    /**
     * Returns the live array, so later writes by interpolate show through to the caller.
     */
    public int[] getColors() {
        return colors;
    }

    public float[] getPositions() {
        return positions;
    }

    public int getSize() {
        return colors.length;
    }
}
