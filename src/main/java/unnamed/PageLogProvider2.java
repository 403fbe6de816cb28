/*
 * Single-method contract returning a page string through getPageForLog.
 */
package unnamed;

public interface PageLogProvider2 {


    String getPageForLog();
}
