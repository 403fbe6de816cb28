package unnamed

/**
 * A message factory whose adapter sees every message first (CompositeMessageFactory's first pass),
 * without its result being taken as the message.
 */
interface InnerMessageFactory : MessageFactory3
