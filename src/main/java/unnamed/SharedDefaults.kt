/*
 * Single app-wide instance of SharedPreferencesHelper, with no behaviour of its own.
 */
package unnamed

object SharedDefaults : SharedPreferencesHelper()
