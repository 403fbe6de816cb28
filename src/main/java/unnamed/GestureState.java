/*
 * Mutable holder for a gesture's start and end points, ratio and pointer count.
 */
package unnamed;

public class GestureState {

    public final Vec2 startPoint = new Vec2();
    public final Vec2 endPoint = new Vec2();
    public float ratio;
    public int pointerCount;
}
