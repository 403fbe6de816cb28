/*
 * Serializable rigid 2D transform made of a position vector and a rotation. Static helpers apply
 * it to points, undo it, and combine two transforms into an output the caller supplies.
 * Constructors clone their inputs and both fields are final, so later changes happen only by
 * writing into those two objects. multiply uses one static scratch vector, so calls to it must not
 * overlap across threads.
 */
package unnamed;

import java.io.Serializable;

public class Transform implements Serializable {
    private static final long serialVersionUID = 1L;

    public Transform() {
        this.position = new Vec2();
        this.rotation = new Rot();
    }

    public Transform(Vec2 position, Rot rotation){
        this.position = position.clone();
        this.rotation = rotation.clone();
    }

    public Transform(Transform xf){
        this.position = xf.position.clone();
        this.rotation = xf.rotation.clone();
    }

    public final Vec2 position;
    public final Rot rotation;

    private static Vec2 sTmp = new Vec2();

    public static final void transformPoint(Transform xf, Vec2 p, Vec2 out) {
        Rot q = xf.rotation;
        // The new y is kept in a local before out.x is written, so out may be the same object as
        // p; e.g. sin 1, cos 0, position (1,0) maps p (2,0) to (1,2).
        float x = (q.sin * p.x + q.cos * p.y) + xf.position.y;
        out.x = (q.cos * p.x - q.sin * p.y) + xf.position.x;
        out.y = x;
    }

    public static final void transformPointTransposed(Transform xf, Vec2 p, Vec2 out) {
        Rot q = xf.rotation;
        // Subtracts the position, then applies the transposed rotation; with the example above,
        // (1,2) gives px 0, py 2 and returns (2,0).
        float px = p.x - xf.position.x;
        float py = p.y - xf.position.y;
        out.x = q.cos * px + q.sin * py;
        out.y = -q.sin * px + q.cos * py;
    }

    public static final void multiply(Transform xf, Transform xf2, Transform xf3) {
      // xf3's rotation comes from Rot.multiplyTransposed on the two rotations, and its position is
      // xf2.position minus xf.position, passed with xf's rotation through Rot.rotateVectorInverse.
      Rot.multiplyTransposed(xf.rotation, xf2.rotation, xf3.rotation);
      // sTmp is shared static state, so concurrent calls overwrite each other's difference.
      sTmp.setFrom(xf2.position).subLocal(xf.position);
      Rot.rotateVectorInverse(xf.rotation, sTmp, xf3.position);
  }

    public static final void inverseTransformPoint(Transform xf, Vec2 p, Vec2 out) {
        // Offsets go into locals before out is written, so out may alias p.
        float x = p.x - xf.position.x;
        float y = p.y - xf.position.y;
        Rot q = xf.rotation;
        out.x = q.cos * x + q.sin * y;
        out.y = -q.sin * x + q.cos * y;
    }

  /**
   * Overwrites this transform's position and rotation in place with other's values and returns
   * this for chaining.
   */
  public final Transform append(Transform other) {
    this.position.setFrom(other.position);
    this.rotation.setFrom(other.rotation);
    return this;
  }

    public final String toString() {
        String ret = "XForm:\n";
        ret += ("Position: " + position + "\n");
        ret += ("" + rotation + "\n");
        return ret;
    }
}
