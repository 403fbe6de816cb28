package unnamed

/**
 * Marks an activity that the app-wide grey mode leaves in colour.
 */
interface NeverGreyPage
