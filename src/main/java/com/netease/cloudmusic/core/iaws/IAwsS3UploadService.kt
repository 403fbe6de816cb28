/*
 * Contract for uploading a file, given as a File or a path string, under an AwsS3UploadConfig. The
 * callback variants report through S3UploadCallback. The suspend variants return the
 * AwsSuccessKey, or the final meta with its URL, directly.
 */
package com.netease.cloudmusic.core.iaws

import com.netease.cloudmusic.INoProguard
import java.io.File
import unnamed.S3UploadCallback

interface IAwsS3UploadService : INoProguard {
    fun upload(file: File, config: AwsS3UploadConfig, callback: S3UploadCallback)
    fun upload(path: String, config: AwsS3UploadConfig, callback: S3UploadCallback)

    suspend fun uploadGetKeySync(file: File, config: AwsS3UploadConfig):AwsSuccessKey
    suspend fun uploadGetKeySync(path: String, config: AwsS3UploadConfig):AwsSuccessKey
    suspend fun uploadGetUrlSync(file: File, config: AwsS3UploadConfig):FinalAwsSuccessMeta
}
