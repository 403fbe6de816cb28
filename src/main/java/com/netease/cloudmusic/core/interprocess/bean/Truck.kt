/*
 * Carries one cross-process method call and its outcome in a single string-keyed map, which is
 * written to and read from a Parcel as a whole. createTruck fills the map on the calling side from
 * the reflected Method, the host class, a process name, a key and the arguments. The getters read
 * the same entries back on the other side and fall back to 0, empty strings or empty lists when an
 * entry is missing. setResult and setErrorMessage add the outcome so it can travel back. Every
 * value put in the map must be a type Parcel.writeMap can write.
 */
package com.netease.cloudmusic.core.interprocess.bean

import android.os.Parcel
import android.os.Parcelable
import com.netease.cloudmusic.utils.AppUtils
import java.lang.reflect.Method
import kotlin.jvm.JvmStatic

/**
 * 数据搬运工
 */
class Truck<T>() : Parcelable {

    companion object {
        private const val KEY_PARAM_CODE = ""
        /**
         * Both sides find entries only by these key strings, so a key must not change on one side
         * alone.
         */
        private const val KEY_PARAM_REQUEST_METHOD_RETURN_TYPE = "keyParamRequestMethodReturnType"
        private const val KEY_PARAM_REQUEST_METHOD_RETURN_VALUE = "keyParamRequestMethodReturnValue"
        private const val KEY_PARAM_REQUEST_METHOD_ERROR = "keyParamRequestMethodError"
        private const val KEY_PARAM_REQUEST_METHOD_KEY = "keyParamRequestMethodKey"
        private const val KEY_PARAM_REQUEST_METHOD_NAME = "keyParamRequestMethodName"
        private const val KEY_PARAM_REQUEST_METHOD_PARAM_TYPE = "keyParamRequestMethodParamType"
        private const val KEY_PARAM_REQUEST_METHOD_PARAM_VALUE = "keyParamRequestMethodParamValue"

        private const val KEY_PARAM_REQUEST_METHOD_PROCESSNAME = "keyParamRequestMethodAuthority"
        private const val KEY_PARAM_REQUEST_METHOD_HOST = "keyParamRequestMethodHost"

        @JvmField
        val CREATOR: Parcelable.Creator<Truck<Any>> = object : Parcelable.Creator<Truck<Any>> {
            override fun createFromParcel(parcel: Parcel): Truck<Any> {
                return Truck<Any>(parcel)
            }

            override fun newArray(size: Int): Array<Truck<Any>?> {
                return arrayOfNulls(size)
            }
        }

        @JvmStatic
        fun <T> createTruck(
            host: Class<*>,
            method: Method,
            processName: String,
            key: Int,
            methodParameters: Array<out Any?>?
        ): Truck<T> {
            val truck = Truck<T>()

            val hostClassName = host.name
            val methodParamTypes = method.parameterTypes.map { it.name }
            // A null argument array becomes an empty list.
            val methodParamValues = methodParameters?.let { listOf(*it) } ?: emptyList()
            val methodReturnType = method.returnType.let {
                // A void method's return type is named "void", so it is stored as
                // "java.lang.Void". Other types keep their own name, so a method returning int
                // stores "int".
                if (it.name == "void") {
                    Void::class.java.name
                } else {
                    method.returnType.name
                }
            }

            truck.parameterContainer[KEY_PARAM_REQUEST_METHOD_KEY] = key
            truck.parameterContainer[KEY_PARAM_REQUEST_METHOD_HOST] = hostClassName
            truck.parameterContainer[KEY_PARAM_REQUEST_METHOD_NAME] = method.name
            truck.parameterContainer[KEY_PARAM_REQUEST_METHOD_PROCESSNAME] = processName
            truck.parameterContainer[KEY_PARAM_REQUEST_METHOD_PARAM_TYPE] = methodParamTypes
            // For a method with no parameters, the stored values are always an empty list,
            // whatever array was passed.
            if(methodParamTypes.isEmpty()){
                truck.parameterContainer[KEY_PARAM_REQUEST_METHOD_PARAM_VALUE] = emptyList<Any?>()
            }else{
                truck.parameterContainer[KEY_PARAM_REQUEST_METHOD_PARAM_VALUE] = methodParamValues
            }

            truck.parameterContainer[KEY_PARAM_REQUEST_METHOD_RETURN_TYPE] = methodReturnType

            return truck
        }
    }

