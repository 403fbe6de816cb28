/*
 * Wraps a persistence outcome that has both a usable result and the exception raised while
 * producing it, compared by value on both fields.
 */
package com.netease.cloudmusic.core.kv.meta

/**
 * 表示操作成功但带有错误信息的结果。
 *
 * @param T 结果数据的类型
 * @property result 操作的结果数据
 * @property error 操作过程中发生的错误
 */
class PersistenceSuccessWithError<T>(val result: T, val error: Exception) : PersistenceResult<T>() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PersistenceSuccessWithError<*>) return false
        return result == other.result && error == other.error
    }

    override fun hashCode(): Int {
        // A null result hashes as 0, keeping hashCode consistent with the == check in equals.
        return 31 * (result?.hashCode() ?: 0) + error.hashCode()
    }

    override fun toString(): String {
        return "PersistenceSuccessWithError(result=$result, error=$error)"
    }
}
