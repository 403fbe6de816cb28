/*
 * Wraps an OkHttp response body so every read goes through a forwarding source that records an
 * IOException before rethrowing it. Content type, length and close are passed to the original
 * body.
 */
package com.netease.cloudmusic.network.retrofit.calladapter

import java.io.IOException
import okhttp3.MediaType
import okhttp3.Response
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer

class ResponseBodyWrapper(
    val response: Response,
    private val delegate: ResponseBody
) : ResponseBody() {
    /**
     * Built once, at construction, so every source() call returns the same buffered source and
     * bytes already buffered for one reader stay available to the next.
     */
    private val bufferedSource: BufferedSource = delegate.source().wrap()
    private var error: IOException? = null
    private fun Source.wrap(): BufferedSource {
        return object : ForwardingSource(this) {
            @Throws(IOException::class)
            override fun read(sink: Buffer, byteCount: Long): Long {
                try {
                    return super.read(sink, byteCount)
                } catch (e: IOException) {
                    error = e // keep the read failure
                    throw e
                }
            }
        }.buffer()
    }

    override fun contentType(): MediaType? = delegate.contentType()
    override fun close() = delegate.close()
    override fun contentLength() = delegate.contentLength()
    override fun source() = bufferedSource
}
