/*
 * Runs network monitoring for the module. Each launch starts a fresh NetworkMonitor, while the
 * change monitor and the keeper task are created once and then reused. Both monitors call back
 * into this object. Its onNetworkChange and onMessage callbacks do nothing until onModuleLaunch
 * has set the fields they need.
 */
package unnamed;

import android.content.Context;

import com.netease.triton.modules.netmonitor.NetInformationManager;
import com.netease.triton.modules.netmonitor.NetworkMonitor;

public class NetworkMonitorModule extends BaseModule<TritonConfig>
        implements NetworkChangeListener2, MessageListener {

    private NetworkMonitor networkMonitor;
    private NetInformationManager networkChangeMonitor;

    private VoidRequestTask keeperTask;

    @Override
    public void onModuleLaunch(Request2 request, ModuleLifecycle.ConfigSource<TritonConfig> source) throws Exception {
        if (ModuleSuidKeys.keyFactory.isDebugEnabled()) {
            ModuleSuidKeys.keyFactory.info("[NetworkMonitorModule]onModuleLaunch...");
        }
        // On a relaunch the old monitor is stopped first so two monitors never run at once. The
        // previous change monitor and keeper task are kept and reused.
        if (networkMonitor!= null) {
            networkMonitor.stop();
        }
        Context context = TritonHelper.getContext();
        // A new monitor is built on every launch, and this object is added as its listener so that
        // changes reach onNetworkChange.
        networkMonitor = new NetworkMonitor();
        networkMonitor.start(context);
        networkMonitor.addListener(this);
        if (networkChangeMonitor == null) {
            networkChangeMonitor = new NetInformationManager(context);
            networkChangeMonitor.addListener(this);
        }

        if (keeperTask == null) {
            keeperTask = new VoidRequestTask(ModuleSuidKeys.SuidKeys.OBSERVABLE_NETWORK_MONITOR);
            // The null check above ensures the task is registered with the keeper controller only
            // once, however many launches occur.
            this.getServiceKeeperController().register(keeperTask);
        }

        // The config is applied last, after the monitors and the task are set up.
        source.applyConfig(request, source.getConfig());
    }


    @Override
    public void onNetworkChange() {
        // Syncing the network type needs both monitors, so calls that arrive before the first
        // launch are ignored.
        if (NullChecks.allNotNull(new Object[]{networkChangeMonitor, networkMonitor})) {
            networkChangeMonitor.syncNetworkType();
        }
    }

    @Override
    public void onMessage(String s) {
        // The keeper task is started on each message once the change monitor and the task both
        // exist.
        if (NullChecks.allNotNull(new Object[]{networkChangeMonitor, keeperTask})) {
            keeperTask.start();
        }
    }
}
