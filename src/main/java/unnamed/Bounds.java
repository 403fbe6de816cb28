package unnamed;

/** An axis aligned bounding box. */
public class Bounds {
    /** The lower vertex */
    public final Vec2 min;

    /** The upper vertex */
    public final Vec2 max;

    /** Copy Constructor. */
    public Bounds(Bounds copy) {
        // Delegates to the two-vertex constructor, which takes copy.min and copy.max through
        // clone().
        this(copy.min, copy.max);
    }

    /** Creates this bounding box at the origin. */
    public Bounds() {
        min = new Vec2();
        max = new Vec2();
    }

    /** @return Get the perimeter length */
    public final float perimeter() {
        float wx = max.x - min.x;
        // Example: min (0,0) and max (3,2) give (3 + 2) * 2 = 10.
        return (wx + max.y - min.y) * 2.0f;
    }

    /**
     * Boxes that only touch count as overlapping, because only a strictly positive gap returns
     * false.
     */
    public static final boolean overlaps(Bounds a, Bounds b) {
        float diff1X;
        float diff1Y;
        float diff2X;
        float diff2Y;
        diff1X = b.min.x - a.max.x;
        diff1Y = b.min.y - a.max.y;
        diff2X = a.min.x - b.max.x;
        diff2Y = a.min.y - b.max.y;
        if ((diff1X > 0.0f) || (diff1Y > 0.0f)) return false;
        if ((diff2X > 0.0f) || (diff2Y > 0.0f)) return false;
        return true;
    }

    /**
     * Form the convex hull of two AABBs.
     */
    public final void intersectInto(Bounds a, Bounds b) {
        min.x = (a.min.x < b.min.x) ? a.min.x : b.min.x;
        min.y = (a.min.y < b.min.y) ? a.min.y : b.min.y;
        max.x = (a.max.x > b.max.x) ? a.max.x : b.max.x;
        max.y = (a.max.y > b.max.y) ? a.max.y : b.max.y;
    }

    public Bounds(Vec2 p1, Vec2 p2) {
        min = p1.clone();
        max = p2.clone();
    }

    @Override
    public final String toString() {
        return "AABB[" + min + " . " + max + "]";
    }

}
