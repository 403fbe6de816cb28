/*
 * Abstract base for elements that carry an owning ShapeKind, fixed at construction, and a mutable
 * weight. Type reporting, layout against bounds and a transform, cloning and alpha application are
 * left to subclasses.
 */
package unnamed;

public abstract class LayoutElement {

    public abstract int getType();
    public abstract void applyLayout(Bounds bounds, Xform xform, int count);
    @Override
    public abstract LayoutElement clone();
    public abstract void applyAlpha(MassProperties massProperties, float f);
    public float weight;

    public final ShapeKind owner;


    public LayoutElement(ShapeKind owner) {
        this.owner = owner;
    }

    public float getWeight() {
        return weight;
    }

    public ShapeKind getOwner() {
        return owner;
    }

    public void setWeight(float weight) {
        this.weight = weight;
    }


}
