/*
 * Forwards exception reports and activity logs to a static CrashReporter and does nothing while
 * none is set.
 */
package unnamed;

public class ReportFacade {

    public static CrashReporter reporter;

    public static void reportException(String tag, Throwable throwable) {
        // Copying the field to a local makes the null check and the call use the same reporter
        // even if the field is reassigned in between.
        CrashReporter reporter = ReportFacade.reporter;
        if (reporter != null) {
            reporter.reportException(tag, throwable);
        }
    }

    public static void logActive(String activeName, Double version,String message, Object... args){
        CrashReporter reporter = ReportFacade.reporter;
        if(reporter != null){
            reporter.logActiveReport(activeName,version,message, args);
        }
    }
}
