/*
 * Room type converter that uses Moshi to serialise a map of keys to publish resource entities into
 * a JSON string. A null map is stored as null.
 */
package unnamed

import androidx.room.TypeConverter

import com.netease.cloudmusic.core.publish.base.data.PublishResEntity
import com.squareup.moshi.Types

object PublishResConverters {

    @TypeConverter
    @JvmStatic
    fun toJson2(value: Map<String?, @JvmSuppressWildcards PublishResEntity?>?): String? {
        var json: String? = null
        value?.let {
            // A new adapter for Map<String, PublishResEntity> is built on every call.
            val map = MoshiFactory.build2()
                .adapter<Map<String?, PublishResEntity?>>(
                    Types.newParameterizedType(
                        MutableMap::class.java, String::class.java,
                        PublishResEntity::class.java
                    )
                )

            json = map.toJson(it)
        }
        return json
    }
}
