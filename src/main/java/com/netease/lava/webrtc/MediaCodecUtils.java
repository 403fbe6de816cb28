/*
 * Helpers that decide whether an Android MediaCodec can serve a given video job: checks of size,
 * bitrate and frame rate against its VideoCapabilities, choice of an input color format from
 * priority lists, and default format properties per codec type. It also keeps a process-wide count
 * of live codecs per component name, one map for encoders and one for decoders, read and written
 * under one lock. The counts only track the device's instance limits if checkCodecInstances runs
 * before a codec is created, addCodecInstances once it exists and removeCodecInstances when it is
 * released.
 */
package com.netease.lava.webrtc;

import android.media.MediaCodecInfo;
import android.os.Build;
import android.util.Range;

import java.util.HashMap;
import java.util.Map;

class MediaCodecUtils {

    private static final String TAG = "MediaCodecUtils";

    // Prefixes for supported hardware encoder/decoder component names.
    static final String EXYNOS_PREFIX = "OMX.Exynos.";
    static final String INTEL_PREFIX = "OMX.Intel.";
    static final String NVIDIA_PREFIX = "OMX.Nvidia.";
    static final String QCOM_PREFIX = "OMX.qcom.";
    static final String MS_PREFIX = "OMX.MS.";
    static final String MTK_PREFIX = "OMX.MTK.";
    static final String HISI_PREFIX = "OMX.hisi.";
    static final String K3_PREFIX = "OMX.k3.";
    static final String AMLOGIC_PREFIX = "OMX.amlogic.";
    static final String RK_PREFIX = "OMX.rk.";
    static final String IMG_PREFIX = "OMX.IMG.TOPAZ.";

    static final String[] SOFTWARE_IMPLEMENTATION_PREFIXES = {
            "OMX.google.", "OMX.SEC."};

    /**
     * Live instance count per component name; the methods here touch these maps only while holding
     * codecInstanceLock, and a name with no entry counts as zero.
     */
    static Map<String, Integer> currentEncodeInstancesMap = new HashMap<>();
    static Map<String, Integer> currentDecodeInstancesMap = new HashMap<>();
    /**
     * One lock guards both maps, so a read-and-update on either map within one call is never
     * interleaved with another thread's.
     */
    static Object codecInstanceLock = new Object();

    static void addCodecInstances(boolean isEncoder, String name) {
        synchronized (codecInstanceLock) {
            String codecType = (isEncoder) ? "[encoder] " : "[decoder] ";
            Map<String, Integer> codecInstancesMap = null;
            if (isEncoder) {
                codecInstancesMap = MediaCodecUtils.currentEncodeInstancesMap;
            } else {
                codecInstancesMap = MediaCodecUtils.currentDecodeInstancesMap;
            }

            // A null name is ignored and never counted.
            if (codecInstancesMap == null || name == null)
                return;
            int currentCodecInstancesCount = 0;
            // A name seen for the first time starts from 0, so the first add stores 1.
            if (codecInstancesMap.containsKey(name)) {
                currentCodecInstancesCount = codecInstancesMap.get(name);
            }
            currentCodecInstancesCount++;
            codecInstancesMap.put(name, currentCodecInstancesCount);
            Logging.i(TAG, codecType + "addCodecInstances-done: currentCodecInstancesCount: " + currentCodecInstancesCount);
        }
    }

    static boolean checkBitrate(MediaCodecInfo.CodecCapabilities capabilities, int bitrate) {
        MediaCodecInfo.VideoCapabilities videoCaps = capabilities.getVideoCapabilities();
        // Without video capabilities the codec cannot be checked as a video codec, so it is
        // rejected; a missing range, below, is treated as no limit and accepted.
        if (videoCaps == null) {
            Logging.w(TAG, "VideoCapabilities is NULL");
            return false;
        }
        Range<Integer> bitrateRange = videoCaps.getBitrateRange();
        if (bitrateRange == null) {
            Logging.w(TAG, "bitrateRange is NULL");
            return true;
        }
        // Range.contains includes both bounds, so a bitrate equal to the upper limit passes.
        if (bitrateRange.contains(bitrate))
            return true;
        return false;
    }

