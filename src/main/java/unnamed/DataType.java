/*
 * Lists value kinds: primitives, string, serializable, parcelable and generic object.
 */
package unnamed;

public enum DataType {
    BOOLEAN,
    BYTE,
    SHORT,
    INT,
    LONG,
    CHAR,
    FLOAT,
    DOUBLE,
    STRING,
    SERIALIZABLE,
    PARCELABLE,
    OBJECT
}
