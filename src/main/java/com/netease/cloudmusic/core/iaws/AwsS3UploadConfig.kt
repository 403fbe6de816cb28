/*
 * Collects upload settings through a fluent Builder and then fixes them in an AwsS3UploadConfig.
 * Each with* call changes the builder and returns it for chaining. build() checks that a bucket
 * type was set, and the config constructor then reads the builder's getters once, splitting the
 * bucket type into separate type, bucket and bizKey strings.
 */
package com.netease.cloudmusic.core.iaws

import com.netease.cloudmusic.INoProguard
import java.io.File
import unnamed.BucketType
import unnamed.MissingBucketTypeException

class AwsS3UploadConfig(builder: Builder) : INoProguard {
    /**
     * Stays empty unless withFile was called, because fileName has no other setter.
     */
    var filename: String = builder.getFileName()
    /**
     * These fall back to an empty string only when the constructor is handed a builder without a
     * bucket type, which build() never allows.
     */
    val type: String = builder.getBucketType()?.type ?: ""
    val bucket: String = builder.getBucketType()?.bucket ?: ""
    val bizKey: String = builder.getBucketType()?.bizKey ?: ""
    val antiTag: String = builder.getAntiTag()
    //是否返回cdn链接
    val getCdn: Boolean = builder.getCdn()
    val uploadId = builder.getUploadId()

    companion object {
        fun newBuilder() = AwsS3UploadConfig.Builder()
    }

    class Builder {
        // The file to upload
        private var file: File? = null

        // The bucket type
        private var bucketType: BucketType? = null

        private var fileName: String = ""

        private var type: String = ""

        private var antiTag: String = ""

        private var uploadId: String = ""

        /**
         * CDN links are requested by default, and withCdn(false) turns this off.
         */
        private var cdn = true

        fun withFile(file: File) = this.also {
            this.file = file
            fileName = file.name
        }

        fun withBucketType(bucketType: BucketType) = this.also {
            this.bucketType = bucketType
        }

        private fun validate() {
            if (bucketType == null) {
                throw MissingBucketTypeException()
            }
        }

        fun getAntiTag(): String = antiTag

        fun getFileName(): String = fileName

        fun getBucketType(): BucketType? = bucketType

        fun getCdn(): Boolean = cdn

        fun withCdn(get: Boolean) = this.also {
            this.cdn = get
        }

        fun getUploadId(): String = uploadId

        fun withUploadId(id: String) = this.also {
            this.uploadId = id
        }

        /**
         * Throws MissingBucketTypeException before construction if withBucketType was never
         * called.
         */
        fun build(): AwsS3UploadConfig {
            validate()
            return AwsS3UploadConfig(this)
        }
    }
}
