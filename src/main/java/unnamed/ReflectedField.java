package unnamed;

import java.lang.reflect.Field;

public final class ReflectedField {
    private final Field field;

    public ReflectedField(Field theField) {
        // The field is passed to ArgumentChecks.check before it is stored.
        ArgumentChecks.check(theField);
        this.field = theField;
    }

}
