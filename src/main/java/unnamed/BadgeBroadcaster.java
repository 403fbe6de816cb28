/*
 * Sends a badge update as a broadcast to every receiver that matches an intent, giving each
 * receiving package its own explicit copy. On API 26 and later, sendBadgeBroadcast first tries a
 * copy that carries the shared badge action. If nothing resolves it, it falls back to the given
 * intent. sendToAllReceivers throws DecodeException when the query finds no receivers, and
 * queryBadgeReceivers turns a null package-manager result into an empty list.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import java.util.Collections;
import java.util.List;

public class BadgeBroadcaster {
    public static void sendBadgeBroadcast(Context context, Intent intent) throws DecodeException {
        boolean sent = false;
        if (Build.VERSION.SDK_INT >= 26) {
            // The action is set on a copy so the caller's intent keeps its own action for the
            // fallback below.
            Intent oreoIntent = new Intent(intent);
            oreoIntent.setAction("me.leolin.shortcutbadger.BADGE_COUNT_UPDATE");
            try {
                sendToAllReceivers(context, oreoIntent);
                sent = true;
            } catch (DecodeException ignored) {
                // No receiver for the badge action; fall back to the original intent.
            }
        }
        // The fallback runs on older APIs, or when the badge action had no receivers; a
        // DecodeException from it reaches the caller.
        if (!sent) {
            sendToAllReceivers(context, intent);
        }
    }

    public static void sendToAllReceivers(Context context, Intent intent)
        throws DecodeException {
        List<ResolveInfo> resolveInfoList = queryBadgeReceivers(context, intent);
        // An empty result throws so the caller can tell that nothing received the broadcast; an
        // intent that no package handles never fails silently.
        if (resolveInfoList.size() == 0) {
            throw new DecodeException("unable to resolve intent: " + intent.toString());
        }

        for (ResolveInfo resolveInfo : resolveInfoList) {
            if (resolveInfo == null) {
                continue;
            }

            // Each receiver gets a separate copy pinned to its package. Setting the package on one
            // shared intent would leave only the last package on it.
            Intent receiverIntent = new Intent(intent);
            receiverIntent.setPackage(resolveInfo.activityInfo.packageName);
            context.sendBroadcast(receiverIntent);
        }
    }

    public static List<ResolveInfo> queryBadgeReceivers(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfoList = packageManager.queryBroadcastReceivers(intent, 0);
        // A null from queryBroadcastReceivers becomes an empty list, so callers can check size
        // without a null test.
        return resolveInfoList == null ? Collections.<ResolveInfo>emptyList() : resolveInfoList;
    }
}
