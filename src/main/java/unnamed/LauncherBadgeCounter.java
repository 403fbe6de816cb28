/*
 * Publishes a count for an app component by broadcasting a counter-changed intent that carries the
 * package name, class name and count. It names one launcher package as the component it handles.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import java.util.Arrays;
import java.util.List;

public class LauncherBadgeCounter implements ComponentController {
    @Override
    public void setEnabledState(Context context, ComponentName componentName, int i) throws DecodeException {
        // The int argument is sent unchanged as the count extra, and the component supplies the
        // package and class extras.
        Intent intentBadgeCount = new Intent("com.anddoes.launcher.COUNTER_CHANGED");
        intentBadgeCount.putExtra("package", componentName.getPackageName());
        intentBadgeCount.putExtra("count", i);
        intentBadgeCount.putExtra("class", componentName.getClassName());

        BadgeBroadcaster.sendToAllReceivers(context, intentBadgeCount);
    }

    @Override
    public List<String> getEnabledComponents() {
        return Arrays.asList("com.anddoes.launcher");
    }
}
