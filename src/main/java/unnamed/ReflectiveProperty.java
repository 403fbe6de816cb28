/*
 * An abstract mutable property reference that casts whatever getReflected returns to
 * MutableValueProperty and forwards its getter, setter and delegate lookups to that object. The
 * object comes from ReflectionFactory.mutableProperty, and invoke simply reads the property.
 */
package unnamed;

/**
 * Mutable property reference that delegates getter, setter and delegate lookups to its reflected counterpart.
 */
public abstract class ReflectiveProperty extends PropertyRefBase implements MutableValueProperty {
    public ReflectiveProperty() {
    }

    public ReflectiveProperty(Object receiver) {
        super(receiver);
    }

    public ReflectiveProperty(Object receiver, Class owner, String name, String signature, int flags) {
        super(receiver, owner, name, signature, flags);
    }

    @Override
    public MutableValueProperty.SetterFunction getSetter() {
        // Each accessor repeats this cast, so the object supplied by computeReflected has to
        // implement MutableValueProperty.
        return ((MutableValueProperty) getReflected()).getSetter();
    }

    @Override
    public KPropertyAccessor.KPropertyGetter getGetter() {
        return ((MutableValueProperty) getReflected()).getGetter();
    }

    @Override
    public Object getDelegate(Object obj) {
        return ((MutableValueProperty) getReflected()).getDelegate(obj);
    }

    @Override
    protected ReflectiveCallable computeReflected() {
        // Supplies the reflected counterpart that the three accessors above cast and forward to.
        return ReflectionFactory.mutableProperty(this);
    }

    @Override
    public Object invoke(Object obj) {
        // Calling the reference as a one-argument function reads the property from obj through
        // get.
        return get(obj);
    }
}
