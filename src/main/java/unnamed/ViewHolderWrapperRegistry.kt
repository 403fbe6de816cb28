/*
 * Loads view holder wrappers through reflection. loadWrappers instantiates the class named by
 * configClassName, invokes its addWrappers method, and reads its vhWrappers field. That field is
 * cast to a list of ClassPairKey and appended to the internal list, which wrappers exposes
 * read-only. Every failure is printed and swallowed.
 */
package unnamed

import android.util.Log

import java.util.ArrayList

object ViewHolderWrapperRegistry {
    private var configClassName = "com.netease.cloudmusic.common.ViewHolderResourceConfig"
    private var addWrappersMethod = "addWrappers"
    private var wrappersFieldName = "vhWrappers"

    /**
     * Exposes the internal list itself; each loadWrappers call appends to it rather than replacing
     * it.
     */
    val wrappers: List<ClassPairKey> get() = wrappersList

    private val wrappersList = ArrayList<ClassPairKey>()

    private fun readField(className: String?, obj: Any?, fieldName: String?): Any? {
        var value: Any? = null
        try {
            // A null className or fieldName throws here; the catch prints the trace and the method
            // returns null.
            val clazz = Class.forName(className!!)
            val listField = clazz.getDeclaredField(fieldName!!)
            with(listField) {
                isAccessible = true
                value = get(obj)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return value
    }

    private fun invokeMethod(
        throwException: Boolean,
        clazz: Class<*>,
        methodName: String?,
        signature: Array<Class<*>>,
        receiver: Any?,
        vararg args: Any?
    ): Any? {
        try {
            val method = clazz.getDeclaredMethod(methodName!!, *signature)
            with(method) {
                isAccessible = true
                return invoke(receiver, *args)
            }
        } catch (e: Exception) {
            // loadWrappers passes false, so a missing or failing addWrappers only prints a trace
            // and yields null.
            if (throwException) {
                throw RuntimeException(e)
            }
            e.printStackTrace()
        }

        return null
    }

    // Instantiates the generated config class, lets it register its wrappers and copies them over.
    @Suppress("UNCHECKED_CAST")
    fun loadWrappers() {
        try {
            Class.forName(configClassName).let { clazz ->
                val configObj = clazz.newInstance()
                if (configObj != null) {
                    invokeMethod(false, clazz, addWrappersMethod, arrayOf(), configObj)
                    // A null field value makes this cast throw; the outer catch absorbs it and
                    // leaves the list unchanged.
                    wrappersList.addAll(readField(configClassName, configObj, wrappersFieldName) as List<ClassPairKey>)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        val size = wrappers.size
        Log.d("core_vhbinding", "wrappers size: $size")
    }
}
