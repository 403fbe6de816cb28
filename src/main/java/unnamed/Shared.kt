/*
 * A CacheStore under another name that adds no members of its own.
 */
package unnamed

interface Shared : CacheStore
