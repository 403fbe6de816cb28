/*
 * Deserializes objects while redirecting class names recorded in the stream to other classes. The
 * mapping tables are static and shared by every instance, so entries must be registered before
 * objects are read. resolveClass tries the version-checked table first, then normal lookup, then
 * the plain fallback table.
 */
package com.netease.cloudmusic.utils

import android.util.Log
import java.io.IOException
import java.io.InputStream
import java.io.ObjectInputStream
import java.io.ObjectStreamClass

class ClassCompatObjectInputStream(inputStream: InputStream?) : ObjectInputStream(inputStream) {

    companion object {
        /**
         * Fallback table from a stream class name to a replacement name, consulted only after
         * normal lookup fails; a later entry for the same name overwrites the earlier one.
         */
        private val COMPAT_CLASS = HashMap<String, String>()
        /**
         * Keyed by stream class name; an entry wins over normal lookup only when the
         * serialVersionUID matches, e.g. (1L, a.Old, b.New) sends a.Old written with UID 1 to
         * b.New and leaves UID 2 to normal lookup.
         */
        private val COMPAT_PROPOSITION_CLASS = HashMap<String, PropositionClass>()

        @JvmStatic
        fun addAllCompatClass(classes: Map<String, String>) {
            COMPAT_CLASS.putAll(classes)
        }

        @JvmStatic
        fun addCompatClass(olderClass: String, newClass: String) {
            COMPAT_CLASS[olderClass] = newClass
        }

        @JvmStatic
        fun addCompatPropositionClass(serialVersionUID: Long, olderClass: String, newClass: String) {
            COMPAT_PROPOSITION_CLASS[olderClass] = PropositionClass(serialVersionUID, newClass)
        }

        private const val TAG = "ClassCompatMap"
    }

    private data class PropositionClass(val serialVersionUID: Long, val name: String)

    @Throws(IOException::class, ClassNotFoundException::class)
    override fun resolveClass(desc: ObjectStreamClass): Class<*> {
        var result: Class<*>
        try {
            // A proposition mapping only applies when the serialVersionUID matches
            val proposition = COMPAT_PROPOSITION_CLASS[desc.name]?.takeIf {
                desc.serialVersionUID == it.serialVersionUID
            }
            if (proposition != null) {
                Log.i(TAG, "PROPOSITION: ${desc.name} to $proposition")
                return Class.forName(proposition.name, false, ClassCompatObjectInputStream::class.java.classLoader)
            }
        } catch (e: ClassNotFoundException) {
            // A mapped class that fails to load is only logged, and resolution falls through to
            // the normal path.
            e.printStackTrace()
        }
        try {
            result = super.resolveClass(desc)
        } catch (e: ClassNotFoundException) {
            // With no fallback entry the original exception is rethrown; a mapped name that also
            // fails to load throws its own exception instead.
            val fromClass = COMPAT_CLASS[desc.name]
            var clazz: Class<*>? = null
            if (fromClass != null) {
                Log.d(TAG, "${desc.name}  to  $fromClass")
                clazz = Class.forName(fromClass, false, ClassCompatObjectInputStream::class.java.classLoader)
            }
            if (clazz == null) throw e else result = clazz
        }
        return result
    }
}
