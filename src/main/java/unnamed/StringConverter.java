/*
 * Converts values of type T to and from their String form.
 */
package unnamed;

public interface StringConverter<T> {

    T parse(String value);

    String format(T value);
}
