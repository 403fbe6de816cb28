/*
 * Holds one album's id, name, item count and cover uri; equality and hashing use the id alone, so
 * two buckets with one id count as the same in sets and maps.
 */
package com.netease.appcommon.picker.meta

/**
 * 相册
 */
class Bucket(val id: String) {

    var name = ""
    var count = 0
    var uri = "" // 封面uri
        set(value) {
            field = value
        }

    override fun toString(): String {
        return "id = $id" +
                "name = $name" +
                "count = $count" +
                "uri = $uri"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is Bucket) {
            return false
        }
        if (id != other.id) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
