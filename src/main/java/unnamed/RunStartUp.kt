package unnamed

/**
 * Where the startup chain's data came from, as its log names it.
 */
enum class RunStartUp(val value: String) {
    ONLINE("online")
}
