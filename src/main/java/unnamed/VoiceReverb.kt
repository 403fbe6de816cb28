/*
 * Immutable value holding five integer reverb parameters, compared by value.
 */
package unnamed

data class VoiceReverb(
    val dryLevel: Int,
    val wetLevel: Int,
    val roomSize: Int,
    val wetDelay: Int,
    val strength: Int,
) {
}
