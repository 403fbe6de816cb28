package unnamed;

import com.afollestad.materialdialogs.h;

/**
 * materialDialog通用回调
 * */
public interface MaterialDialogCallback {

    /**
     * Receives the dialog instance the action came from.
     */
    void onDialogAction(h materialDialog);
}
