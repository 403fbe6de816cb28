/*
 * A 2D rotation stored as its sine and cosine. The setters change the object in place and return
 * it for chaining. Static helpers rotate vectors and combine rotations, writing into a
 * caller-supplied output.
 */
package unnamed;

import java.io.Serializable;

import org.jbox2d.common.MathUtils;

public class Rot implements Serializable {
    private static final long serialVersionUID = 1L;

    /** Sine and cosine */
    public float sin, cos;

    public Rot() {
        setIdentity();
    }

    public Rot(float angle) {
        setAngle(angle);
    }

    public Rot setAngle(float angle) {
        sin = MathUtils.sin(angle);
        cos = MathUtils.cos(angle);
        return this;
    }

    public Rot setFrom(Rot r) {
        sin = r.sin;
        cos = r.cos;
        return this;
    }

    public Rot setIdentity() {
        // Zero angle: sine 0 and cosine 1, so rotating leaves a vector unchanged.
        sin = 0.0f;
        cos = 1.0f;
        return this;
    }

    @Override
    public Rot clone() {
        Rot copy = new Rot();
        copy.sin = sin;
        copy.cos = cos;
        return copy;
    }

    // out must not be the same vector as v
    public static final void rotateVector(Rot q, Vec2 v, Vec2 out) {
        final float qc = q.cos;
        final float qs = q.sin;
        // Example: at 90 degrees (s 1, c 0), (x, y) becomes (-y, x). Both outputs read v, which is
        // why out must not be v.
        out.x = qc * v.x - qs * v.y;
        out.y = qs * v.x + qc * v.y;
    }

    // out must not be the same vector as v
    public static final void rotateVectorInverse(Rot q, Vec2 v, Vec2 out) {
        final float qc = q.cos;
        final float qs = q.sin;
        // Applies the transpose, which undoes rotateVector when sin² + cos² = 1.
        out.x = qc * v.x + qs * v.y;
        out.y = -qs * v.x + qc * v.y;
    }

    // out = transpose(q) * r; out must not be q or r
    public static final void multiplyTransposed(Rot q, Rot r, Rot out) {
        final float qc = q.cos;
        final float qs = q.sin;
        final float rc = r.cos;
        // These are sin(r - q) and cos(r - q) by the angle-difference identities.
        out.sin = qc * r.sin - qs * rc;
        out.cos = qc * rc + q.sin * r.sin;
    }

    @Override
    public String toString() {
        return "Rot(s:" + sin + ", c:" + cos + ")";
    }
}
