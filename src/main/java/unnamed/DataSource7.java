/*
 * Three fixed constants, in ordinal order SOURCE, TRANSFORMED, NONE.
 */
package unnamed;

public enum DataSource7 {
    SOURCE,
    TRANSFORMED,
    NONE
}
