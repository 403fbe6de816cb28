/*
 * Abstract base that subclasses ThrowableCallback and also implements ModelCallback.
 */
package unnamed

abstract class BaseModel : ThrowableCallback(), ModelCallback
