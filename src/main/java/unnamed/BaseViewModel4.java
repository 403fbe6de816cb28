package unnamed;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.netease.cloudmusic.common.ApplicationWrapper;

public abstract class BaseViewModel4 extends BaseViewModel2 {

    public BaseViewModel4() {
        this(ApplicationWrapper.getApplication());
    }

    public BaseViewModel4(@NonNull Application application) {
        super(application);
    }

    /**
     * Both getters return null here, so callers must handle null unless a subclass overrides them.
     */
    public LiveData getResult() {
        return null;
    }

    public LiveData getStatus() {
        return null;
    }

    public void release() {

    }

    /** The page that shows this model's data came into view; nothing to do here. */
    public void onPageShow() {
    }

    /** The page that shows this model's data went out of view; nothing to do here. */
    public void onPageHide() {
    }

    /** Pulled to refresh: the data is asked for again (see onPageShow). */
    public void refresh() {
        onPageShow();
    }

    /** The shown list can no longer load: the data is built again from the last request (see onPageHide). */
    public void reload() {
        onPageHide();
    }
}
