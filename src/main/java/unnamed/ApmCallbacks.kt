package unnamed

/**
 * A listener that the APM tracker hands to the data-report entry (DataReportOperatorProxy) and
 * keeps in its own callbacks set.
 */
interface ApmCallbacks
