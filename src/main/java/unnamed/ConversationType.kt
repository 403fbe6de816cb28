/*
 * Conversation kinds, each carrying the string value it maps to.
 */
package unnamed

enum class ConversationType(val value: String) {

    UnKnow(""), ChatUp("chatUp"), P2PGift("bae_p2p");
}
