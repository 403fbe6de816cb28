/*
 * Three lazy mode constants; declaration order fixes their ordinals at 0 to 2.
 */
package unnamed

enum class LazyMode {
    SYNCHRONIZED,
    PUBLICATION,
    NONE
}
