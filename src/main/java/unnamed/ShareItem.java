package unnamed;

import android.app.Activity;
import android.content.Context;

/**
 * One cell of a share panel: the key it is logged and shared under, its icon and label, and what a
 * tap on it shares.
 */
public abstract class ShareItem {
    public abstract String getKey();

    public abstract int getIconRes();

    public abstract String getLabel(Context context);

    public abstract void share(Activity activity, ShareContent2 content);
}
