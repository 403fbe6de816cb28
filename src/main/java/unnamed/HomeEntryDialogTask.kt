package unnamed

import com.netease.bae.main.family.HomeTabDispatchTask

/**
 * The home tab's family reach, queued once the home screen has set up its observers. It is a
 * class of its own, so it is queued beside the HomeTabDispatchTask of the first-tab dialogs
 * instead of being dropped as a repeat of it.
 */
class HomeEntryDialogTask : HomeTabDispatchTask()
