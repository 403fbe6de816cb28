/*
 * A polygon shape holding up to 8 vertex and normal slots, of which count are in use. applyLayout
 * writes the padded axis-aligned box of the vertices after rotation and translation into the given
 * Bounds, and applyAlpha fills MassData with mass, centroid and rotational inertia for a density.
 * The scratch vectors edgeA, edgeB, localCenter and massCenter are reused on every call, so
 * concurrent calls on one instance would share them. count starts at 0 and must be at least 1
 * before either computation, since applyLayout reads vertices[0] and applyAlpha divides by count.
 */
package unnamed;

public class PolygonShape extends LayoutElement {
    public final Vec2 centroid;
    public int count;
    public final Vec2[] normals;
    public final Vec2[] vertices;
    private final Vec2 edgeA;
    private final Vec2 edgeB;
    private final Vec2 localCenter;
    private final Vec2 massCenter;
    private XForm transform;

    @Override
    public final LayoutElement clone() {
        PolygonShape shape = new PolygonShape();
        shape.centroid.setFrom(this.centroid);
        // All 8 slots are copied regardless of count, so the clone matches the unused slots too.
        for (int i = 0; i < this.normals.length; i++) {
            shape.normals[i].setFrom(this.normals[i]);
            shape.vertices[i].setFrom(this.vertices[i]);
        }
        shape.setWeight(getWeight());
        shape.count = this.count;
        return shape;
    }

    // Bounding box of the transformed vertices, grown by the padding on every side.
    @Override
    public final void applyLayout(Bounds bounds, XForm transform, int index) {
        Vec2 lowerBound = bounds.lowerBound;
        Vec2 upperBound = bounds.upperBound;
        Vec2 v = this.vertices[0];
        Rot R = transform.rotation;
        Vec2 position = transform.position;
        // Each vertex is rotated, then translated. Example: the vertex (1, 0) with cos 0, sin 1
        // and position (2, 3) maps to (2, 4), which seeds both corners of the box.
        lowerBound.x = upperBound.x = ((R.cos * v.x) - (R.sin * v.y)) + position.x;
        lowerBound.y = upperBound.y = (R.sin * v.x) + (R.cos * v.y) + position.y;
        for (int i = 1; i < this.count; i++) {
            Vec2 v2 = this.vertices[i];
            float x = (R.cos * v2.x) - (R.sin * v2.y);
            float y = (R.sin * v2.x) + (R.cos * v2.y);
            x += position.x;
            y += position.y;
            // Each corner grows independently to take the smallest and largest x and y seen so
            // far.
            lowerBound.x = lowerBound.x < x ? lowerBound.x : x;
            lowerBound.y = lowerBound.y < y ? lowerBound.y : y;
            upperBound.x = upperBound.x > x ? upperBound.x : x;
            upperBound.y = upperBound.y > y ? upperBound.y : y;
        }
        // Padding is added on all four sides after the tight box is found, so the box is wider and
        // taller by twice layoutPadding.
        float r = layoutPadding;
        lowerBound.x -= r;
        lowerBound.y -= r;
        upperBound.x += r;
        upperBound.y += r;
    }

    // Splits the polygon into triangles around the vertex average to sum up area, centroid and inertia.
    @Override
    public void applyAlpha(MassData massData, float density) {
        int i;
        this.massCenter.setZero();
        this.localCenter.setZero();
        for (i = 0; i < this.count; i++) {
            this.localCenter.addLocal(this.vertices[i]);
        }
        // The vertex average serves as the reference point for the fan of triangles, keeping the
        // coordinates small during accumulation.
        this.localCenter.mulLocal(1.0f / ((float) this.count));
        float area = 0.0f;
        float I = 0.0f;
        for (int i2 = 0; i2 < this.count; i2++) {
            this.edgeA.setFrom(this.vertices[i2]).subLocal(this.localCenter);
            this.edgeB.setFrom(this.localCenter).negateLocal();
            // The last vertex pairs with vertex 0 to close the polygon.
            if (i2 + 1 < this.count) {
                i = i2 + 1;
            } else {
                i = 0;
            }
            this.edgeB.addLocal(this.vertices[i]);
            // The cross product is twice the signed triangle area, positive for counter-clockwise
            // winding. Example: the unit square with corners (0,0), (1,0), (1,1), (0,1) has
            // reference point (0.5, 0.5), each triangle gives t = 0.5, and the total area is 1.
            float t = Vec2.cross(this.edgeA, this.edgeB);
            area += t * 0.5f;
            float padeA = this.edgeA.x;
            float padeB = this.edgeA.y;
            float padeC = this.edgeB.x;
            float padeD = this.edgeB.y;
            // A triangle's centroid relative to the reference is (edgeA + edgeB) / 3, weighted
            // here by its area t / 2.
            this.massCenter.x += ((0.33333334f * t) * 0.5f) * (this.edgeA.x + this.edgeB.x);
            this.massCenter.y += ((0.33333334f * t) * 0.5f) * (this.edgeA.y + this.edgeB.y);
            // This adds each triangle's second moment about the reference point, using the factor
            // t / 12.
            I += (0.083333336f * t) * ((padeA * padeA) + (padeA * padeC) + (padeC * padeC) + ((padeB * padeB) + (padeB * padeD) + (padeD * padeD)));
        }
        massData.mass = density * area;
        // The division turns the weighted sum into a centroid relative to the reference; a zero
        // area makes it infinite or NaN.
        this.massCenter.mulLocal(1.0f / area);
        massData.center.setFrom(this.massCenter).addLocal(this.localCenter);
        massData.inertia = I * density;
        // By the parallel axis rule, the inertia is moved from the reference point to the origin.
        // For the unit square with density 2, the mass is 2 and the centre is (0.5, 0.5).
        massData.inertia = massData.inertia + (massData.mass * (Vec2.dot(massData.center, massData.center) - Vec2.dot(this.massCenter, this.massCenter)));
    }

    public PolygonShape() {
        super(ShapeType.POLYGON);
        this.centroid = new Vec2();
        this.transform = new XForm();
        this.localCenter = new Vec2();
        this.edgeA = new Vec2();
        this.edgeB = new Vec2();
        this.massCenter = new Vec2();
        this.vertices = new Vec2[8];
        int i = 0;
        while (true) {
            Vec2[] vec2Arr = this.vertices;
            if (i >= vec2Arr.length) {
                break;
            }
            vec2Arr[i] = new Vec2();
            i++;
        }
        this.normals = new Vec2[8];
        int i2 = 0;
        while (true) {
            Vec2[] vec2Arr2 = this.normals;
            if (i2 >= vec2Arr2.length) {
                break;
            }
            vec2Arr2[i2] = new Vec2();
            i2++;
        }
        this.count = 0;
        setWeight(0.01f);
        this.centroid.setZero();
    }

    @Override
    public int getType() {
        return 1;
    }
}
