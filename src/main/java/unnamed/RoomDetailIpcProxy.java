/*
 * Stands in for RoomDetailViewModel in this process by forwarding three calls to the remote
 * service registered as "viewer". Each forward logs under the "ipc" tag, then reports the call
 * name and its success to the monitor under "autoGenerateIpc", adding the stack trace on failure.
 * Failures are caught, so callers get 0 or a silent return instead of an exception.
 */
package unnamed;

import com.alibaba.fastjson.JSONObject;
import com.netease.cloudmusic.core.icustomconfig.ICustomConfig;
import com.netease.cloudmusic.core.interprocess.InterProcessMgr;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;
import com.netease.cloudmusic.live.demo.room.detail.ipc.RoomDetailViewModel_IPCServiceInterfaceRpcWrapper;
import com.netease.cloudmusic.monitor.Monitor;

import java.util.HashMap;

import kotlin.ExceptionsKt;

public class RoomDetailIpcProxy extends RoomDetailViewModel {

    /**
     * Resolved per instance when the field initializer runs, which happens before the constructor
     * body.
     */
    private RoomDetailViewModel_IPCServiceInterfaceRpcWrapper roomDetailRpc = InterProcessMgr.getInstance().getWrapperService(RoomDetailViewModel_IPCServiceInterfaceRpcWrapper.class, "viewer");

    private Monitor monitor2 = ServiceFacade.getService(Monitor.class);


    /**
     * Installs the sampler only if none exists yet for "autoGenerateIpc", so later instances keep
     * the first rate set.
     */
    public RoomDetailIpcProxy() {
        if (monitor2.getSampler("autoGenerateIpc") == null) {
            // Reads the sampling config from the main app custom config under the key
            // "monitor#autoGenerateIpc".
            JSONObject custom = ServiceFacade.getService(ICustomConfig.class).getMainAppCustomConfig(new JSONObject(), "monitor#autoGenerateIpc");
            Double sampleRate = custom.getDouble("sampleRate");
            // fastjson getDouble gives null for a missing key, which becomes -1 before the sampler
            // is built.
            if (sampleRate == null)sampleRate = -1d;
                monitor2.setSampler("autoGenerateIpc", new RandomSampler(sampleRate.doubleValue()));
        }
    }

    @Override
    public long getCurrentLiveRoomNo() {
        Logger3.log("ipc", "getLiveRoomNo#getLiveRoomNo");
        try {
            long result = roomDetailRpc.getLiveRoomNo();
            {
                HashMap<String, Object> log = new HashMap<>();

                // Uses the runtime class's simple name, so a subclass reports its own name, e.g.
                // RoomDetailIpcProxy#getLiveRoomNo.
                log.put("call", this.getClass().getSimpleName() + "#getLiveRoomNo");

                log.put("success", true);
                monitor2.log("autoGenerateIpc", 1, log);
            }

            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Logger3.log("ipc", "getLiveRoomNo#getLiveRoomNo失败");
            {
                HashMap<String, Object> log = new HashMap<>();

                log.put("call", this.getClass().getSimpleName() + "#getLiveRoomNo");

                log.put("success", false);
                // Failure entries also carry the full stack trace text.
                log.put("trace", ExceptionsKt.stackTraceToString(e));
                monitor2.log("autoGenerateIpc", 1, log);
            }

        }
        // Reached only after a failure, with 0 as the fallback room number.
        return 0;
    }

    @Override
    public void exit(int action) {
        Logger3.log("ipc", "exit#exit");
        try {
            // An exception from the remote exit is logged and reported but never rethrown to the
            // caller.
            roomDetailRpc.exit(action);
            {
                HashMap<String, Object> log = new HashMap<>();

                log.put("call", this.getClass().getSimpleName() + "#exit");

                log.put("success", true);
                monitor2.log("autoGenerateIpc", 1, log);
            }

        } catch (Exception e) {
            e.printStackTrace();
            Logger3.log("ipc", "exit#exit失败");
            {
                HashMap<String, Object> log = new HashMap<>();

                log.put("call", this.getClass().getSimpleName() + "#exit");

                log.put("success", false);
                log.put("trace", ExceptionsKt.stackTraceToString(e));
                monitor2.log("autoGenerateIpc", 1, log);
            }

        }
    }

    @Override
    public long getMiniLiveRoomNo() {
        Logger3.log("ipc", "getDetailLiveRoomNo#getDetailLiveRoomNo");
        try {
            // getMiniLiveRoomNo is served by the remote getDetailLiveRoomNo. It returns 0 on
            // failure.
            long result = roomDetailRpc.getDetailLiveRoomNo();
            {
                HashMap<String, Object> log = new HashMap<>();

                log.put("call", this.getClass().getSimpleName() + "#getDetailLiveRoomNo");

                log.put("success", true);
                monitor2.log("autoGenerateIpc", 1, log);
            }

            return result;
        } catch (Exception e) {
            e.printStackTrace();
            Logger3.log("ipc", "getDetailLiveRoomNo#getDetailLiveRoomNo失败");
            {
                HashMap<String, Object> log = new HashMap<>();

                log.put("call", this.getClass().getSimpleName() + "#getDetailLiveRoomNo");

                log.put("success", false);
                log.put("trace", ExceptionsKt.stackTraceToString(e));
                monitor2.log("autoGenerateIpc", 1, log);
            }

        }
        return 0;
    }

}
