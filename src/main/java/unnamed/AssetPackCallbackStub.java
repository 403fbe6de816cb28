/*
 * Decodes incoming binder transactions for the asset-module service callback. The constructor
 * hands superclass k a fixed protocol name. The override a(code, parcel) maps each transaction
 * code to one of the ServiceCallback handlers, which this abstract class leaves to subclasses. For
 * each code it reads the int and Bundle arguments in the order they sit in the parcel, reading
 * each Bundle through l.a with Bundle.CREATOR, and then calls the handler. Known codes return true
 * and any other code returns false.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.play.core.internal.l;

public abstract class AssetPackCallbackStub
        extends com.google.android.play.core.internal.k implements ServiceCallback {

    public AssetPackCallbackStub() {
        super("com.google.android.play.core.assetpacks.protocol.IAssetModuleServiceCallback");
    }

    @Override
    protected final boolean a(int code, Parcel parcel) throws RemoteException {
        // Each case must read its values in the same sequence the sender wrote them, because a
        // Parcel is read positionally. Skipping a read would shift every later value.
        switch (code) {
            case 2:
                onStateChanged(parcel.readInt(), l.a(parcel, Bundle.CREATOR));
                break;
            case 3: {
                int repeatMode = parcel.readInt();
                // the trailing bundle is read but not passed on
                l.a(parcel, Bundle.CREATOR);
                onRepeatMode(repeatMode);
                break;
            }
            case 4: {
                int errorCode = parcel.readInt();
                // the trailing bundle is read but not passed on
                l.a(parcel, Bundle.CREATOR);
                onErrorCode(errorCode);
                break;
            }
            case 5:
                onQueueChanged(parcel.createTypedArrayList(Bundle.CREATOR));
                break;
            case 6:
                // Both bundles are read to keep the parcel position in step, but only the first
                // one reaches onMetadataChanged.
                Bundle mediaMetadata = l.a(parcel, Bundle.CREATOR);
                Bundle queueMetadata = l.a(parcel, Bundle.CREATOR);
                onMetadataChanged(mediaMetadata);
                break;
            case 7:
                onPlaybackInfo(l.a(parcel, Bundle.CREATOR));
                break;
            case 8: {
                Bundle requestData = l.a(parcel, Bundle.CREATOR);
                Bundle requestExtras = l.a(parcel, Bundle.CREATOR);
                onRequestDownload(requestData);
                break;
            }
            case 10: {
                Bundle event = l.a(parcel, Bundle.CREATOR);
                Bundle extras = l.a(parcel, Bundle.CREATOR);
                onSessionEvent(event);
                break;
            }
            case 11:
                // Java evaluates arguments left to right, so the first bundle in the parcel
                // becomes the first argument here and in cases 12 and 13.
                onCustomAction(l.a(parcel, Bundle.CREATOR),
                        l.a(parcel, Bundle.CREATOR)
                );
                break;
            case 12:
                onSearchResult(l.a(parcel, Bundle.CREATOR), l.a(parcel, Bundle.CREATOR));
                break;
            case 13:
                onExtrasChanged(l.a(parcel, Bundle.CREATOR),
                        l.a(parcel, Bundle.CREATOR)
                );
                break;
            case 14:
                Bundle errorData = l.a(parcel, Bundle.CREATOR);
                Bundle errorRequestData = l.a(parcel, Bundle.CREATOR);
                // Both bundles are consumed, yet onDisconnected takes no arguments. Case 15 does
                // the same with its single bundle and onStopped.
                onDisconnected();
                break;
            case 15:
                Bundle errorMetadataData = l.a(parcel, Bundle.CREATOR);
                onStopped();
                break;
            default:
                // Codes 1 and 9, and any unlisted code, end up here.
                return false;
        }
        return true;
    }
}
