/*
 * A three-way answer: yes, no, or ignore.
 */
package unnamed

enum class Choice {
    Yes,
    No,
    Ignore
}
