/*
 * Turns incoming binder transactions into calls on ResultCallback7 methods left for subclasses to
 * implement. Each code from 2 to 13 reads an int, a Bundle, both, or a list of Bundles from the
 * parcel and then makes exactly one call. For codes 3, 10 and 11 the Bundle is read but not passed
 * on. Any other code returns false.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.play.core.internal.l;

/**
 * Binder stub whose descriptor is the callback interface named in the constructor. a dispatches
 * each incoming transaction by its code.
 */
public abstract class SplitInstallCallbackStub extends com.google.android.play.core.internal.k implements ResultCallback7 {
  public SplitInstallCallbackStub() {
    // The string given to the superclass must match the remote side's descriptor exactly; changing
    // it breaks the link with the service.
    super("com.google.android.play.core.splitinstall.protocol.ISplitInstallServiceCallback");
  }
  @Override
  protected final boolean a(int i, Parcel parcel) throws RemoteException {
    // Each case reads its arguments in the order the sender wrote them, int before Bundle; reading
    // them in another order would misread the parcel.
    switch (i) {
      case 2:
        notifyStatusWithData(parcel.readInt(), (Bundle) l.a(parcel, Bundle.CREATOR));
        return true;
      case 3: {
        int status = parcel.readInt();
        // the bundle is read off the parcel but not passed on
        l.a(parcel, Bundle.CREATOR);
        notifyStatus(status);
        return true;
      }
      case 4:
        onStatusResult(parcel.readInt(), (Bundle) l.a(parcel, Bundle.CREATOR));
        return true;
      case 5:
        onErrorResult(parcel.readInt(), (Bundle) l.a(parcel, Bundle.CREATOR));
        return true;
      case 6:
        onError((Bundle) l.a(parcel, Bundle.CREATOR));
        return true;
      case 7:
        // Code 7 reads a typed list of Bundles with Bundle.CREATOR instead of a single Bundle
        // through l.a.
        onListReceived(parcel.createTypedArrayList(Bundle.CREATOR));
        return true;
      case 8:
        onVerifyResult((Bundle) l.a(parcel, Bundle.CREATOR));
        return true;
      case 9:
        onBundleReceived((Bundle) l.a(parcel, Bundle.CREATOR));
        return true;
      case 10:
        // Codes 10 and 11 read the Bundle and ignore it, because onCancel and onFinish take no
        // arguments.
        l.a(parcel, Bundle.CREATOR);
        onCancel();
        return true;
      case 11:
        l.a(parcel, Bundle.CREATOR);
        onFinish();
        return true;
      case 12:
        onProgress((Bundle) l.a(parcel, Bundle.CREATOR));
        return true;
      case 13:
        onTaskDone((Bundle) l.a(parcel, Bundle.CREATOR));
        return true;
      default:
        // An unknown code returns false, so the transaction is reported as not handled.
        return false;
    }
  }
}
