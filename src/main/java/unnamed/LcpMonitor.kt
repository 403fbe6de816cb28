package unnamed

/**
 * The handle that createMonitor returns for a view's LCP monitor; the monitor runs while the view
 * is attached.
 */
interface LcpMonitor
