package unnamed

/**
 * Marks an activity class; runtime retention lets it be read by reflection, like [FilterTagged].
 */
@Retention(AnnotationRetention.RUNTIME)
annotation class ActivityTagged
