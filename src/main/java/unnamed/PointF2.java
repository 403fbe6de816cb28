/*
 * Immutable float point with exact value equality and distance through GeometryUtils, plus a
 * static helper that reorders three triangle vertices in place.
 */
package unnamed;

public class PointF2 {

    private final float x;
    private final float y;

    public PointF2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /**
     * Cross product of r−q and p−q, whose sign shows the turn direction. Example: q=(0,0), r=(1,0)
     * and p=(0,1) give 1·1 − 0·0 = 1.
     */
    private static float orientation(PointF2 p, PointF2 q, PointF2 r) {
        return (r.x - q.x) * (p.y - q.y) - (r.y - q.y) * (p.x - q.x);
    }

    // Puts the vertex opposite the longest side at index 1 and orders the other two by orientation.
    public static void sortTriangleVertices(PointF2[] a) {
        // Needs at least three elements and writes the result back into the same array; ties
        // favour BC, then CA. Example: (0,0),(4,0),(0,3) has BC=5 as its longest side, so (0,0)
        // goes to index 1. The orientation of (4,0),(0,0),(0,3) is −12, so the ends swap, giving
        // (0,3),(0,0),(4,0).
        float AB = PointF2.distance(a[0], a[1]);
        float BC = PointF2.distance(a[1], a[2]);
        float CA = PointF2.distance(a[0], a[2]);

        PointF2 hypotenuseA;
        PointF2 hypotenuseB;
        PointF2 right;
        if (BC >= AB && BC >= CA) {
            hypotenuseA = a[1];
            hypotenuseB = a[2];
            right = a[0];
        } else if (CA >= AB && CA >= BC) {
            hypotenuseA = a[0];
            hypotenuseB = a[2];
            right = a[1];
        } else {
            hypotenuseA = a[0];
            hypotenuseB = a[1];
            right = a[2];
        }

        // After this swap, the orientation of a[0], a[1], a[2] is never negative.
        if (PointF2.orientation(hypotenuseA, right, hypotenuseB) < 0) {
            PointF2 temp = hypotenuseA;
            hypotenuseA = hypotenuseB;
            hypotenuseB = temp;
        }

        a[0] = hypotenuseA;
        a[1] = right;
        a[2] = hypotenuseB;
    }

    @Override
    public final boolean equals(Object other) {
        if (!(other instanceof PointF2)) return false;
        PointF2 o = (PointF2) other;
        // Compares the floats exactly, with no tolerance.
        return x == o.x && y == o.y;
    }

    @Override
    public final int hashCode() {
        return (Float.floatToIntBits(x) * 31) + Float.floatToIntBits(y);
    }

    public static float distance(PointF2 a, PointF2 b) {
        return GeometryUtils.distance(a.x, a.y, b.x, b.y);
    }

    @Override
    public final String toString() {
        return "(" + x + "," + y + ")";
    }

    public final float getX() {
        return x;
    }

    public final float getY() {
        return y;
    }

}
