/*
 * Binder callback interface through which a remote side reports a task's course: errors with or
 * without a code, lists and bundles of data, progress, completion, cancellation, verification, and
 * status notifications with or without data. Every method declares RemoteException, so callers
 * must handle a failed cross-process call.
 */
package unnamed;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

public interface ResultCallback7 extends IInterface {
    void onError(final Bundle status) throws RemoteException;

    void onErrorResult(final int code, final Bundle data) throws RemoteException;

    void onListReceived(final List<Bundle> list) throws RemoteException;

    void onCancel() throws RemoteException;

    void onFinish() throws RemoteException;

    void onProgress(final Bundle progress) throws RemoteException;

    void onTaskDone(final Bundle result) throws RemoteException;

    void onStatusResult(final int action, final Bundle data) throws RemoteException;

    void onBundleReceived(final Bundle data) throws RemoteException;

    void onVerifyResult(final Bundle result) throws RemoteException;

    void notifyStatusWithData(final int action, final Bundle data) throws RemoteException;

    void notifyStatus(final int notify) throws RemoteException;
}
