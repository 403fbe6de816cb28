/*
 * Holds one final Vec2 instance and a mutable float scale.
 */
package unnamed;

public class MotionState3 {
    public final Vec2 interpolator = new Vec2();

    public float scale;
}
