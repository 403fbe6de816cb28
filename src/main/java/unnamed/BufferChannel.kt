/*
 * Combines ReadList and ReceiveEnd, and holds a default buffer size shared by implementations.
 */
package unnamed

import kotlinx.coroutines.internal.systemProp

public interface BufferChannel<E> : ReadList<E>, ReceiveEnd<E> {

    companion object ChannelDefaults {
        /**
         * Read from the system property, defaulting to 64; kotlinx rejects a value outside
         * 1..2147483646.
         */
        val defaultBufferSize = systemProp(
            "kotlinx.coroutines.channels.defaultBuffer",
            64,
            1,
            2147483646
        )
    }

}
