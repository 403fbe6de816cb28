/*
 * Lifecycle listener that logs a "view" event to the "statistic" LogWriter when resumed (type
 * start) and when paused (type end, with elapsed whole seconds). Arguments are key/value pairs,
 * and subclasses append extras through getExtraArgs. The destroyed and stopped flags record
 * lifecycle state for subclasses.
 */
package com.netease.cloudmusic.common.framework2.base;

import java.util.Arrays;

import unnamed.LifecycleListener;
import unnamed.LogWriter;
import unnamed.ServiceFacade;

public class ViewLogger implements LifecycleListener {
    protected long startTime;
    protected boolean destroyed;
    protected boolean stopped = false;

    /**
     * Example: 4 base arguments plus 2 extras give a 6-element array with the extras at the end.
     * Null or empty extras return the base array unchanged.
     */
    private Object[] appendExtraArgs(Object[] args) {
        Object[] exras = getExtraArgs();
        if (exras != null && exras.length > 0) {
            Object[] result = Arrays.copyOf(args, args.length + exras.length);
            System.arraycopy(exras, 0, result, args.length, exras.length);
            args = result;
        }
        return args;
    }

    protected void logStart() {
        startTime = System.nanoTime();
        LogWriter log = (LogWriter) ServiceFacade.getServiceByName("statistic");
        log.log("view", getStartArgs());
    }


    protected Object[] getExtraArgs() {
        return null;
    }

    protected Object[] getEndArgs() {
        // Elapsed time runs from the last logStart and uses integer division, so 2.9 seconds is
        // logged as 2.
        Object[] startArgs =
                new Object[]{
                        "id",
                        getLogName(),
                        "type",
                        "end",
                        "time",
                        (System.nanoTime() - startTime) / 1000000000L
                };
        return appendExtraArgs(startArgs);
    }

    protected Object[] getStartArgs() {
        Object[] startArgs = new Object[]{"id", getLogName(), "type", "start"};
        return appendExtraArgs(startArgs);
    }

    protected String getLogName() {
        return this.getClass().getSimpleName();
    }

    protected void logEnd() {
        LogWriter log = (LogWriter) ServiceFacade.getServiceByName("statistic");
        log.log("view", getEndArgs());
    }

    @Override
    public void onCreate() {

    }

    @Override
    public void onDestroy() {
        destroyed = true;
    }

    @Override
    public void onPause() {
        logEnd();
    }

    @Override
    public void onResume() {
        logStart();
    }

    @Override
    public void onStart() {
        stopped = false;
    }

    @Override
    public void onStop() {
        stopped = true;
    }

}
