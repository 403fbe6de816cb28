/*
 * Mutable 2D float vector. Its in-place arithmetic returns this for chaining, and it also offers
 * static cross and dot products and normalization. Methods ending in Local and the set methods
 * change the receiver. The static cross helpers write into a vector the caller supplies and
 * allocate nothing.
 */
package unnamed;

import java.io.Serializable;

public class Vec2 implements Serializable {

  private static final long serialVersionUID = 1L;

  public float x;
  public float y;

  public Vec2() {
    this(0, 0);
  }

  /**
   * Scalar-cross-vector gives (-s*v.y, s*v.x); for s=2 and v=(1,0), out becomes (0,2). out should
   * not be v, because out.x is written before v.x is read.
   */
  public static final void crossSV(float s, Vec2 v, Vec2 out) {
    out.x = -s * v.y;
    out.y = s * v.x;
  }

  /**
   * Vector-cross-scalar gives (s*v.y, -s*v.x), the negation of crossSV, and the same rule about
   * out not being v applies.
   */
  public static final void crossVS(Vec2 v, float s, Vec2 out) {
    out.x = v.y * s;
    out.y = -s * v.x;
  }

  public final Vec2 addLocal(Vec2 v) {
    x += v.x;
    y += v.y;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o)
      return true;
    if (o == null)
      return false;
    if (getClass() != o.getClass())
      return false;
    Vec2 other = (Vec2) o;
    // floatToIntBits makes NaN equal NaN and makes 0.0f differ from -0.0f, which matches hashCode.
    if (Float.floatToIntBits(x) != Float.floatToIntBits(other.x))
      return false;
    if (Float.floatToIntBits(y) != Float.floatToIntBits(other.y))
      return false;
    return true;
  }

  @Override
  public int hashCode() {
    int hash = 1;
    hash = hash * 31 + Float.floatToIntBits(x);
    hash = hash * 31 + Float.floatToIntBits(y);
    return hash;
  }

  public final Vec2 mulLocal(float s) {
    x *= s;
    y *= s;
    return this;
  }

  public final Vec2 negateLocal() {
    x = -x;
    y = -y;
    return this;
  }

  /**
   * Returns the length before scaling: for (3,4) it returns 5 and leaves (0.6,0.8). Below the
   * epsilon it returns 0 and leaves the vector unchanged.
   */
  public final float normalize() {
    float length = length();
    // below float epsilon the vector is treated as zero
    if (length < 1.1920929e-07f) {
      return 0f;
    }
    float invLength = 1.0f / length;
    x *= invLength;
    y *= invLength;

    return length;
  }

  public final Vec2 set(float x_, float y_) {
    x = x_;
    y = y_;
    return this;
  }

  public final Vec2 setFrom(Vec2 v) {
    x = v.x;
    y = v.y;
    return this;
  }

  public final void setZero() {
    x = 0.0f;
    y = 0.0f;
  }

  public final Vec2 subLocal(Vec2 v) {
    x -= v.x;
    y -= v.y;
    return this;
  }

  public Vec2(float x, float y) {
    this.x = x;
    this.y = y;
  }

  public Vec2(Vec2 toCopy) {
    this(toCopy.x, toCopy.y);
  }

  /**
   * 2D cross product as a scalar; (1,0) crossed with (0,1) gives 1.
   */
  public static final float cross(Vec2 a, Vec2 b) {
    return a.x * b.y - a.y * b.x;
  }

  public static final float dot(Vec2 a, Vec2 b) {
    return a.x * b.x + a.y * b.y;
  }

  @Override
  public final Vec2 clone() {
    return new Vec2(x, y);
  }

  public final float length() {
    float x = this.x;
    float y = this.y;
    return org.jbox2d.common.MathUtils.sqrt(x * x + y * y);
  }

  public final float lengthSquared() {
    float x = this.x;
    float y = this.y;
    return x * x + y * y;
  }

  @Override
  public final String toString() {
    return "(" + x + "," + y + ")";
  }

}
