/*
 * Holds a bucket, type and bizKey as one value with data-class equality.
 */
package unnamed

data class BucketType(val bucket: String, val type: String, val bizKey: String)
