/*
 * An open, member-less subclass of MediaState that other classes can extend.
 */
package unnamed

open class DefaultBase : MediaState()
