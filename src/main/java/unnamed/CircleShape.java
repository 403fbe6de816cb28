/*
 * Circle element whose weight field serves as the radius. It can copy itself, and it computes its
 * world bounding box from a rotation plus translation. It also fills mass data for a uniform disc
 * of that radius.
 */
package unnamed;

public class CircleShape extends LayoutElement {

    public final Vec2 center;

    public CircleShape() {

        super(ShapeType.CIRCLE);

        this.center = new Vec2();

        this.weight = 0;
    }

    @Override
    public final LayoutElement clone() {

        CircleShape clone = new CircleShape();
        clone.center.x = this.center.x;
        clone.center.y = this.center.y;
        clone.weight = this.weight;

        return clone;
    }

    @Override
    public final int getType() {
        return 1;
    }

    @Override
    public final void applyLayout(Bounds aabb, XForm xf, int childIndex) {
        Rot q = xf.rotation;
        Vec2 p = xf.position;
        // Rotates the local center by q, then adds p. For example, cos 0, sin 1, center (1,0) and
        // p (2,2) give cx 2, cy 3.
        float cx = q.cos * center.x - q.sin * center.y + p.x;
        float cy = q.sin * center.x + q.cos * center.y + p.y;

        aabb.lower.x = cx - weight;
        aabb.lower.y = cy - weight;
        aabb.upper.x = cx + weight;
        aabb.upper.y = cy + weight;
    }

    @Override
    public final void applyAlpha(MassData massData, float density) {
        massData.mass = density * 3.1415927F * weight * weight;
        massData.center.x = center.x;
        massData.center.y = center.y;
        // Disc inertia about its own center is mass·r²/2. Adding mass·|center|² moves it to the
        // local origin, by the parallel-axis rule.
        massData.inertia = massData.mass * (0.5f * weight * weight + (center.x * center.x + center.y * center.y));
    }
}
