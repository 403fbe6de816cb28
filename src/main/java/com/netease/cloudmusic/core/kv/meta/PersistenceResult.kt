/*
 * Sealed result of a persistence call, built through companion factories: a success with a value,
 * a success with a value plus an error, or an error alone.
 */
package com.netease.cloudmusic.core.kv.meta

sealed class PersistenceResult<T> {
    companion object {
        fun <T> createSuccess(result: T): PersistenceSuccess<T> {
            return PersistenceSuccess(result)
        }

        fun <T> createSuccessWithError(result: T, error: Exception): PersistenceSuccessWithError<T> {
            return PersistenceSuccessWithError(result, error)
        }

        fun <T> createError(error: Exception): PersistenceError<T> {
            return PersistenceError(error)
        }
    }
}
