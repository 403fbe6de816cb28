/*
 * Turns a message into a MessageProcessor typed for the same message type.
 */
package unnamed

interface MessageConverter4<Message> {
    fun convert(message: Message): MessageProcessor<Message>
}
