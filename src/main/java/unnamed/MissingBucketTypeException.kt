/*
 * A Throwable with the fixed message "no bucketType" and no cause.
 */
package unnamed

class MissingBucketTypeException : Throwable("no bucketType")
