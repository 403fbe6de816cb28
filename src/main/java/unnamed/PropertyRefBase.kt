/*
 * PropertyReference base that also implements PropertyContract; each constructor hands its
 * receiver, owner, name, signature and flags straight to the superclass.
 */
package unnamed

import kotlin.jvm.internal.PropertyReference

abstract class PropertyRefBase : PropertyReference, PropertyContract {
    constructor() : super()

    constructor(receiver: Any?) : super(receiver)

    constructor(receiver: Any?, owner: Class<*>?, name: String?, signature: String?, flags: Int) :
            super(receiver, owner, name, signature, flags)
}
