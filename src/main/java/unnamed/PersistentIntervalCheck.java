/*
 * Flag whose interval check outlives the object. When the flag is enabled, the current time is
 * recorded in lastRunTime and passed to h.d under key. isIntervalElapsed reports whether
 * intervalMillis have passed since that time.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.brivono.h;

public final class PersistentIntervalCheck extends BaseBooleanFlag {

    protected int intervalMillis;
    private Context context;
    private String key;

    protected long lastRunTime;

    public PersistentIntervalCheck(Context context, int intervalMillis, String key, BaseBooleanFlag interruptHandler) {
        super(interruptHandler);
        this.intervalMillis = intervalMillis;
        this.key = key;
        this.context = context;
    }

    @Override
    public final void onEnabledChanged(boolean enabled) {
        super.onEnabledChanged(enabled);
        if (enabled) {
            lastRunTime = System.currentTimeMillis();
            h.d(context, key, String.valueOf(lastRunTime));
        }
    }

    @Override
    protected final boolean isIntervalElapsed() {
        // Zero marks a time not yet loaded, so the first check reads the stored string back
        // through h.a. An empty value keeps 0, which makes the interval count as elapsed. A
        // non-numeric value makes Long.parseLong throw NumberFormatException.
        if (lastRunTime == 0) {
            // restore the last run time persisted under the key
            String saved = h.a(context, key);
            lastRunTime = !TextUtils.isEmpty(saved) ? Long.parseLong(saved) : 0;
        }
        // For example, with intervalMillis 60000, a time stored 1000 ms ago gives false and one
        // stored 60000 ms ago gives true.
        return System.currentTimeMillis() - lastRunTime >= intervalMillis;
    }
}
