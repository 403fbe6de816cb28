package unnamed

/**
 * check error and abort
 */
fun FlowAbortException.checkError(collector: FlowOwner<*>) {
    // Rethrows an abort owned by another collector; it returns quietly only when this collector,
    // by identity, owns it.
    if (this.owner !== collector) throw this
}
