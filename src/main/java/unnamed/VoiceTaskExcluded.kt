package unnamed

/**
 * Marks an activity on which voice-task notices and their floating views are not shown (for
 * example login or full-screen call pages). Read at run time through reflection.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class VoiceTaskExcluded
