/*
 * Enumerates nine value kinds, STRING through BUNDLE, plus a final UNKNOWN constant.
 */
package unnamed;

public enum BundleValueType {
	STRING,
	INTEGER,
	BOOLEAN,
	LONG,
	FLOAT,
    DOUBLE,
	PARCELABLE,
    SERIALIZABLE,
	BUNDLE,
    UNKNOWN;
}
