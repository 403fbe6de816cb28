/*
 * Fills the members of an AbsMessage subclass from two org.json objects, value and content, using
 * Moshi to decode each member's type. parse walks from the runtime class up the superclass chain.
 * A class with @Metadata is read through its Kotlin properties; any other class is read through
 * its Java fields. For each member, an adapter is built from its resolved type. findValue then
 * locates the raw value by @Json name or member name, toJsonValue turns it back into JSON text,
 * and the decoded result is written by reflection. A VisibilityMarker with value false skips a
 * member, or ends the walk when it is on a class.
 */
package unnamed

import android.util.Log
import com.netease.cloudmusic.im.AbsMessage
import com.squareup.moshi.Json
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.reflect.Field
import java.lang.reflect.Modifier
import java.lang.reflect.Type
import kotlin.Metadata
import kotlin.reflect.KMutableProperty1
import kotlin.reflect.KProperty1
import kotlin.reflect.full.declaredMemberProperties
import kotlin.reflect.jvm.isAccessible
import kotlin.reflect.jvm.javaField
import kotlin.reflect.jvm.javaType
import org.json.JSONObject

/**
 * 消息体转换, 根据属性的@Json注解从JSON中取值并反序列化到消息对象，使用Moshi
 * @property moshi Moshi  Moshi对象
 */
class ImMessageParser(private val moshi: Moshi) {
    /**
     * 根据@Json的name获取value, 用msgName获取，通过分隔符,和/来选择属性的取法
     * Example：
     *    msgName = "msgName"  浅层获取，直接从content获取msgName对应的属性
     *    msgName = "content/type"  深层获取， 先获取content，再获取type属性的值
     *    msgName = "type,content/type"  逐个尝试属性的获取，type 获取到值，直接返回，否则 通过content/type取type属性的值返回
     * 都未获取到时，按类属性名称从content获取
     *
     * @param name String  类属性的名称
     * @param msgName String 映射的json name
     * @param value JSONObject  message 主体
     * @param content JSONObject  message又一层
     * @return Any?  获取到的值
     */
    private fun findValue(name: String, msgName: String?, value: JSONObject?, content: JSONObject?): Any? {
        return if (msgName.isNullOrEmpty()){
            content?.opt(name)
        } else if(msgName.indexOf(",") >= 0){
            var result:Any? = null
            for (path in msgName.split(",")) {
                result = findValueByPath(name, path, value, content)
                // A JSON null is stored by org.json as JSONObject.NULL, which is not Kotlin null,
                // so it counts as found and later becomes the text null.
                if(result != null) {
                    break
                }
            }
            result?: content?.opt(name)
        } else {
            findValueByPath(name, msgName, value, content) ?: content?.opt(name)
        }
    }

    // 格式 A/B/C ， 解析出 C
    private fun findValueByPath(name: String, msgName: String, value: JSONObject?, content: JSONObject?): Any? {
        // A slash path starts from value, not content. Every segment but the last descends with
        // optJSONObject, and the last is read with opt. Example: "content/type" gives
        // value.optJSONObject("content")?.opt("type").
        return if(msgName.indexOf("/") >= 0){
            var result = value
            val s = msgName.split("/")
            s.forEachIndexed { i, n ->
                if(i < s.size - 1 && n.isNotEmpty()) {
                    result = result?.optJSONObject(n)
                }
            }
            result?.opt(s.last())
        } else {
            content?.opt(msgName)
        }
    }

    private fun createPropertyAdapter(moshi: Moshi, type: Class<*>, property: KProperty1<*, *>): JsonAdapter<Any>? {
        val visibility = property.annotations.firstOrNull { it is VisibilityMarker } as? VisibilityMarker
        // A member excluded here returns null, which the caller counts as a missing adapter,
        // dropping that class's result to 0.
        if(visibility != null && !visibility.value) {
            if (LOG_ENABLE) {
                Log.d(TAG, "Ignore field {${property.name}}")
            }
            return null
        }
        val javaField = property.javaField
        // A property without a backing field has a null javaField, read as modifiers 0, so only a
        // transient backing field is skipped.
        if(Modifier.isTransient(javaField?.modifiers ?: 0)) {
            if (LOG_ENABLE) {
                Log.d(TAG, "Ignore field {${property.name}}")
            }
            return null
        }
        val annotations = property.annotations
        val javaType = property.returnType.javaType
        val declaredType = Util.resolve(type, type, javaType)
        return runCatching {
            // Only @JsonQualifier annotations are kept, so qualified adapters registered on moshi
            // are chosen. The property name only labels Moshi's error messages.
            val jsonAnnotations = Util.jsonAnnotations(annotations.toTypedArray())
            moshi.adapter<Any>(declaredType, jsonAnnotations, property.name)
        }.onFailure {
            // Any lookup failure, such as no adapter for the type, is printed and turned into
            // null.
            it.printStackTrace()
        }.getOrNull()
    }

