package unnamed

/**
 * Marks a type whose items are kept by index; CacheStore and ItemListener extend it without adding
 * members.
 */
interface IndexedCollection
