/*
 * Callback with one method that receives the MaterialDialog it concerns.
 */
package unnamed;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * materialDialog通用回调
 * */
public interface MaterialDialogCallback {

    void onDialogAction(MaterialDialog materialDialog);
}
