// Stand-in for Google Play services (com.google.android.gms): no Play services on this device, so ads, sign-in and ids are unavailable.
package com.google.android.gms.common.annotation;

import java.lang.annotation.Documented;

/** Marks what an SDK keeps from shrinking. */
@Documented
public @interface KeepForSdk {
}
