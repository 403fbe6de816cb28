package unnamed

/**
 * Handler that relies on the default handling of [CommandHandler].
 */
class DefaultDispatchHandler : CommandHandler
