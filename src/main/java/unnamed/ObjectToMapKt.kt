/*
 * Reads every Kotlin member property of an INoProguard object by reflection, forcing access so
 * private ones are included, and returns the non-null values in an ArrayMap keyed by property
 * name.
 */
package unnamed

import androidx.collection.ArrayMap
import com.netease.cloudmusic.INoProguard
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible

internal fun INoProguard.toPropertyMap(): Map<String, Any>{
    val clazz = (this::class)
    val properties =clazz.memberProperties
    val fieldMap = ArrayMap<String, Any>()
    for (property in properties){
        property.isAccessible = true
        println("property is $property ${property.name}");
        val value = property.getter.call(this@toPropertyMap)
        println ("value is $value");
        if (value != null){
            fieldMap[property.name] = value
        }
    }
    return fieldMap
}
