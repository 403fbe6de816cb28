/*
 * Turns one message into a Patch2 of the same message type, tagged with a type string.
 */
package unnamed

interface MessageProcessor<Message> {
    fun process(message: Message): Patch2<Message>

    val type: String
}
