package unnamed

/**
 * Marks a message that holds a voice clip the chat can play.
 */
interface AudioPlayable
