/*
 * Runnable base holding a submission time and a context; the no-arg form uses 0 and NoopSlot.
 */
package unnamed

abstract class SubmittedTask(
    // Task submission time
    @JvmField var submissionTime : Long,

    @JvmField var taskContext : ResourceHolder): Runnable {

    constructor() : this(0L, NoopSlot)
}
