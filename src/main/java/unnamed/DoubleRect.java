/*
 * Mutable holder for four double edges, left, top, right and bottom, which stay 0.0 under the
 * no-argument constructor. Each setter returns this same instance, so calls can be chained.
 */
package unnamed;

public class DoubleRect {
    private double left;
    private double top;
    private double right;
    private double bottom;
    public DoubleRect(){}
    public DoubleRect(double left, double top, double right, double bottom){
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    public DoubleRect setTop(double top) {
        this.top = top;
        return this;
    }

    public DoubleRect setRight(double right) {
        this.right = right;
        return this;
    }

    public DoubleRect setLeft(double left) {
        this.left = left;
        return this;
    }

    public DoubleRect setBottom(double bottom) {
        this.bottom = bottom;
        return this;
    }

}
