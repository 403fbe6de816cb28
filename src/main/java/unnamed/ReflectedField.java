package unnamed;

import java.lang.reflect.Field;

public final class ReflectedField {
    private final Field field;

    public ReflectedField(Field theField) {
        // A null field is refused before it is stored.
        Preconditions.checkNotNull(theField);
        this.field = theField;
    }

}
