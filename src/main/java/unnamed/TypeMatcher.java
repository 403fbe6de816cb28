/*
 * Tests whether a class, and separately a reflected field, match.
 */
package unnamed;

public interface TypeMatcher {
    boolean matchesType(Class<?> cls);

    boolean matchesEvent(ReflectedField field);
}
