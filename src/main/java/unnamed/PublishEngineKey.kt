/*
 * Event builder for the given key, with its first argument fixed to PublishEngine.
 */
package unnamed

class PublishEngineKey(key: String): BiEventBuilder("PublishEngine", key)
