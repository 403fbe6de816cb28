/*
 * Callback that receives a list of intents plus a PlaybackListener2 argument.
 */
package unnamed;

import android.content.Intent;

import java.util.List;

public interface IntentListCallback {
    void onIntentsReady(List<Intent> compatiableIntents, PlaybackListener2 intentHandledCallback);
}
