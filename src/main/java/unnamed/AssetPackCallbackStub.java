package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

public abstract class AssetPackCallbackStub
        extends com.google.android.play.core.internal.j0 implements ServiceCallback {

    /**
     * The descriptor string names the remote callback interface and must match what the sender
     * writes.
     */
    public AssetPackCallbackStub() {
        super("com.google.android.play.core.assetpacks.protocol.IAssetModuleServiceCallback");
    }

    @Override
    protected final boolean C(int code, Parcel parcel) throws RemoteException {
        // Values come off the parcel strictly in order, so every bundle the sender wrote is read
        // even when it is unused. Skipping one would shift every later read.
        switch (code) {
            case 2:
                onStateChanged(parcel.readInt(), ParcelUtils.readParcelable(parcel, Bundle.CREATOR));
                break;
            case 3: {
                int repeatMode = parcel.readInt();
                // the trailing bundle is read but not passed on
                ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                onRepeatMode(repeatMode);
                break;
            }
            case 4: {
                int errorCode = parcel.readInt();
                // the trailing bundle is read but not passed on
                ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                onErrorCode(errorCode);
                break;
            }
            case 5:
                onQueueChanged(parcel.createTypedArrayList(Bundle.CREATOR));
                break;
            case 6:
                Bundle mediaMetadata = ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                Bundle queueMetadata = ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                onMetadataChanged(mediaMetadata);
                break;
            case 7:
                onPlaybackInfo(ParcelUtils.readParcelable(parcel, Bundle.CREATOR));
                break;
            case 8: {
                Bundle requestData = ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                Bundle requestExtras = ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                onRequestDownload(requestData);
                break;
            }
            case 10: {
                Bundle event = ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                Bundle extras = ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                onSessionEvent(event);
                break;
            }
            case 11:
                // Java evaluates arguments left to right, so the first bundle read becomes the
                // first argument.
                onCustomAction(ParcelUtils.readParcelable(parcel, Bundle.CREATOR),
                        ParcelUtils.readParcelable(parcel, Bundle.CREATOR)
                );
                break;
            case 12:
                onSearchResult(ParcelUtils.readParcelable(parcel, Bundle.CREATOR), ParcelUtils.readParcelable(parcel, Bundle.CREATOR));
                break;
            case 13:
                onExtrasChanged(ParcelUtils.readParcelable(parcel, Bundle.CREATOR),
                        ParcelUtils.readParcelable(parcel, Bundle.CREATOR)
                );
                break;
            case 14:
                Bundle errorData = ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                Bundle errorRequestData = ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                // Both bundles are consumed before the call even though neither is passed on.
                onDisconnected();
                break;
            case 15:
                Bundle errorMetadataData = ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
                onStopped();
                break;
            default:
                return false;
        }
        return true;
    }
}
