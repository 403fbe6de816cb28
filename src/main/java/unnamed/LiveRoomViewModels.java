/*
 * Returns the room detail view model for a room id, chosen by the current process name. The viewer
 * process always gets RoomDetailViewModel. getLiveRoomViewModelInProcess also gives it to the main
 * process when sdkInMainProcess is true. Every other case gets RoomDetailIpcProxy. Each call
 * builds a ViewModelProvider over a ViewModelStoreHolder for the room id.
 */
package unnamed;

import android.text.TextUtils;

import androidx.lifecycle.ViewModelProvider;

import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.core.interprocess.utils.ProcessUtils;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder;

public class  LiveRoomViewModels {

    public static RoomDetailViewModel getLiveRoomViewModel(int roomId) {

        // The viewer process is named after the package plus ":viewer"; a package "com.x" gives
        // "com.x:viewer".
        if (TextUtils.equals(ProcessUtils.getProcessName(), ApplicationWrapper.getInstance().getPackageName() + ":viewer")) {
            // 观众进程
            return new ViewModelProvider(new ViewModelStoreHolder(roomId)).get(RoomDetailViewModel.class);
        } else {
            ViewModelProvider vp = new ViewModelProvider(new ViewModelStoreHolder(roomId));
            return vp.get(RoomDetailIpcProxy.class);
        }
    }

    public static RoomDetailViewModel getLiveRoomViewModelInProcess(int roomId, boolean sdkInMainProcess) {

        // The main process's name equals the package name, and it counts only when
        // sdkInMainProcess is also true.
        if (TextUtils.equals(ProcessUtils.getProcessName(), ApplicationWrapper.getInstance().getPackageName()) && sdkInMainProcess) {
            return new ViewModelProvider(new ViewModelStoreHolder(roomId)).get(RoomDetailViewModel.class);
        } else {
            // Any other case follows the same rule as getLiveRoomViewModel.
            if (TextUtils.equals(ProcessUtils.getProcessName(), ApplicationWrapper.getInstance().getPackageName() + ":viewer")) {
                return new ViewModelProvider(new ViewModelStoreHolder(roomId)).get(RoomDetailViewModel.class);
            } else {
                ViewModelProvider vp = new ViewModelProvider(new ViewModelStoreHolder(roomId));
                return vp.get(RoomDetailIpcProxy.class);
            }
        }
    }
}
