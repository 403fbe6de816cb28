/*
 * Models heap dump entries as a sealed hierarchy of 16 subtypes, so a when over a record can cover
 * every kind. Some subtypes also store thread, frame or stack trace serial numbers. Most of these
 * extra fields are private, so outside code can read only id and two public threadSerialNumber
 * fields.
 */
package unnamed

/**
 * Heap dump records, each identified by an object [id].
 */
sealed class HeapDumpRecord {
    /**
     * Every subtype sets this from its constructor; it is the only property the whole hierarchy
     * shares.
     */
    abstract val id: Long

    class RootUnknown(
        override val id: Long,
    ) : HeapDumpRecord()

    class RootFinalizing(
        override val id: Long,
    ) : HeapDumpRecord()

    class RootReferenceCleanup(
        override val id: Long,
    ) : HeapDumpRecord()

    /**
     * One of only two subtypes with a public threadSerialNumber. Its frameNumber stays private.
     */
    class RootJavaFrame(
        override val id: Long,
        val threadSerialNumber: Int,
        private val frameNumber: Int,
    ) : HeapDumpRecord()

    class RootJniGlobal(
        override val id: Long,
        private val jniGlobalRefId: Long,
    ) : HeapDumpRecord()

    class RootJniLocal(
        override val id: Long,
        private val threadSerialNumber: Int,
        private val frameNumber: Int,
    ) : HeapDumpRecord()

    class StackTraceRecord(
        override val id: Long,
        private val stackTraceSerialNumber: Int,
        private val stackDepth: Int,
    ) : HeapDumpRecord()

    class RootMonitorUsed(
        override val id: Long,
    ) : HeapDumpRecord()

    class RootNativeStack(
        override val id: Long,
        private val threadSerialNumber: Int,
    ) : HeapDumpRecord()

    class RootInternedString(
        override val id: Long,
    ) : HeapDumpRecord()

    class RootStickyClass(
        override val id: Long,
    ) : HeapDumpRecord()

    class RootThreadBlock(
        override val id: Long,
        private val threadSerialNumber: Int,
    ) : HeapDumpRecord()

    /**
     * Its threadSerialNumber is public, like RootJavaFrame's, so the two record kinds can be
     * joined on that value.
     */
    class RootThreadObject(
        override val id: Long,
        val threadSerialNumber: Int,
        private val stackTraceSerialNumber: Int,
    ) : HeapDumpRecord()

    class StringRecord(
        override val id: Long,
    ) : HeapDumpRecord()

    class RootVmInternal(
        override val id: Long,
    ) : HeapDumpRecord()

    class RootDebugger(
        override val id: Long,
    ) : HeapDumpRecord()
}
