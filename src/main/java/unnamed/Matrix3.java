/*
 * Serializable 3x3 matrix stored as three Vec3 axes, with equality decided axis by axis and a hash
 * built from the same axes.
 */
package unnamed;

import org.jbox2d.common.Vec3;

import java.io.Serializable;

public class Matrix3 implements Serializable {
    private static final long serialVersionUID = 2L;

    // The identity matrix
    public static final Matrix3 IDENTITY = new Matrix3((new Vec3(1.0F, 0.0F, 0.0F)), (new Vec3(0.0F, 1.0F, 0.0F)), (new Vec3(0.0F, 0.0F, 1.0F)));

    /**
     * The references are final, but each Vec3 has public components that can still change, and
     * this includes the axes of the shared IDENTITY.
     */
    public final Vec3 xAxis, yAxis, zAxis;

    /**
     * Construct with default-constructed axes.
     */
    public Matrix3() {
        xAxis = new Vec3();
        yAxis = new Vec3();
        zAxis = new Vec3();
    }

    /**
     * Construct from copies of the given axes.
     */
    public Matrix3(Vec3 x, Vec3 y, Vec3 z) {
        // Cloning means later changes to the caller's vectors do not alter this matrix; a null
        // argument throws.
        xAxis = x.clone();
        yAxis = y.clone();
        zAxis = z.clone();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Comparing classes rather than using instanceof means a subclass instance never equals a
        // plain Matrix3.
        if (getClass() != o.getClass()) return false;
        Matrix3 m = (Matrix3) o;
        if (xAxis == null) {
            if (m.xAxis != null) return false;
        } else if (!xAxis.equals(m.xAxis)) return false;
        if (yAxis == null) {
            if (m.yAxis != null) return false;
        } else if (!yAxis.equals(m.yAxis)) return false;
        if (zAxis == null) {
            if (m.zAxis != null) return false;
        } else if (!zAxis.equals(m.zAxis)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int hash = 1;
        // Combines the axis hashes with multiplier 31 over the same fields equals compares, so
        // equal matrices hash alike.
        hash = prime * hash + ((xAxis == null) ? 0 : xAxis.hashCode());
        hash = prime * hash + ((yAxis == null) ? 0 : yAxis.hashCode());
        hash = prime * hash + ((zAxis == null) ? 0 : zAxis.hashCode());
        return hash;
    }
}
