package unnamed

/**
 * The one value of type Unit, under the name that the files use for Kotlin's Unit.
 */
typealias UnitSingleton = Unit
