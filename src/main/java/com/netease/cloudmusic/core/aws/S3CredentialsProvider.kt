package com.netease.cloudmusic.core.aws

import com.amazonaws.auth.AWSCredentials
import com.amazonaws.auth.AWSCredentialsProvider
import com.amazonaws.auth.BasicSessionCredentials
import com.netease.cloudmusic.core.iaws.AwsUploadResponseMeta

/**
 * Hands the temporary credentials of one upload token (key id, secret and session token) to the
 * S3 client.
 */
class S3CredentialsProvider(private val meta: AwsUploadResponseMeta) : AWSCredentialsProvider {

    override fun getCredentials(): AWSCredentials {
        return BasicSessionCredentials(meta.accessKeyId ?: "", meta.secretAccessKey ?: "", meta.token ?: "")
    }

    override fun refresh() {
        // The token comes with the upload response; there is nothing to fetch again.
    }
}
