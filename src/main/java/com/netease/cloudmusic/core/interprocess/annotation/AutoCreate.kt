package com.netease.cloudmusic.core.interprocess.annotation

import kotlin.reflect.KClass

/**
 * Marks the class that serves serviceInterface in the process named processName ("main" or a
 * process suffix such as "viewer"); InterProcessMgr builds it through its AutoCreateMethod.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class AutoCreate(val serviceInterface: KClass<*>, val processName: String)
