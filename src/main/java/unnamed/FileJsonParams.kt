/*
 * Holds an optional path and optional JSON string, both defaulting to null.
 */
package unnamed

class FileJsonParams(val path: String? = null,
                     val json: String? = null)
