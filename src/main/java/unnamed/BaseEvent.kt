package unnamed

/**
 * Marker of the events a BaseViewModel handles.
 */
interface BaseEvent
