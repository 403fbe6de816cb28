/*
 * Static shortcuts to the Triton singleton for readiness, context and its service controller. Also
 * looks up the configuration through that controller.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.Nullable;

import com.netease.triton.Triton;

import java.util.Random;

public final class TritonHelper {

    /**
     * A shared generator seeded from the clock when the class loads.
     */
    public static final Random RANDOM = new Random(System.currentTimeMillis());

    @Nullable
    public static TritonConfig getFirstTask() {
        ServiceHub controller = getServiceKeeper();
        ResultProvider resultProvider = controller.getProvider(ModuleSuidKeys.SuidKeys.GET_CONFIGURATION);
        // A missing provider and a null result both lead to null, so callers must handle null.
        if (resultProvider != null) {
            TritonConfig config = (TritonConfig) resultProvider.call();
            if (config != null) {
                return config;
            }
        }
        return null;
    }

    public static boolean isReady() {
        return Triton.getInstance().isReady();
    }

    public static Context getContext() {
        return Triton.getInstance().getContext();
    }

    public static ServiceHub getServiceKeeper() {
        return Triton.getInstance().getServiceKeeperController();
    }
}
