package unnamed;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.UnknownHostException;

public final class ThrowableLogger {
   public static void log(Throwable thr) {
      // Nothing happens unless the debug log switch is on.
      if (DebugSwitches.getLogEnabled()) {
         stackTraceToString(thr);
      }

   }

   /**
    * Returns "" for null, or when any throwable in the cause chain is an UnknownHostException.
    * Otherwise it returns the full printed trace, causes included.
    */
   private static String stackTraceToString(Throwable thr) {
      if (thr == null) {
         return "";
      } else {
         Throwable t = thr;

         // Network lookup failures anywhere in the cause chain are not reported.
         while(t != null) {
            if (t instanceof UnknownHostException) {
               return "";
            }

            t = t.getCause();
         }

         StringWriter sw = new StringWriter();
         PrintWriter pw = new PrintWriter(sw);
         thr.printStackTrace(pw);
         pw.flush();
         return sw.toString();
      }
   }
}
