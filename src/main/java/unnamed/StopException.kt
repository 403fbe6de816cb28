/*
 * Extends Throwable directly rather than Exception, so catch (e: Exception) blocks do not catch
 * it.
 */
package unnamed

class StopException : Throwable()
