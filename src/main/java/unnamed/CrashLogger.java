/*
 * Lazily created singleton that forwards throwables and info messages to ReportFacade.
 */
package unnamed;

public class CrashLogger {
    private static CrashLogger instance = null;

    /**
     * synchronized keeps two first callers from each creating an instance.
     */
    public synchronized static CrashLogger getInstance() {
        if (instance == null) {
            instance = new CrashLogger();
        }
        return instance;
    }

    private CrashLogger() {
    }

    public void reportThrowable(Throwable e) {
        ReportFacade.reportException("CrashHandlerWrapper", e);
    }

    public void logInfo(String info) {
        ReportFacade.logActive(info, 1.0, "info");
    }
}
