/*
 * A mutable change set of messages: a map of updates plus lists of inserts and removes. merge
 * folds another patch into this one, and clear empties all three.
 */
package unnamed

/**
 * LinkedHashMap keeps updates in the order they were added.
 */
data class Patch2<Message>  constructor(val update: MutableMap<Message, Message> = LinkedHashMap(),
                                  val insert: MutableList<Message> = mutableListOf(),
                                  val remove: MutableList<Message> = mutableListOf()) {

    companion object {
        fun <Message> createEmpty(): Patch2<Message> {
            return Patch2()
        }
    }

    fun clear() {
        update.clear()
        insert.clear()
        remove.clear()
    }

    fun merge(that: Patch2<Message>) {
        // putAll lets the other patch's value win for a key already present, while the lists
        // append, so duplicates are kept.
        update.putAll(that.update)
        insert.addAll(that.insert)
        remove.addAll(that.remove)
    }

    override fun toString(): String {
        return "Patch(update=$update, insert=$insert, remove=$remove)"
    }

}