    static boolean checkCodecInstances(MediaCodecInfo.CodecCapabilities capabilities, boolean isEncoder, String name) {
        synchronized (codecInstanceLock) {
            String codecType = (isEncoder) ? "[encoder] " : "[decoder] ";
            // Null capabilities give no limit to test against, so the check passes.
            if (capabilities != null) {
                int maxInstances = capabilities.getMaxSupportedInstances();
                int currentInstances = getCodecInstances(isEncoder, name);
                //1.check if encoder instances is more than codec's capabilities,if true return false.
                if (currentInstances >= maxInstances) {
                    Logging.w(TAG,
                            codecType + "checkCodecInstances: currentInstances: " + currentInstances + " is out of range, maxInstances is " + maxInstances);
                    return false;
                }
            }
            return true;
        }

    }

    /**
     * Resets every count for one direction at once, regardless of which codecs are still open.
     */
    static void cleanCodecInstances(boolean isEncorder) {
        synchronized (codecInstanceLock) {
            Map<String, Integer> codecInstancesMap = null;
            if (isEncorder) {
                codecInstancesMap = MediaCodecUtils.currentEncodeInstancesMap;
            } else {
                codecInstancesMap = MediaCodecUtils.currentDecodeInstancesMap;
            }
            if (codecInstancesMap != null) {
                codecInstancesMap.clear();
            }
        }

    }

    /**
     * Returns 0 for a null name or for a name never added or already removed.
     */
    static int getCodecInstances(boolean isEncoder, String name) {
        synchronized (codecInstanceLock) {
            Map<String, Integer> codecInstancesMap = null;
            if (isEncoder) {
                codecInstancesMap = MediaCodecUtils.currentEncodeInstancesMap;
            } else {
                codecInstancesMap = MediaCodecUtils.currentDecodeInstancesMap;
            }

            if (codecInstancesMap == null || name == null)
                return 0;
            int currentCodecInstancesCount = 0;
            if (codecInstancesMap.containsKey(name)) {
                currentCodecInstancesCount = codecInstancesMap.get(name);
            }

            return currentCodecInstancesCount;
        }

    }

    // Util class.
    private MediaCodecUtils() {
    }

    /**
     * Same rules as checkBitrate: missing video capabilities reject, a missing frame-rate range
     * accepts, and both bounds are inclusive.
     */
    static boolean checkFrameRate(MediaCodecInfo.CodecCapabilities capabilities, int fps) {
        MediaCodecInfo.VideoCapabilities videoCaps = capabilities.getVideoCapabilities();
        if (videoCaps == null) {
            Logging.w(TAG, "VideoCapabilities is NULL");
            return false;
        }
        Range<Integer> frameRateRange = videoCaps.getSupportedFrameRates();
        if (frameRateRange == null) {
            Logging.w(TAG, "frameRateRange is NULL");
            return true;
        }
        if (frameRateRange.contains(fps))
            return true;
        return false;
    }

    static boolean checkSize(MediaCodecInfo.CodecCapabilities capabilities, int width, int height, int size) {
        // Read only for the log message below.
        int SDK_INT = Build.VERSION.SDK_INT;

        MediaCodecInfo.VideoCapabilities videoCaps = capabilities.getVideoCapabilities();
        if (videoCaps == null) {
            Logging.w(TAG, "VideoCapabilities is NULL");
            return false;
        }

        // Accept the size in either orientation.
        if (!videoCaps.isSizeSupported(width, height) && !videoCaps.isSizeSupported(height, width)) {
            Logging.w(TAG, "checkSize：Size not Supported width:" + width + " height:" + height + " SDK_INT: "
                    + SDK_INT);
            return false;
        }
        return true;
    }

