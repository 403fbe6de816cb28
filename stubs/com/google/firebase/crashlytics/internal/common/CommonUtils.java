// Stand-in for Firebase (com.google.firebase app, analytics, messaging, crashlytics): no Google services here, so nothing is sent or received.
package com.google.firebase.crashlytics.internal.common;

import android.content.Context;

public class CommonUtils {
    private CommonUtils() {
    }

    /** The id of a resource of the app by name and type, 0 when there is none. */
    public static int getResourcesIdentifier(Context context, String key, String resourceType) {
        return context.getResources().getIdentifier(key, resourceType, context.getPackageName());
    }
}
