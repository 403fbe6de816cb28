package unnamed;

import android.content.Context;

/**
 * A platform that content can be shared to: its title, whether it is installed and whether it
 * supports sharing on this device.
 */
public interface ShareChannel extends ContextFeatureProvider {
    boolean isAvailable(Context context);

    boolean isSupported(Context context);

    String getTitle(Context context);
}
