package unnamed

/**
 * The state of a resource, under its other name.
 */
typealias ResourceStatus = DataEventType