    /**
     * All of the truck's state lives in this map, which is what gets parceled.
     */
    private val parameterContainer = hashMapOf<String, Any?>()

    /**
     * The map is replaced only if the parcel yields a HashMap. A null map, or one that fails the
     * cast, leaves the current entries as they are.
     */
    fun readFromParcel(parcel: Parcel) {
        parcel.readHashMap(Truck::class.java.classLoader)
            ?.run { this as? HashMap<String, Any?> }?.let {
                parameterContainer.clear()
                parameterContainer.putAll(it)
            }
    }

    constructor(parcel: Parcel) : this() {
        readFromParcel(parcel)
    }

    /**
     * With a null parcel nothing is written.
     */
    override fun writeToParcel(parcel: Parcel?, flags: Int) {
        parcel?.writeMap(parameterContainer)
    }

    override fun describeContents(): Int {
        return 0
    }

    fun getCode(): Int {
        return (parameterContainer[KEY_PARAM_CODE] as? Int) ?: 0
    }

    fun getHostType(): Class<*> {
        return decodeClassTypes(
            getHost()
        )
    }

    fun getHostKey(): Int {
        // Returns 0 when the key is missing or not an Int.
        return (parameterContainer[KEY_PARAM_REQUEST_METHOD_KEY] as? Int) ?: 0
    }

    fun getErrorMessage(): ThrowableParcelable? {
        return parameterContainer[KEY_PARAM_REQUEST_METHOD_ERROR] as? ThrowableParcelable
    }

    fun setErrorMessage(errorMessage: ThrowableParcelable?) {
        parameterContainer[KEY_PARAM_REQUEST_METHOD_ERROR] = errorMessage
    }

    fun getHost(): String {
        return (parameterContainer[KEY_PARAM_REQUEST_METHOD_HOST] as? String).orEmpty()
    }

    fun getMethodName(): String {
        return (parameterContainer[KEY_PARAM_REQUEST_METHOD_NAME] as? String).orEmpty()
    }

    /**
     * Types come back in the stored declaration order, each name passed through decodeClassTypes.
     */
    fun getMethodParamTypes(): List<Class<*>> {
        val list = parameterContainer[KEY_PARAM_REQUEST_METHOD_PARAM_TYPE] as? List<String>
        if (list.isNullOrEmpty()) {
            return emptyList()
        }
        return mutableListOf<Class<*>>().apply {
            list.forEach {
                add(decodeClassTypes(it))
            }
        }
    }

    fun getMethodParamValues(): List<Any?> {
        return parameterContainer[KEY_PARAM_REQUEST_METHOD_PARAM_VALUE] as? List<Any?> ?: emptyList()
    }

    fun getResult(): T? {
        // Because T is erased, this cast checks nothing at runtime. A value of another type fails
        // only where the caller uses it as T.
        return parameterContainer[KEY_PARAM_REQUEST_METHOD_RETURN_VALUE] as? T
    }

    fun setResult(value: T?) {
        parameterContainer[KEY_PARAM_REQUEST_METHOD_RETURN_VALUE] = value
    }

    fun getProcessName(): String {
        // The stored value is the processName passed to createTruck.
        val value = parameterContainer[KEY_PARAM_REQUEST_METHOD_PROCESSNAME] as? String

        // An empty or missing name throws NullPointerException in debug builds and yields ""
        // otherwise.
        if (value.isNullOrEmpty()) {
            if (AppUtils.isAppDebug()) {
                throw NullPointerException("authority is empty")
            }
            return ""
        } else {
            return value
        }
    }

    fun getResultType(): Class<*>? {
        val value = parameterContainer[KEY_PARAM_REQUEST_METHOD_RETURN_TYPE]

        // createTruck stores the return type as a single class name
        val list: List<String>? = value as? List<String> ?: (value as? String)?.let { listOf(it) }

        // Throws in debug builds when no name is stored. Otherwise it returns null in that case,
        // and only the first name is decoded.
        if (list.isNullOrEmpty()) {
            if (AppUtils.isAppDebug()) {
                throw IllegalStateException("result class name is empty, please check")
            }
            return null
        } else {
            return decodeClassTypes(list[0])
        }
    }

}
