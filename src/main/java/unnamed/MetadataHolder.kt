/*
 * Holds a single shared Metadata class reference and lock object.
 */
package unnamed

object MetadataHolder {

    val metadataClass: Class<Metadata> = Metadata::class.java

    val lock = Any()
}
