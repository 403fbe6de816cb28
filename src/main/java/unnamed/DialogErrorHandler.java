/*
 * Declares the dialog operations a caller needs: creating and dismissing a dialog, showing a
 * message, reporting an error, saving a file and starting an activity.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import java.io.IOException;

public interface DialogErrorHandler {
    Dialog createDialog(Context context);

    void dismiss();

    void handleError(Throwable th, Context context);

    void saveFile(String str) throws IOException;

    void showMessage(Context context, int i);

    void startActivity(Context context, Intent intent);
}
