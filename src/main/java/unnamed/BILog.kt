package unnamed

/**
 * The name under which many callers log an ActionEvent: `BILog.click().doLog { ... }`.
 */
typealias BILog = ActionEvent
