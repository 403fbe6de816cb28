package com.netease.cloudmusic.core.interprocess.annotation

/**
 * Marks an interface whose methods are served across processes.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class InterProcessInterface
