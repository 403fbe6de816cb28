/*
 * Pairs an integer index with two float values, scaleX and scaleY, fixed at construction.
 */
package unnamed;

public class ScanPoint {

    public final int index;

    public final float scaleX;

    public final float scaleY;

    public ScanPoint(int index, float scaleX, float scaleY) {
        this.index = index;
        this.scaleX = scaleX;
        this.scaleY = scaleY;
    }
}
