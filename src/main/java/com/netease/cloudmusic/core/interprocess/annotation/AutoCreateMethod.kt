package com.netease.cloudmusic.core.interprocess.annotation

/**
 * Marks the static method of an AutoCreate class that returns its instance.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class AutoCreateMethod
