/*
 * Builds a RoomComponent of a given class by reflection on the first onResume, passing it a new
 * ViewModelStoreHolder and this loader's LifecycleHolder. onStart destroys that lifecycle holder
 * and, only in the ":viewer" process, removes the RoomDetailIpcSyncer observers. onResume adds
 * those observers back in the same process.
 */
package unnamed;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.core.interprocess.utils.ProcessUtils;
import com.netease.cloudmusic.livemini.vm.ViewModelStoreHolder;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailIpcSyncer;

import java.lang.reflect.Constructor;

public class ViewModelLoader {

    private Class<? extends RoomComponent> viewModelClass;
    private LifecycleHolder lifecycleRegistry = new LifecycleHolder();
    private RoomDetailIpcSyncer viewerLifecycle = new RoomDetailIpcSyncer();

    private RoomComponent viewModel;

    public ViewModelLoader(Class<? extends RoomComponent> clazz) {
        viewModelClass = clazz;
    }

    private RoomComponent createViewModel() {
        RoomComponent root;
        try {
            Constructor<? extends RoomComponent> constructor =
                    viewModelClass.getConstructor(ViewModelStoreOwner.class, LifecycleOwner.class);
            // The class needs a public constructor taking (ViewModelStoreOwner, LifecycleOwner).
            // Any failure is printed and yields null, so the next onResume tries again.
            root = constructor.newInstance(new ViewModelStoreHolder(0), lifecycleRegistry);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return root;
    }

    public void onStart() {
        lifecycleRegistry.destroy();
        // Matches only when the process name is the package name plus ":viewer", e.g. package
        // "a.b" matches process "a.b:viewer".
        if (ProcessUtils.getProcessName().equals(ApplicationWrapper.getInstance().getPackageName() + ":viewer")) {
            viewerLifecycle.removeObservers();
        }
    }

    public void onResume() {
        // The component is created once, and later resumes reuse it unless creation returned null.
        if (viewModel == null) {
            viewModel = createViewModel();
        }
        if (ProcessUtils.getProcessName().equals(ApplicationWrapper.getInstance().getPackageName() + ":viewer")) {
            viewerLifecycle.addObservers();
        }
    }

    public LifecycleHolder getLifecycleRegistry() {
        return lifecycleRegistry;
    }

}
