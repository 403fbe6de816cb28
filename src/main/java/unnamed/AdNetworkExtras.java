/*
 * Deprecated marker interface that adds no members to the mediation NetworkExtras type it extends.
 */
package unnamed;

import com.google.android.gms.ads.mediation.NetworkExtras;

@Deprecated
public interface AdNetworkExtras extends NetworkExtras {}
