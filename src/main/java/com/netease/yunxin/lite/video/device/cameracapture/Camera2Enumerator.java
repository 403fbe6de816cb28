/*
 * Lists Camera2 devices and reports what each can do: ids, lens facing, output sizes paired with a
 * maximum frame rate, and whether Camera2 should be used at all. Queries go through the system
 * CameraManager taken from the context. Read failures are logged and turned into empty lists, null
 * or -1 instead of being thrown. Frame rates are kept in thousandths of a frame per second, so 30
 * fps travels as 30000; getSupportedFormats takes that value from the stream map's minimum frame
 * duration or, failing that, from the largest AE target range. isSupported and isCamera2BlackList
 * are static gates that callers consult before creating an instance, and a static flag set by
 * onUsbCameraDeviceDetached changes which cameras isSupported examines.
 */
package com.netease.yunxin.lite.video.device.cameracapture;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.os.SystemClock;
import android.util.AndroidException;
import android.util.Range;
import android.util.Size;

import com.netease.lava.webrtc.Logging;
import com.netease.yunxin.lite.video.device.cameracapture.core.CameraCaptureFormat;
import com.netease.yunxin.lite.video.device.cameracapture.core.CameraEnumerator;
import com.netease.yunxin.lite.video.device.cameracapture.core.CameraFrameRateRange;
import com.netease.yunxin.lite.video.device.cameracapture.core.CameraVideoCapturer;

import java.util.ArrayList;
import java.util.List;

@TargetApi(21)
public class Camera2Enumerator implements CameraEnumerator {
    private final static String TAG = "Camera2Enumerator";
    /**
     * Turns a minimum frame duration in nanoseconds into frames per second in getSupportedFormats.
     */
    private final static double NANO_SECONDS_PER_SECOND = 1.0e9;
    /**
     * Set by onUsbCameraDeviceDetached and cleared nowhere in this class; while it is set and a
     * name is given, isSupported inspects only that camera instead of every camera.
     */
    private static volatile boolean usbCameraDeviceDetached = false;

    final Context context;
    final CameraManager cameraManager;

    public Camera2Enumerator(Context context) {
        this.context = context;
        this.cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
    }

    /**
     * Scales both bounds of each range by unitFactor and keeps the input order; with unitFactor
     * 1000 a range [15, 30] becomes CameraFrameRateRange(15000, 30000).
     */
    public static List<CameraFrameRateRange> convertFramerates(
            Range<Integer>[] arrayRanges, int unitFactor) {
        final List<CameraFrameRateRange> ranges = new ArrayList<>();
        for (Range<Integer> range : arrayRanges) {
            ranges.add(new CameraFrameRateRange(
                range.getLower() * unitFactor, range.getUpper() * unitFactor));
        }
        return ranges;
    }

    private static List<com.netease.lava.webrtc.Size> convertSizes(Size[] cameraSizes) {
        final List<com.netease.lava.webrtc.Size> sizes = new ArrayList<>();
        for (Size size : cameraSizes) {
            sizes.add(new com.netease.lava.webrtc.Size(size.getWidth(), size.getHeight()));
        }
        return sizes;
    }

    /**
     * Returns null rather than throwing when the camera can't be read, which getDeviceFacing maps
     * to -1.
     */
    private CameraCharacteristics getCameraCharacteristics(String deviceName) {
        try {
            return cameraManager.getCameraCharacteristics(deviceName);
        } catch (CameraAccessException|RuntimeException e) {
            Logging.e(TAG, "Camera access exception: " + e);
            return null;
        }
    }

    /**
     * Finds the position of cameraName in the manager's id list by exact string match; -1 when the
     * manager is null, the list is null or unreadable, or the name is absent. For ids ["0", "1",
     * "2"] and "1" the result is 1.
     */
    public static int getDeviceIndexByName(CameraManager mCamera2Manager, String cameraName) {
        if (mCamera2Manager == null) {
            Logging.e(TAG, "CameraManager is null.");
            return -1;
        }
        String[] cameraIdList;
        try {
            cameraIdList = mCamera2Manager.getCameraIdList();
            if (cameraIdList == null) {
                Logging.e(TAG, "Get Camera ID list is null.");
                return -1;
            }
        } catch (AndroidException e) {
            Logging.e(TAG, "Camera access exception: " + e);
            return -1;
        }
        int index = 0;
        for (; index < cameraIdList.length; index++) {
            if (cameraName.equals(cameraIdList[index])) {
                return index;
            }
        }
        return -1;
    }

