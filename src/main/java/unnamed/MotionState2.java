/*
 * Plain mutable holder for a color index, a frame index, an x/y position, a scale and a visibility
 * flag.
 */
package unnamed;

public class MotionState2 {
    public int colorIndex;

    public int frameIndex;

    public float positionX;
    public float positionY;

    public float scale;

    public boolean visible;
}
