/*
 * Helpers that build canonical API URLs and fill "${name}" placeholders from a parameter map, plus
 * main-thread dispatch and query parsing.
 */
package com.netease.cloudmusic.core.webcache.api

import android.net.Uri
import android.os.Looper
import org.json.JSONObject
import unnamed.MainThread2

object ApiUrlBuilder {

    fun buildUrl(url: String, query: JSONObject?, params: Map<String, String>): String {
        // The query is copied through its string form, so the caller's object is not changed.
        val json = query?.let { JSONObject(it.toString()) } ?: JSONObject()
        val uri = Uri.parse(url)
        // A URL parameter is used only when the query has no non-null value under that name, so
        // query values win.
        uri.queryParameterNames.forEach { e ->
            if (json.isNull(e)) json.put(e, uri.getQueryParameter(e))
        }

        val newUri = uri.buildUpon()
                .clearQuery()

        resolvePlaceholders(json, params).toSortedMap()
                .forEach { (k, v) ->
                    newUri.appendQueryParameter(k, v.toString())
                }

        return newUri.build().toString()
    }

    fun resolvePlaceholders(jsonObject: JSONObject?, params: Map<String, String>): Map<String, Any> {
        val result: MutableMap<String, Any> = linkedMapOf()
        jsonObject?.keys()?.forEach { key ->
            var value = jsonObject[key]
            // Only values that are a whole placeholder are replaced. "${ id }" looks up "id" after
            // trimming, and a name missing from params keeps the literal placeholder. Non-string
            // values pass through unchanged.
            if (value is String && value.startsWith("\${") && value.endsWith("}")) {
                params[value.substring(2, value.length - 1).trim()]?.let { value = it }
            }
            result[key] = value
        }
        return result
    }

    fun replacePlaceholders(url: String, params: Map<String, String>): String {
        var result = url
        // Unlike resolvePlaceholders, this replaces inside text: "/u/${id}" with id=9 becomes
        // "/u/9".
        params.forEach { (key, value) ->
            val placeholder = "\${$key}"
            if (result.contains(placeholder)) {
                result = result.replace(placeholder, value)
            }
        }
        return result
    }

    fun runOnMainThread(block: () -> Unit) {
        // The block runs at once on the main thread; from any other thread it is posted and runs
        // later.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            block()
        } else {
            MainThread2.getHandler().post { block() }
        }
    }

    fun parseQueryParams(url: String): Map<String, String> {
        val result = HashMap<String, String>()
        val uri = Uri.parse(url)
        uri?.let {
            val parameterNames: Set<String?>? = it.queryParameterNames
            if (parameterNames != null) {
                val iterator: Iterator<*> = parameterNames.iterator()
                while (iterator.hasNext()) {
                    val name = iterator.next() as String
                    var value = it.getQueryParameter(name)
                    // A parameter with no value is stored as an empty string; for a repeated name,
                    // getQueryParameter gives the first value.
                    if (value == null) {
                        value = ""
                    }
                    result[name] = value
                }
            }
        }
        return result
    }
}