    /**
     * Looks only at the first range to decide whether bounds need scaling to thousandths: an upper
     * bound below 1000, as in [15, 30], yields 1000, while a bound such as 30000 yields 1. An
     * empty array also yields 1000.
     */
    public static int getFpsUnitFactor(Range<Integer>[] fpsRanges) {
        if (fpsRanges.length == 0) {
            return 1000;
        }
        return fpsRanges[0].getUpper() < 1000 ? 1000 : 1;
    }

    /**
     * Takes the output sizes the stream map lists for SurfaceTexture and converts them one to one,
     * in the same order, to the library Size type.
     */
    public static List<com.netease.lava.webrtc.Size> getSupportedSizes(
            CameraCharacteristics cameraCharacteristics) {
        final StreamConfigurationMap streamMap =
                cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        final int supportLevel =
                cameraCharacteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);

        final android.util.Size[] nativeSizes = streamMap.getOutputSizes(SurfaceTexture.class);
        final List<com.netease.lava.webrtc.Size> sizes = convertSizes(nativeSizes);

        return sizes;
    }

    /**
     * Returns true when any one rule matches, and later rules never reset an earlier match. Device
     * and model pairs are compared ignoring case. Inside the last manufacturer check the model
     * list is case-sensitive: the first four entries match as substrings, so suffixed variants are
     * included, and the rest must match exactly.
     */
    public static boolean isCamera2BlackList() {
        boolean isBlackList = false;
        if (Build.DEVICE.equalsIgnoreCase("ocean") && Build.MODEL.equalsIgnoreCase("oe106")) {
            isBlackList = true;
        }
        if (Build.DEVICE.equalsIgnoreCase("trident") && Build.MODEL.equalsIgnoreCase("de106")) {
            isBlackList = true;
        }
        if (Build.DEVICE.equalsIgnoreCase("shark") && Build.MODEL.equalsIgnoreCase("skr-a0")) {
            isBlackList = true;
        }
        if (Build.DEVICE.equalsIgnoreCase("on7xelte") && Build.MODEL.equalsIgnoreCase("SM-G610F")) {
            isBlackList = true;
        }
        if (Build.DEVICE.equalsIgnoreCase("m2c") && Build.MODEL.equalsIgnoreCase("M578CA")) {
            isBlackList = true;
        }

        if (Build.DEVICE.equalsIgnoreCase("hnnem-h")) {
            isBlackList = true;
        }
        if (Build.MANUFACTURER.equalsIgnoreCase("oneplus")) {
            isBlackList = true;
        }

        // some samsung devices
        if (Build.MANUFACTURER.equalsIgnoreCase("samsung")) {
            String buildModel = Build.MODEL;
            if (buildModel != null && (
                buildModel.contains("SM-G930") ||
                buildModel.contains("SM-G935") ||
                buildModel.contains("SM-G950") ||
                buildModel.contains("SM-G955") ||
                buildModel.equals("SM-G892A") ||
                buildModel.equals("SM-G892U") ||
                buildModel.equals("SC-02H") ||
                buildModel.equals("SC-02J") ||
                buildModel.equals("SC-03J") ||
                buildModel.equals("SCV33") ||
                buildModel.equals("SCV35") ||
                buildModel.equals("SCV36"))) {
                isBlackList = true;
            }
        }

        return isBlackList;
    }

    /**
     * Returns false if a checked camera reports LEGACY hardware level or if reading
     * characteristics fails, and true otherwise.
     */
    public static boolean isSupported(Context context, String deviceName) {
        CameraManager cameraManager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);

        try {
            // After a USB camera detach, and with a name given, only that device is examined.
            // Otherwise every listed id is examined, and the first LEGACY one is logged and ends
            // the check with false.
            if (usbCameraDeviceDetached && deviceName != null) {
                CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(deviceName);
                int supportLevel =
                characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                if (supportLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                    printHWSupportLevel(deviceName, supportLevel);
                    return false;
                }
            } else {
                for (String cameraId : cameraManager.getCameraIdList()) {
                    CameraCharacteristics characteristics = cameraManager.getCameraCharacteristics(cameraId);
                    int supportLevel =
                        characteristics.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
                    if (supportLevel == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                        printHWSupportLevel(cameraId, supportLevel);
                        return false;
                    }
                } // for
            }
            return true;
        } catch (CameraAccessException|RuntimeException e) {
            Logging.e(TAG, "Camera access exception: " + e);
            return false;
        }
    }

    @Override
    public int getDeviceFacing(String deviceName) {
        CameraCharacteristics characteristics = getCameraCharacteristics(deviceName);
        return (characteristics != null) ? characteristics.get(CameraCharacteristics.LENS_FACING) : -1;
    }

    @Override
    public String[] getDeviceNames() {
        try {
            return cameraManager.getCameraIdList();
        } catch (AndroidException e) {
            Logging.e(TAG, "Camera access exception: " + e);
            return new String[] {};
        }
    }

    @Override
    public List<CameraCaptureFormat> getSupportedFormats(String deviceName) {
        long startTime = SystemClock.elapsedRealtime();
        CameraCharacteristics cameraCharacteristics;
        try {
            cameraCharacteristics = cameraManager.getCameraCharacteristics(deviceName);
        } catch (Exception e) {
            Logging.e(TAG, "getCameraCharacteristics(): " + e);
            return new ArrayList<CameraCaptureFormat>();
        }

        final StreamConfigurationMap streamMap =
                cameraCharacteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

        final Range<Integer>[] fpsRanges =
                cameraCharacteristics.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
        final List<CameraFrameRateRange> framerateRanges =
                convertFramerates(fpsRanges, getFpsUnitFactor(fpsRanges));
        final List<com.netease.lava.webrtc.Size> sizes = getSupportedSizes(cameraCharacteristics);

        // The fallback maximum is the highest upper bound over all scaled AE ranges, for example
        // 30000 for ranges [15000, 15000] and [7000, 30000].
        int defaultMaxFps = 0;
        for (CameraFrameRateRange range : framerateRanges) {
            defaultMaxFps = Math.max(defaultMaxFps, range.max);
        }

        final List<CameraCaptureFormat> formatList = new ArrayList<CameraCaptureFormat>();
        for (com.netease.lava.webrtc.Size size : sizes) {
            // Zero means no duration was obtained, so the fallback maximum applies.
            long minFrameDurationNs = 0;
            try {
                minFrameDurationNs = streamMap.getOutputMinFrameDuration(
                        SurfaceTexture.class, new android.util.Size(size.width, size.height));
            } catch (Exception e) {
                // Ignore silently; the maximum fps of the ranges is used instead.
            }
            // A duration of 33,333,333 ns gives 1e9 / 33,333,333 ≈ 30.0, rounded to 30 and scaled
            // to 30000, the same unit as the ranges. Rounding happens before scaling, so 29.97 fps
            // becomes 30000, not 29970.
            final int maxFps =
                    (minFrameDurationNs == 0) ? defaultMaxFps : (int) Math.round(NANO_SECONDS_PER_SECOND / minFrameDurationNs) * 1000;

            formatList.add(new CameraCaptureFormat(size.width, size.height, 0, maxFps));
            Logging.i(
                TAG, "Format: " + size.width + "x" + size.height + "@" + maxFps);
        }

        Logging.i(TAG, "Get supported formats for camera index "
                       + deviceName + " done."
                + " Time spent: " + (SystemClock.elapsedRealtime() - startTime) + " ms.");
        return formatList;
    }

    /**
     * Called from the USB receiver in CameraEnumeratorWrapper when a device with a video-class
     * interface is detached.
     */
    public static void onUsbCameraDeviceDetached() {
        usbCameraDeviceDetached = true;
    }

    /**
     * Only logs the level; values outside the five listed levels print "Unknown".
     */
    private static void printHWSupportLevel(String name, int supportLevel) {
        String hardWareLevel = "Unknown";
        switch (supportLevel) {
            case CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LIMITED:
                hardWareLevel = "LIMITED:device represents the baseline feature set";
                break;
            case CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL:
                hardWareLevel = "FULL:device is capable of supporting advanced imaging applications.";
                break;
            case CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY:
                hardWareLevel = "LEGACY:device has very limited capabilities";
                break;
            case CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_3:
                hardWareLevel = "LEVEL_3:device is capable of YUV reprocessing and RAW data capture,in addition to FULL-Level";
                break;
            case CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_EXTERNAL:
                hardWareLevel = "EXTERNAL:device identical to a LIMITED level device,which is backed by an external camera";
                break;
            default:
                break;
        }
        Logging.i(TAG,
                "CameraID: " + name + ", Camera2 support level:" + hardWareLevel);
    }

    @Override
    public CameraVideoCapturer createCapturer(
            String deviceName, CameraVideoCapturer.CameraEventsHandler eventsHandler) {
        return new Camera2Capturer(context, deviceName, eventsHandler, true /* captureToTexture */,
            false /* cameraHQ */,
            true /* cameraFpsUp */,
            -1 /* cameraStabilizationMode */);
    }
}
