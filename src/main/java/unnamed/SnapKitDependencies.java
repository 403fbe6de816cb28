/*
 * Declares accessors for the Android context and the Snap Kit collaborators an implementer must
 * supply: config store, controllers, networking client, metrics sink and metrics controller, event
 * tracker, and app lifecycle observer.
 */
package unnamed;

import android.content.Context;

import com.snap.corekit.SnapKitAppLifecycleObserver;
import com.snap.corekit.metrics.models.OpMetric;

public interface SnapKitDependencies {
  Context context();

  SnapKitCallback getConfigStore();

  com.snap.corekit.controller.b getSnapController();

  com.snap.corekit.controller.a_2 getAuthController();

  com.snap.corekit.networking.a_2 getNetworkingClient();

  ValueConsumer<OpMetric> getMetricsSink();

  com.snap.corekit.metrics.business.a_2 getMetricsController();

  EventTracker getEventTracker();

  SnapKitAppLifecycleObserver getLifecycleObserver();
}
