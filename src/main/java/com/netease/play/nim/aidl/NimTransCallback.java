package com.netease.play.nim.aidl;

import android.os.IInterface;
import android.os.RemoteException;

/**
 * The reply channel of one request to the NIM service: each reply carries its stage in
 * requestCode (1 started, 2 success, 3 error).
 */
public interface NimTransCallback extends IInterface {

    void reply(NimTransObj obj) throws RemoteException;
}
