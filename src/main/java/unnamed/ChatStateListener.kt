/*
 * Marker interface that adds no members beyond those inherited from Shared.
 */
package unnamed

interface ChatStateListener : Shared
