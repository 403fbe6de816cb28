/*
 * Singleton factory that picks a per-call performance monitor from the type of the request tag. It
 * can pass that monitor through a configured wrapper before returning it as the call's OkHttp
 * EventListener.
 */
package unnamed;

import com.netease.cloudmusic.network.performance.monitor.PerformanceMonitor;

import okhttp3.Call;
import okhttp3.EventListener;

public class NetworkEventListenerFactory extends CallMonitorFactory {

    private static NetworkEventListenerFactory instance = new NetworkEventListenerFactory();

    @Override
    protected EventListener createEventListener(long traceId, Call call) {

        Object tag = call.request().tag();
        PerformanceMonitor monitor = null;
        // An ApiRequest tag is checked first, so it wins when both switches are on. When neither
        // matches, monitor stays null, and that null is what gets wrapped or returned.
        if (apiMonitorEnabled && tag instanceof ApiRequest) {
            monitor = new ScoreMonitor(traceId, performanceTracker);
        } else if (cdnMonitorEnabled && tag instanceof BaseRequest) {
            monitor = new ThroughputScoreMonitor(traceId, performanceTracker);
        }
        EventListenerFactory2 config = this.config;
        EventListener listener;
        if (config != null) {
            listener = config.wrapListener(monitor);
        } else {
            listener = monitor;
        }
        return listener;
    }

    public static NetworkEventListenerFactory getInstance() {
        return instance;
    }
}
