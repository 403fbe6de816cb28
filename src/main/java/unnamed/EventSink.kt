package unnamed

/**
 * Receives actions together with the provider and parameters they run against.
 */
interface EventSink {

    /**
     * Trigger the handling of an action by this [EventSink].
     *
     * @param action The action that should be handled or executed.
     * @param provider The provider passed to this [EventSink].
     * @param params The parameters for the action that is being executed.
     */
    fun dispatch(action: EventAction, provider: SortOrderSpec, params: Map<String, Any?>)
}
