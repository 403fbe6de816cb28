package unnamed

/**
 * The private constructor means only classes nested inside this one can extend it.
 */
abstract class ImplicitBase private constructor() : DrawableBuilder
