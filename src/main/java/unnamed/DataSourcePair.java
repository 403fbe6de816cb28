/*
 * Declares two getters, one returning a FirstSource and one a SecondSource.
 */
package unnamed;

public interface DataSourcePair {
    FirstSource getFirstSource();

    SecondSource getSecondSource();
}
