/*
 * Pairs a Vec2 that is created once and never replaced with a mutable float that starts at 0.
 */
package unnamed;

public class DataHolder {
    public final Vec2 lock = new Vec2();
    public float scale = 0.0F;
}
