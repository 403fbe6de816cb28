/*
 * Declares an abstract subclass of BaseModel that adds no members of its own.
 */
package unnamed

abstract class BaseCoordinator : BaseModel()
