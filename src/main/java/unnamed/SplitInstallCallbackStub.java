package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder stub whose descriptor is the callback interface named in the constructor. C dispatches
 * each incoming transaction by its code.
 */
public abstract class SplitInstallCallbackStub extends com.google.android.play.core.internal.j0 implements ResultCallback7 {
  public SplitInstallCallbackStub() {
    super("com.google.android.play.core.splitinstall.protocol.ISplitInstallServiceCallback");
  }
  @Override
  protected final boolean C(int i, Parcel parcel) throws RemoteException {
    // Each case must read fields in the order the sender wrote them, the int status first and then
    // the Bundle.
    switch (i) {
      case 2:
        notifyStatusWithData(parcel.readInt(), (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR));
        return true;
      case 3: {
        int status = parcel.readInt();
        // the bundle is read off the parcel but not passed on
        ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        notifyStatus(status);
        return true;
      }
      case 4:
        onStatusResult(parcel.readInt(), (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR));
        return true;
      case 5:
        onErrorResult(parcel.readInt(), (Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR));
        return true;
      case 6:
        onError((Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR));
        return true;
      case 7:
        onListReceived(parcel.createTypedArrayList(Bundle.CREATOR));
        return true;
      case 8:
        onVerifyResult((Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR));
        return true;
      case 9:
        onBundleReceived((Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR));
        return true;
      case 10:
        // The Bundle is read even though it is unused, as in case 3.
        ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        onCancel();
        return true;
      case 11:
        ParcelUtils.readParcelable(parcel, Bundle.CREATOR);
        onFinish();
        return true;
      case 12:
        onProgress((Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR));
        return true;
      case 13:
        onTaskDone((Bundle) ParcelUtils.readParcelable(parcel, Bundle.CREATOR));
        return true;
      // Unknown codes return false and leave handling to the caller.
      default:
        return false;
    }
  }
}
