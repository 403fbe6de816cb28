/*
 * Exception type for persistence failures that carries only a message.
 */
package com.netease.cloudmusic.core.kv.meta

class PersistenceException(message:String):Exception(message)
