// Stand-in for KOOM (com.kwai.koom, com.kwai.performance): the memory and thread-leak monitors; no heap dumps or native hooks here, so nothing is monitored.
package com.kwai.koom.base

/** The settings of one monitor. */
abstract class MonitorConfig<M>
