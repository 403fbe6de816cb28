/*
 * Marker interface that adds nothing to IndexedCollection but gives that contract a type of its
 * own.
 */
package unnamed

interface CacheStore : IndexedCollection
