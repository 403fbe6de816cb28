package com.netease.cloudmusic.core.interprocess.annotation

/**
 * Marks the caller-side form of a cross-process interface, which is looked up by name.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class INoProguardInterprocess
