/*
 * Supplies a DataSource6 on demand through its single provide method.
 */
package unnamed

interface ValueProvider2 {

    /**
     * provide value
     */
    fun provide(): DataSource6
}
