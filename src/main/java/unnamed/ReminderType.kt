/*
 * Lists reminder kinds, each with a fixed priority that runs from 1 for Draft up to 4 for Recall.
 */
package unnamed

enum class ReminderType(val priority: Int) {
    Draft(1),
    MaleFreeVChat(2),
    MaleRewards(3),
    Recall(4)
}
