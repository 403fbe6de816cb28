/*
 * Represents a line segment between two points as a layout element of type EDGE, with a small
 * weight used as padding. applyLayout transforms both points by the rotation and the position,
 * then writes their enclosing box widened by the weight. applyAlpha sets zero mass and zero
 * inertia and puts the center at the midpoint. setPoints replaces both points and clears the two
 * pending flags.
 */
package unnamed;

public class EdgeShape extends LayoutElement {

    /** The first vertex */
    public final Vec2 startPoint = new Vec2();

    /** The second vertex */
    public final Vec2 endPoint = new Vec2();

    public final Vec2 startOffset = new Vec2(), endOffset = new Vec2();

    public boolean pendingStart = false;

    public boolean pendingEnd = false;

    private final Vec2 scratch = new Vec2();

    public EdgeShape() {
        super(ShapeType.EDGE);
        // applyLayout adds this weight as a margin on every side of the box.
        weight = 0.01f;
    }

    @Override
    public int getSegmentCount() {
        // There is a single segment, so applyLayout does not read the index it receives.
        return 1;
    }

    @Override
    public LayoutElement clone() {
        final EdgeShape edge = new EdgeShape();
        edge.weight = weight;
        edge.pendingStart = pendingStart;
        edge.pendingEnd = pendingEnd;
        edge.startOffset.setFrom(startOffset);
        edge.startPoint.setFrom(startPoint);
        edge.endPoint.setFrom(endPoint);
        edge.endOffset.setFrom(endOffset);
        return edge;
    }

    /** Bounds of both transformed points, widened by the weight on every side. */
    @Override
    public void applyLayout(Bounds boundingBox, XForm xForm, int i) {
        Vec2 lower = boundingBox.lowerBound;
        Vec2 upper = boundingBox.upperBound;

        Rot q = xForm.rotation;
        Vec2 t = xForm.position;

        // Each point is rotated by the cos/sin pair and then translated. For a quarter turn (cos
        // 0, sin 1) and a zero position, point (1, 0) maps to (0, 1).
        float v1x = q.cos * startPoint.x - q.sin * startPoint.y + t.x;
        float v1y = q.sin * startPoint.x + q.cos * startPoint.y + t.y;
        float v2x = q.cos * endPoint.x - q.sin * endPoint.y + t.x;
        float v2y = q.sin * endPoint.x + q.cos * endPoint.y + t.y;

        lower.x = (v1x < v2x) ? v1x : v2x;
        lower.y = (v1y < v2y) ? v1y : v2y;
        // The maximum is written as not-greater, which picks the second point on a tie, and the
        // value is the same either way.
        upper.x = !(v1x > v2x) ? v2x : v1x;
        upper.y = !(v1y > v2y) ? v2y : v1y;

        // With weight 0.01, the points (0,0) and (2,1) give a box from (-0.01,-0.01) to
        // (2.01,1.01).
        lower.x = lower.x - weight;
        lower.y = lower.y - weight;
        upper.x = upper.x + weight;
        upper.y = upper.y + weight;
    }

    @Override
    public void applyAlpha(MassData massData, float alpha) {
        massData.mass = 0.0f;
        // Copies the start point into center, adds the end point and halves the result. For
        // example, (0,0) and (2,4) give (1,2). Alpha is not read.
        massData.center.setFrom(startPoint).addLocal(endPoint).mulLocal(0.5f);
        massData.inertia = 0.0f;
    }

    public void setPoints(Vec2 v1, Vec2 v2) {
        startPoint.setFrom(v1);
        endPoint.setFrom(v2);
        pendingEnd = false;
        pendingStart = false;
    }
}
