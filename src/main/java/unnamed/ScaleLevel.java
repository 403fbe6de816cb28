/*
 * Three fixed scale levels, each carrying a float multiplier: 0.5, 1 and 1.5.
 */
package unnamed;

public enum ScaleLevel {
    LOW(0.5F), NORMAL(1), HIGH(1.5F);

    private final float multiplier;

    ScaleLevel(float multiplier) {
        this.multiplier = multiplier;
    }

    public float getMultiplier() {
        return multiplier;
    }
}
