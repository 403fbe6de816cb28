/*
 * Matches incoming messages with pending processors and merges their output into one Patch2. Each
 * new message, newest first, is run through every registered finder. Each resulting processor is
 * stored by its type, then fired if the message's own id matches a stored key. Leftover processors
 * are then tried against history, newest first. entriesById is a field, so unmatched processors
 * persist into later diff calls.
 */
package unnamed

/**
 * 历史消息和新进消息拉齐
 */
class MessageDiffer<Message>(
    private val idParser: (Message) -> String,
    private val timeParser: (Message) -> Long
) {

    private val finders = mutableListOf<MessageConverter4<Message>>()

    //按消息 id 记录等待匹配的处理器
    private val entriesById = mutableMapOf<String, MessageProcessor<Message>>()

    /**
     * @param newMessages 收到的新的信息
     * @param oldMessages 历史消息池
     * 返回一个 Patch
     */
    fun diff(
        newMessages: List<Message>,
        oldMessages: List<Message>
    ): Patch2<Message> {
        val patch = Patch2<Message>()
        //新消息按时间从新到旧处理
        newMessages.sortedWith(NewMessageTimeComparator(timeParser)).forEach { newMessage ->
            //符合条件的处理器列表
            val entries = mutableListOf<MessageProcessor<Message>>()
            finders.forEach {
                val processor = it.convert(newMessage)
                if (processor != null) {
                    entries.add(processor)
                }
            }
            //覆盖已存在 或 添加未存在
            entries.forEach {
                // A later processor with the same type replaces the earlier one before matching.
                entriesById[it.type] = it
            }

            val id = idParser(newMessage)
            // remove means each stored processor fires at most once.
            val p = entriesById.remove(id)
            if (p != null) {
                patch.merge(p.process(newMessage))
            }
        }
        if (entriesById.isEmpty()) return patch
        //扫描历史消息，直到没有等待匹配的处理器
        for (message in oldMessages.sortedWith(OldMessageTimeComparator(timeParser))) {
            val id = idParser(message)
            val p = entriesById.remove(id)
            if (p != null) {
                patch.merge(p.process(message))
            }
            // Stops scanning history as soon as nothing is pending.
            if (entriesById.isEmpty()) break
        }
        return patch
    }

    fun diffOne(message: Message) = diff(listOf(message), emptyList())

    fun addFinder(finder: MessageConverter4<Message>) {
        finders.add(finder)
    }
}
