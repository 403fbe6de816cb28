/*
 * Moshi factory that never builds an adapter, since create always returns null, and only checks
 * each type it is asked about. Types are let through if they have annotations, are in ignoreClass,
 * or are interfaces, enums or platform types. They are also let through if their canonical name
 * lacks "netease", contains ".meta." or contains an ignoreName entry, or if they have a JsonClass
 * with generateAdapter. Any other type must declare INoProguard on itself or a superclass, or
 * checkProguard throws IllegalArgumentException.
 */
package com.netease.cloudmusic.network.retrofit

import com.netease.cloudmusic.INoProguard
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Type

/**
 * Checks that classes deserialized by Moshi implement INoProguard somewhere in their hierarchy.
 */
class ProguardSafeAdapter : JsonAdapter.Factory, INoProguard {

    /**
     * Matched by exact raw type, while ignoreName entries are matched as substrings of the
     * canonical name.
     */
    val ignoreClass = ArrayList<Class<*>>()
    val ignoreName = ArrayList<String>()

    private fun checkProguard(type: Type, annotations: Set<Annotation>, moshi: Moshi) {
        if (!annotations.isEmpty()) {
            return
        }
        val rawType = Types.getRawType(type)
        if (ignoreClass.contains(rawType)) {
            return
        }
        if (rawType.isInterface) {
            return
        }
        if (rawType.isEnum) {
            return
        }
        if (Util.isPlatformType(rawType)) {
            return
        }
        // Local and anonymous classes have no canonical name, so they are skipped.
        val className = rawType.canonicalName ?: return
        if (!className.contains("netease")) {
            return
        }
        if (className.contains(".meta.")) {
            return
        }
        for (n in ignoreName) {
            if (className.contains(n)) {
                return
            }
        }
        rawType.getAnnotation(JsonClass::class.java)?.let {
            if (it.generateAdapter) {
                return
            }
        }
        // Walks up the superclass chain but looks only at each class's own declared interfaces.
        // For example, if C extends B and B implements INoProguard, the check passes on the second
        // step.
        var clazz = rawType
        while (clazz != Any::class.java) {
            for (item in clazz.interfaces) {
                if (item == INoProguard::class.java) {
                    return
                }
            }
            clazz = Util.resolve(type, clazz, clazz.genericSuperclass)?.let {
                Types.getRawType(it)
            } ?: break
        }

        // The message names the class where the walk stopped along with the original raw type.
        throw IllegalArgumentException("Not found INoProguard in $clazz from $rawType")
    }

    override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
        // String and the Kotlin types that map to Java primitives are returned early, so they
        // never reach the check.
        if (type == String::class.java ||
            type == Int::class.java ||
            type == Long::class.java ||
            type == Boolean::class.java ||
            type == Float::class.java ||
            type == Double::class.java) {
            return null
        }
        checkProguard(type, annotations, moshi)
        return null
    }

}
