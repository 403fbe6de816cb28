/*
 * Mutable holder of motion fields with public defaults: tolerance 0.2, zero offsets, a fresh
 * IntBounds, and disabled.
 */
package unnamed;

public class MotionState {
    public LayoutElement startValue = null;
    public Object value = null;
    public float tolerance = 0.2f;
    public float offsetX = 0;
    public float offsetY = 0;
    public IntBounds keyframeStore = new IntBounds();
    public boolean enabled = false;
}
