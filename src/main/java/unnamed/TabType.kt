/*
 * Three tab kinds declared in the order MAIN, ALL, OTHER, giving ordinals 0, 1 and 2.
 */
package unnamed

enum class TabType {
    MAIN,
    ALL, OTHER
}
