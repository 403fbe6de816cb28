/*
 * Gives native code the camera list, lens facing and supported formats from a single enumerator
 * chosen at construction, and watches USB attach and detach events for video devices while it
 * lives. Camera2 is chosen only when it is requested, allowed by the blacklist and hardware level,
 * not already given up process-wide, and supported by every camera; otherwise Camera1 is used. A
 * Camera2 request that ends on Camera1 sets the static isCamera2FallbackHappened, which
 * CameraCapturerWrapper also reads. The constructor registers the USB receiver and release
 * unregisters it.
 */
package com.netease.yunxin.lite.video.device.cameracapture;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.lava.webrtc.Logging;
import com.netease.lava.webrtc.device.HardwareLevel;
import com.netease.yunxin.lite.annotation.Keep;
import com.netease.yunxin.lite.util.CommonUtils;
import com.netease.yunxin.lite.video.device.cameracapture.core.CameraCaptureFormat;
import com.netease.yunxin.lite.video.device.cameracapture.core.CameraEnumerator;

import java.util.List;

public class CameraEnumeratorWrapper {
    private static final String TAG = "CameraEnumeratorWrapper";
    /**
     * Written by this class's constructor; once true, later enumerators and capturers skip
     * Camera2.
     */
    public static volatile boolean isCamera2FallbackHappened = false;
    /**
     * Holds the type native code asked for, so USB notifications report the original request
     * rather than the resolved one.
     */
    private volatile int nativeCameraType = 0;
    /**
     * Holds the type after the blacklist, hardware-level and fallback checks.
     */
    private volatile int camType = 0;

    private CameraEnumerator cameraEnumerator = null;
    private Context context = null;

    @CalledByNative
    @Keep
    public CameraEnumeratorWrapper(Context applicationContext, int cameraType) {
        context = applicationContext.getApplicationContext();
        nativeCameraType = cameraType;

        // Camera type 1 is Camera1, camera type 2 is Camera2.
        if (Camera2Enumerator.isCamera2BlackList() || HardwareLevel.level() < 2) {
            camType = 1;
            Logging.w(TAG, "device in Camera2 BlackList or build version too low, use Camera1!");
        } else {
            camType = cameraType;
        }

        if (isCamera2FallbackHappened) {
            camType = 1;
            Logging.w(TAG, "Camera2 Fallback Happened, use Camera1!");
        }

        switch (camType) {
            case 2:
                // A null name makes isSupported check every camera, even after a USB detach.
                if (Camera2Enumerator.isSupported(applicationContext, null)) {
                    cameraEnumerator = new Camera2Enumerator(applicationContext);
                } else {
                    cameraEnumerator = new Camera1Enumerator();
                }
                break;
            case 1:
            default:
                cameraEnumerator = new Camera1Enumerator();
                break;
        }

        // The fallback is recorded only when native code asked for 2 and got Camera1, whether the
        // cause was the blacklist, the hardware level, an earlier fallback or a LEGACY camera.
        if (nativeCameraType == 2 && cameraEnumerator instanceof Camera1Enumerator) {
            isCamera2FallbackHappened = true;
        }

        enableListenerDeviceChange(true);
    }

    @CalledByNative
    @Keep
    public int getDeviceFacing(String name) {
        if (cameraEnumerator != null) {
            return cameraEnumerator.getDeviceFacing(name);
        } else {
            return -1;
        }
    }

    @CalledByNative
    @Keep
    public String[] getDeviceNames() {
        if (cameraEnumerator != null) {
            return cameraEnumerator.getDeviceNames();
        } else {
            return null;
        }
    }

    @CalledByNative
    @Keep
    public List<CameraCaptureFormat> getSupportedFormats(String name) {
        if (cameraEnumerator != null) {
            return cameraEnumerator.getSupportedFormats(name);
        } else {
            return null;
        }
    }

    @Keep
    public static native void usbDeviceChange(boolean isConnected, int cameraType);

    @CalledByNative
    @Keep
    public void release() {
        // Undoes the registration made in the constructor; the platform throws when unregistering
        // a receiver that isn't registered, so release should run once per instance.
        enableListenerDeviceChange(false);
    }

    private BroadcastReceiver usbChangeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Intents without a device, or whose device has no video-class interface, are ignored.
            UsbDevice usbDevice = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
            if (usbDevice == null) {
                return;
            }

            String action = intent.getAction();
            boolean isCamera = false;
            int count = usbDevice.getInterfaceCount();
            for (int index = 0; index < count; index++) {
                if (usbDevice.getInterface(index).getInterfaceClass() == UsbConstants.USB_CLASS_VIDEO) {
                    isCamera = true;
                    break;
                }
            }

            if (!isCamera) {
                return;
            }

            if (UsbManager.ACTION_USB_DEVICE_DETACHED.equals(action)) {
                // mark that a USB camera has been detached
                Camera2Enumerator.onUsbCameraDeviceDetached();
            }

            Logging.i(TAG, "usbDeviceChange: " + action + " usbDevice: "
                    + usbDevice.getDeviceName() + "nativeCameraType: " + nativeCameraType);
            // Marks Camera1's cached list as stale, then tells native code whether the device was
            // attached (true) or detached (false), along with nativeCameraType.
            Camera1Enumerator.requiresCameraCacheRefresh();
            usbDeviceChange(UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action), nativeCameraType);
        }
    };

    private void enableListenerDeviceChange(boolean enable) {
        if (context == null) {
            return;
        }

        Logging.i(TAG, "enableListenerDeviceChange , enable: " + enable);
        if (!enable) {
            context.unregisterReceiver(usbChangeReceiver);
        } else {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
            intentFilter.addAction(UsbManager.ACTION_USB_DEVICE_DETACHED);
            CommonUtils.safeRegisterReceiver(context, usbChangeReceiver, intentFilter);
        }
    }
}
