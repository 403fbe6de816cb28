/*
 * Success branch of PersistenceResult that holds the value. Equality follows the value's equals,
 * so two null results are equal, and a null value hashes to 0.
 */
package com.netease.cloudmusic.core.kv.meta

class PersistenceSuccess<T>(
    val result: T
) : PersistenceResult<T>() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is PersistenceSuccess<*>) {
            if (result != other.result) return false
        } else return false
        return true
    }

    override fun hashCode(): Int {
        return result?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "PersistenceSuccess(result=$result)"
    }
}
