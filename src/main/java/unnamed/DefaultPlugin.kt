/*
 * Adds no members to MediaState, but being open it can be subclassed.
 */
package unnamed

open class DefaultPlugin : MediaState()
