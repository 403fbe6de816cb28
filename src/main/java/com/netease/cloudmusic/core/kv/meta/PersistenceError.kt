/*
 * Failure branch of PersistenceResult that holds the exception. Two errors are equal only when
 * their exceptions are equal, which is identity for exceptions without their own equals.
 */
package com.netease.cloudmusic.core.kv.meta

class PersistenceError<T> (
    val error: Exception
) : PersistenceResult<T>() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other is PersistenceError<*>) {
            if (error != other.error) return false
        } else return false
        return true
    }

    override fun hashCode(): Int {
        return error.hashCode()
    }

    override fun toString(): String {
        return "PersistenceError(error=$error)"
    }

}
