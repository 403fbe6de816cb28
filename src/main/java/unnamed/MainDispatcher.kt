package unnamed

abstract class MainDispatcher : kotlinx.coroutines.MainCoroutineDispatcher() {

    /**
     * Returns the name this dispatcher is known by when it is the main
     * dispatcher or its immediate variant, otherwise null.
     */
    protected fun describeMain(): String? {
        val main = IoDispatcher.main()
        if (this === main) {
            return "Dispatchers.Main"
        }

        // A main dispatcher without an immediate variant throws; that counts as no match.
        val immediate = try {
            main.immediate
        } catch (e: UnsupportedOperationException) {
            //  Immediate dispatcher is not present
            null
        }
        if (this === immediate) {
            return "Dispatchers.Main.immediate"
        }
        return null
    }

    /**
     * Otherwise uses the class name and hexAddress of this instance.
     */
    override fun toString(): String = describeMain() ?: "$simpleClassName@$hexAddress"
    abstract override val immediate: MainDispatcher
}