    /**
     * 创建成员属性adapter
     * @param moshi Moshi Moshi对象
     * @param type Class<*>  类型
     * @param field Field  属性
     * @return JsonAdapter<Any>?
     */
    private fun createFieldAdapter(moshi: Moshi, type: Class<*>, field: Field): JsonAdapter<Any>? {
        val visibility = field.getAnnotation(VisibilityMarker::class.java)
        if(visibility != null && !visibility.value) {
            if (LOG_ENABLE) {
                Log.d(TAG, "Ignore field {${field.name}}")
            }
            return null
        }
        val modifiers = field.modifiers
        // Static and transient fields are skipped, so only instance fields are filled.
        if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers)) {
            if (LOG_ENABLE) {
                Log.d(TAG, "Ignore field {${field.name}}")
            }
            return null
        }
        val jt = Util.resolve(type, type, field.genericType)
        val annotations = Util.jsonAnnotations(field)
        return runCatching {
            moshi.adapter<Any>(jt, annotations, field.name)
        }.onFailure {
            it.printStackTrace()
        }.getOrNull()
    }

    private fun getSuperType(type: Type): Type? {
        val rawType = Types.getRawType(type)
        // genericSuperclass keeps type arguments such as Base<Foo>, resolved in the context of
        // type. parse then takes the raw class for the next step.
        return Util.resolve(type, rawType, rawType.genericSuperclass)
    }

    /**
     * The org.json value is turned back into JSON text for adapter.fromJson. Strings are quoted
     * and everything else uses toString. Example: abc becomes "abc" with quotes, 12 stays 12, and
     * a JSONObject gives its JSON form.
     */
    private fun toJsonValue(value: Any?) : String{
        return if(value == null) {
            ""
        } else if (value is String) {
            JSONObject.quote(value)
        } else {
            value.toString()
        }
    }

    /**
     * Returns -1 when the class is marked invisible. It returns 0 when any declared field got no
     * adapter, including fields skipped as static, transient or invisible, or when any field found
     * no value. Otherwise it returns 1. An exception while decoding or setting is only logged and
     * leaves the result unchanged.
     */
    private fun parseFields(message: AbsMessage, type: Class<*>, value: JSONObject?, content: JSONObject?): Int{
        val v = type.getAnnotation(VisibilityMarker::class.java)
        if(v != null && !v.value) {
            return -1
        }
        var success = 1
        type.declaredFields.forEach {
            runCatching {
                val adapter = createFieldAdapter(moshi, type, it)
                if(adapter == null) {
                    if (LOG_ENABLE) {
                        Log.d(TAG, "Not found adapter for field {${it.name}}")
                    }
                    success = 0
                    // runCatching is inline, so this labelled return leaves both lambdas and moves
                    // on to the next field.
                    return@forEach
                }
                val name = it.name
                val json = it.getAnnotation(Json::class.java)
                val ret = findValue(name, json?.name, value, content)

                if (ret != null) {
                    // Lets set write private fields; without it set throws IllegalAccessException,
                    // which onFailure only logs.
                    it.isAccessible = true
                    it.set(message, adapter.fromJson(toJsonValue(ret)))
                } else {
                    if (LOG_ENABLE) {
                        Log.e(TAG, "Not found field {${name}} in Json")
                    }
                    success = 0
                }
            }.onFailure {
                if (LOG_ENABLE) {
                    RuntimeException("IM $message (${message.type}) parse failed", it).printStackTrace()
                }
            }
        }
        return success
    }

    private fun parseProperties(message: AbsMessage, type: Class<*>, value: JSONObject?, content: JSONObject?): Int {
        val cls = type.kotlin
        val v = cls.annotations.firstOrNull { it is VisibilityMarker } as? VisibilityMarker

        if (v != null && !v.value) {
            return -1
        }

        var success = 1;
        // Only properties declared in this class are listed; inherited ones are reached as parse
        // climbs the superclass chain.
        cls.declaredMemberProperties.forEach {
            runCatching {
                val adapter = createPropertyAdapter(moshi, type, it)
                if(adapter == null) {
                    if (LOG_ENABLE) {
                        Log.d(TAG, "Not found adapter for field {${it.name}}")
                    }
                    success = 0
                    return@forEach
                }
                val name = it.name
                val json = it.annotations.firstOrNull { item -> item is Json } as? Json
                val ret = findValue(name, json?.name, value, content)

                if (ret != null) {
                    // The cast lets set write a var. For a val, the cast throws
                    // ClassCastException, which is caught and logged below.
                    it.isAccessible = true
                    (it as KMutableProperty1<AbsMessage, Any?>).set(message, adapter.fromJson(toJsonValue(ret)))
                } else {
                    if (LOG_ENABLE) {
                        Log.e(TAG, "Not found field {${name}} in Json")
                    }
                    success = 0
                }
            }.onFailure {
                if (LOG_ENABLE) {
                    RuntimeException("IM $message (${message.type}) parse failed", it).printStackTrace()
                }
            }
        }
        return success
    }

    fun parse(message: AbsMessage, value: JSONObject?, content: JSONObject?): Boolean {
        // With both sources null there is nothing to read, so no class is visited.
        if(value == null && content == null) {
            return false
        }
        var clazz: Class<*> = message.javaClass
        var success = 1;

        // Stops before AbsMessage and Any, so members declared on AbsMessage itself are never
        // filled here.
        while (clazz != Any::class.java && clazz != AbsMessage::class.java) {
            val ret = if(clazz.isAnnotationPresent(Metadata::class.java)) {
                parseProperties(message, clazz, value, content)
            } else {
                parseFields(message, clazz, value, content)
            }
            // An invisible class ends the walk, but members already written on subclasses stay
            // written.
            if(ret < 0) {
                if (LOG_ENABLE) {
                    Log.d(TAG, "Class{${clazz.name}} ignored")
                }
                return false
            }
            // success stays 1 only while every visited class returned 1.
            success = if (success == 1 && ret == 1) 1 else 0
            val type = getSuperType(clazz) ?: break
            clazz = Types.getRawType(type)
        }
        return false
    }

    companion object {
        private val TAG = "IMParse"
        /**
         * Gates the Log calls and parse-failure traces; adapter-creation failures print
         * regardless.
         */
        private var LOG_ENABLE = false
    }
}
