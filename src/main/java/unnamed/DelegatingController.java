/*
 * Controller that first runs the base class's start, IPC attach, IPC detach and stop handling, and
 * then forwards each of those four events to one optional listener.
 */
package unnamed;

import android.content.Context;

import com.netease.android.extension.servicekeeper.controller.ServiceKeeperController;

public class DelegatingController extends ServiceKeeperController {
    /**
     * Single listener slot: setListener replaces any previous listener, and null turns forwarding
     * off.
     */
    private ControllerListener listener;

    public DelegatingController(Context context, String serviceName) {
        super(context, serviceName);
    }

    public void setListener(ControllerListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStarted() {
        // The base handling runs first, so the listener is called only after super returns
        // normally.
        super.onStarted();
        if (listener != null) {
            listener.onStarted();
        }
    }

    @Override
    public void onIPCAttached() {
        super.onIPCAttached();
        if (listener != null) {
            listener.onIPCAttached();
        }
    }

    @Override
    public void onIPCDetached() {
        super.onIPCDetached();
        if (listener != null) {
            listener.onIPCDetached();
        }
    }

    @Override
    public void onStopped() {
        super.onStopped();
        if (listener != null) {
            listener.onStopped();
        }
    }
}