    /**
     * Matches on exact equality of the MIME string, so any difference in case or extra parameters
     * means no match.
     */
    static boolean codecSupportsType(MediaCodecInfo info, VideoCodecType type) {
        for (String mimeType : info.getSupportedTypes()) {
            if (type.mimeType().equals(mimeType)) {
                return true;
            }
        }
        return false;
    }

    static int getMaxSupportedInstances(MediaCodecInfo.CodecCapabilities capabilities) {
        if (capabilities != null) {
            return capabilities.getMaxSupportedInstances();
        } else {
            // A null capabilities object is reported as having no instance limit.
            return Integer.MAX_VALUE;
        }
    }

    // Color formats supported by encoder/decoder - should be ordered in desired priority order.
    static final int[] DECODER_COLOR_FORMATS =
            new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar,
                    MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar,
                    2141391872, // Qualcomm YUV420 semi-planar
                    MediaCodecUtils.COLOR_HISENSE_S7_FormatYUV420SemiPlanar_NV21,
                    MediaCodecUtils.COLOR_QCOM_FORMATYVU420PackedSemiPlanar32m4ka,
                    MediaCodecUtils.COLOR_QCOM_FORMATYVU420PackedSemiPlanar16m4ka,
                    MediaCodecUtils.COLOR_QCOM_FORMATYVU420PackedSemiPlanar64x32Tile2m8ka,
                    MediaCodecUtils.COLOR_QCOM_FORMATYUV420PackedSemiPlanar32m};
    /**
     * Shorter list for encoder input; selectColorFormat tries entries in this order, so the first
     * one the codec offers wins.
     */
    static final int[] ENCODER_COLOR_FORMATS = {MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar,
            MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar,
            2141391872, // Qualcomm YUV420 semi-planar
            MediaCodecUtils.COLOR_QCOM_FORMATYUV420PackedSemiPlanar32m};

    // Texture input is fed to the codec through a Surface.
    static final int[] TEXTURE_COLOR_FORMATS = getTextureColorFormats();

    private static int[] getTextureColorFormats() {
        return new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface};
    }

    /**
     * These are compile-time constants, so the arrays above get their values even though they are
     * declared later in the class.
     */
    static final int COLOR_QCOM_FORMATYUV420PackedSemiPlanar32m = 0x7FA30C04;  // 2141391876  COLOR_QCOM_FORMATYUV420PackedSemiPlanar32m
    static final int COLOR_QCOM_FORMATYVU420PackedSemiPlanar16m4ka = 0x7FA30C02; // 2141391874
    static final int COLOR_QCOM_FORMATYVU420PackedSemiPlanar32m4ka = 0x7FA30C01; // 2141391873
    static final int COLOR_QCOM_FORMATYVU420PackedSemiPlanar64x32Tile2m8ka = 0x7FA30C03; // 2141391875
    static final int COLOR_HISENSE_S7_FormatYUV420SemiPlanar_NV21 = 47;

    /**
     * VP8, VP9 and H265 get an empty map, and H264 gets its defaults for the chosen profile; any
     * other type throws IllegalArgumentException.
     */
    static Map<String, String> getCodecProperties(VideoCodecType type, boolean highProfile) {
        switch (type) {
            case VP8:
            case VP9:
            case H265:
                return new HashMap<>();
            case H264:
                return H264Utils.getDefaultH264Params(highProfile);
            default:
                throw new IllegalArgumentException("Unsupported codec: " + type);
        }
    }

    static void printMetadata(MediaCodecInfo.CodecCapabilities capabilities) {
        Range<Integer> widths = capabilities.getVideoCapabilities().getSupportedWidths();
        Range<Integer> heights = capabilities.getVideoCapabilities().getSupportedHeights();
        Range<Integer> framerates = capabilities.getVideoCapabilities().getSupportedFrameRates();
        Range<Integer> bitrates = capabilities.getVideoCapabilities().getBitrateRange();

        // Logs the detail line only when all four ranges are present; the alignments and the
        // instance limit are read only in that case.
        if (widths == null || heights == null || framerates == null || bitrates == null){
            Logging.w(TAG, "null mediacodec metadata.");
        }else {
            int widthAlignment = capabilities.getVideoCapabilities().getWidthAlignment();
            int heightAlignment = capabilities.getVideoCapabilities().getHeightAlignment();
            int instances = capabilities.getMaxSupportedInstances();
            Logging.d(TAG,
                    "supported widths Range" + ":[" + widths.getLower() + "," + widths.getUpper() +
                            "], height Range" + ":[" + heights.getLower() + "," + heights.getUpper() +
                            "], fps range" + ":[" + framerates.getLower() + "," + framerates.getUpper() +
                            "], bitrate range" + ": [" + bitrates.getLower() + "," + bitrates.getUpper() +
                            "], widthAlignment:" + widthAlignment + " heightAlignment:" + heightAlignment +
                            " maxEncoderInstance" + ":" + instances);
        }
    }

    static void removeCodecInstances(boolean isEncoder, String name) {
        synchronized (codecInstanceLock) {
            String codecType = (isEncoder) ? "[encoder] " : "[decoder] ";
            Map<String, Integer> codecInstancesMap = null;
            if (isEncoder) {
                codecInstancesMap = MediaCodecUtils.currentEncodeInstancesMap;
            } else {
                codecInstancesMap = MediaCodecUtils.currentDecodeInstancesMap;
            }

            // A null name is ignored, as in addCodecInstances.
            if (codecInstancesMap == null || name == null)
                return;
            int currentCodecInstancesCount = 0;
            if (codecInstancesMap.containsKey(name)) {
                currentCodecInstancesCount = codecInstancesMap.get(name);
            }
            // A missing or zero count cannot go lower, so the entry is dropped instead of being
            // stored as negative; otherwise it is decremented, so 2 becomes 1.
            if (currentCodecInstancesCount < 1) {
                Logging.w(TAG, codecType + "Can not remove Codec Instance,because currentCodecInstancesCount: " + currentCodecInstancesCount);
                codecInstancesMap.remove(name);
            } else {
                codecInstancesMap.put(name, currentCodecInstancesCount - 1);
            }
            // Affects only the logged value: a name with no entry is reported as -1 while the map
            // keeps no entry.
            currentCodecInstancesCount--;
            Logging.i(TAG, codecType + "removeCodecInstances-done: currentCodecInstancesCount: " + currentCodecInstancesCount);
        }
    }

    static Integer selectColorFormat(String name, int[] supportedColorFormats, MediaCodecInfo.CodecCapabilities capabilities) {
        int[] colorFormats = capabilities.colorFormats;

        // Set when the codec lists COLOR_FormatYUV420SemiPlanar anywhere, before the priority walk
        // starts.
        boolean findNV21 = false;
        for (int format : colorFormats) {
            if (MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar == format) {
                findNV21 = true;
            }
        }
        // The outer loop follows the caller's priority list and the inner loop the codec's list,
        // so priority comes from supportedColorFormats, not from the codec's ordering.
        for (int expectedColorFormat : supportedColorFormats) {
            for (int colorFormat : capabilities.colorFormats) {
                if (colorFormat == expectedColorFormat) {
                    // IMG, HiSilicon and K3 codecs use semi-planar instead of planar when both are offered.
                    if ((colorFormat == MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Planar) && findNV21
                            && (name.startsWith("OMX.IMG.TOPAZ.") || name.startsWith("OMX.hisi.")
                            || name.startsWith("OMX.k3."))) {
                        // Example: an OMX.hisi. codec offering both semi-planar and planar, with
                        // planar first in the priority list, gets semi-planar here; an OMX.qcom.
                        // codec in the same case gets planar.
                        return MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
                    }
                    return colorFormat;
                }
            }
        }
        // Returns null rather than throwing when no listed format is offered, so auto-unboxing the
        // result without a check would throw.
        return null;
    }
}
