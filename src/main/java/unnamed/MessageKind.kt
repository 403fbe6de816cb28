/*
 * Two message kinds; their ordinals follow declaration order.
 */
package unnamed

enum class MessageKind {
    Text,
    Audio;
}
