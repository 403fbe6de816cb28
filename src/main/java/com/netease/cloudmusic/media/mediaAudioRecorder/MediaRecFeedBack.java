package com.netease.cloudmusic.media.mediaAudioRecorder;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;

import com.huawei.multimedia.audiokit.interfaces.HwAudioKaraokeFeatureKit;
import com.huawei.multimedia.audiokit.interfaces.HwAudioKit;
import com.netease.cloudmusic.media.record.AudioTrackThread;
import com.netease.cloudmusic.media.record.utils.VivoKTVHelper;
import com.netease.cloudmusic.media.record.utils.VivoSlientPlayer;
import com.netease.cloudmusic.media.record.utils.XiaoMiKTVHelper;

import unnamed.ResultCallback3;

public class MediaRecFeedBack {
    private static final String TAG = "MediaRecFeedBack";

    /**
     * Returns false for a null context without touching any state. It returns true only when Vivo
     * or Xiaomi support is found during the call. Huawei support arrives through the HwAudioKit
     * callback, so this method returns false even when Huawei later reports support.
     */
    public static boolean getFeedbackStatus(Context context, Object notifyListener) {
        if (context == null) {
            return false;
        }
        String manufacturer = Build.MANUFACTURER;
        mContext = context;

        mNotifyEventListener = (MediaAudioRecEvent) (notifyListener);
        // mContext is already set here, so this turns off whichever vendor flag is still set from
        // an earlier probe before the device is probed again.
        setFeedback(0);

        mVivoKTVHelper = VivoKTVHelper.getInstance(mContext);
        // Vivo is checked first. When Vivo is supported, Xiaomi and Huawei are not probed and
        // their flags keep their earlier values.
        if (mVivoKTVHelper.isDeviceSupportKaraoke()) {
            mVivoFeedback = true;
            if (mNotifyEventListener != null) {
                mNotifyEventListener.MessageEvent(
                        81,
                        0,
                        0, null);
            }
            return true;
        } else {
            mVivoFeedback = false;
        }

        mXiaoMiKTVHelper = new XiaoMiKTVHelper(mContext);
        if (mXiaoMiKTVHelper.isDeviceSupportKaraoke()) {
            // The Xiaomi device is opened during probing, whereas the Vivo device is opened only
            // when setFeedback turns feedback on.
            mXiaoMiKTVHelper.openKTVDevice();
            mXiaomiFeedback = true;
            if (mNotifyEventListener != null) {
                mNotifyEventListener.MessageEvent(
                        81,
                        0,
                        0, null);
            }
            Log.i(TAG, "mXiaomiFeedback = " + mXiaomiFeedback);
            return true;
        } else {
            mXiaomiFeedback = false;
        }
        // Clears the Huawei flag so that only the new callback can set it again.
        if (mHuaweiFeedback) {
            mHuaweiFeedback = false;
        }

        if (manufacturer.equals("HUAWEI")) {
            mHwAudioKit = new HwAudioKit(mContext, new ResultCallback3() {
                @Override
                public void onResult(int resultType) {
                    Log.i(TAG, "resultType = " + resultType);
                    switch (resultType) {
                        // Result 0 only creates the karaoke feature object, and result 1000
                        // separately sets the Huawei flag. setFeedback needs both the flag and the
                        // feature object before it acts.
                        case 0:
                            mHwAudioKaraokeFeatureKit = (HwAudioKaraokeFeatureKit)
                                    mHwAudioKit.createFeature(HwAudioKit.FeatureType.HWAUDIO_FEATURE_KARAOKE);
                            break;
                        case 1000:
                            mHuaweiFeedback = true;
                            if (mNotifyEventListener != null) {
                                mNotifyEventListener.MessageEvent(
                                        81,
                                        2,
                                        0, null);
                            }
                            break;
                        case 2:
                            if (mNotifyEventListener != null) {
                                mNotifyEventListener.MessageEvent(
                                        82,
                                        3,
                                        0, null);
                            }
                            mHuaweiFeedback = false;
                            Log.i(TAG, "huawei device is not supported");
                            break;
                    }
                }
            });
            mHwAudioKit.initialize();
        }

        // A non-Huawei device that matched neither Vivo nor Xiaomi gets event 82 with argument 2.
        // On Huawei, the callback's result 2 sends 82 with argument 3 instead.
        if (mNotifyEventListener != null && !manufacturer.equals("HUAWEI") ) {
            mNotifyEventListener.MessageEvent(
                    82,
                    2,
                    0, null);
        }

        return false;
    }

    /**
     * The status is stored before the context check, so getFeedback reflects the request even
     * before getFeedbackStatus has run. The Vivo branches treat any nonzero status as on, while
     * the OnePlus, Xiaomi and Huawei branches compare against 1.
     */
    public static void setFeedback(int seft) {
        mFeedbackStatus = seft;
        if (mContext == null) {
            return;
        }

        if (mVivoFeedback) {
            if (mFeedbackStatus == 0) {
                mVivoKTVHelper.setPlayFeedbackParam(0);
                // Event 80 with argument 2 is sent only when a silent player exists, that is,
                // after an earlier call turned Vivo feedback on.
                if (mVivoSlientPlayer != null) {
                    if (mVivoSlientPlayer.isPlaying()) {
                        mVivoSlientPlayer.stop();
                    }
                    if (mNotifyEventListener != null) {
                        mNotifyEventListener.MessageEvent(
                        80,
                        2,
                        0, null);
                    }
                }
                return;
            } else {
                mVivoKTVHelper.setPlayFeedbackParam(1);
            }

            mVivoKTVHelper.setCustomMode(0);
            mVivoKTVHelper.openKTVDevice();

            // If the helper reports a play-feedback value of 0 after enabling, control falls
            // through to the later branches. The second Vivo block then repeats these steps with
            // mic volume 7 instead of 5.
            if (mVivoKTVHelper.getPlayFeedbackParam() != 0) {
                mVivoKTVHelper.setMicVolParam(5);

                // The silent player is created on first use and reused on later calls.
                if (mVivoSlientPlayer == null) {
                    mVivoSlientPlayer = new VivoSlientPlayer();
                }
                if (!mVivoSlientPlayer.isPlaying()) {
                    mVivoSlientPlayer.play();
                }
                if (mNotifyEventListener != null) {
                    mNotifyEventListener.MessageEvent(
                            80,
                            1,
                            0, null);
                }
                Log.i(TAG, "device open feddback successful");
                return;
            }
        }

        if (mOneplusFeedback) {
            AudioManager mAudioManager =
                    (AudioManager)mContext.getSystemService(Context.AUDIO_SERVICE);

            if (mFeedbackStatus == 1) {
                // Switches the loopback through a key=value string passed to
                // AudioManager.setParameters.
                mAudioManager.setParameters("loopback_switch=on");
                if (mNotifyEventListener != null) {
                    mNotifyEventListener.MessageEvent(
                            80,
                            1,
                            0, null);
                }
            } else {
                mAudioManager.setParameters("loopback_switch=off");
                if (mNotifyEventListener != null) {
                    mNotifyEventListener.MessageEvent(
                            80,
                            2,
                            0, null);
                }
            }
            return;
        }

        if (mXiaomiFeedback) {
            if (mFeedbackStatus == 1) {
                // Starting a new thread first destroys any existing one, so only one
                // AudioTrackThread is referenced at a time.
                startAudioTrackThread();
            } else {
                stopAudioTrackThread();
            }
            mXiaoMiKTVHelper.setPlayFeedbackParam(mFeedbackStatus);
            // Reapplies the stored volume, because setMicVolumes only pushes a value while
            // feedback is 1, so a volume set while feedback was off takes effect here.
            setMicVolumes(mVolume);
            return;
        }

        if (mVivoFeedback) {
            if (mFeedbackStatus == 0) {
                mVivoKTVHelper.setPlayFeedbackParam(0);
                if (mVivoSlientPlayer != null) {
                    if (mVivoSlientPlayer.isPlaying()) {
                        mVivoSlientPlayer.stop();
                    }
                    if (mNotifyEventListener != null) {
                        mNotifyEventListener.MessageEvent(
                        80,
                        2,
                        0, null);
                    }
                }
                return;
            } else {
                mVivoKTVHelper.setPlayFeedbackParam(1);
            }

            mVivoKTVHelper.setCustomMode(0);
            mVivoKTVHelper.openKTVDevice();

            if (mVivoKTVHelper.getPlayFeedbackParam() != 0) {
                mVivoKTVHelper.setMicVolParam(7);

                if (mVivoSlientPlayer == null) {
                    mVivoSlientPlayer = new VivoSlientPlayer();
                }
                if (!mVivoSlientPlayer.isPlaying()) {
                    mVivoSlientPlayer.play();
                }
                if (mNotifyEventListener != null) {
                    mNotifyEventListener.MessageEvent(
                            80,
                            1,
                            0, null);
                }
                Log.i(TAG, "device open feddback successful");
                return;
            }
        }else if (mHuaweiFeedback) {
            if (mHwAudioKaraokeFeatureKit != null) {
                int result = mHwAudioKaraokeFeatureKit.enableKaraokeFeature(mFeedbackStatus == 1);
                // Result 1806 clears the Huawei flag, so later calls skip this branch.
                if (result == 1806) {
                    mHuaweiFeedback = false;
                    if (mNotifyEventListener != null) {
                        mNotifyEventListener.MessageEvent(
                                82,
                                3,
                                0, null);
                    }
                    Log.i(TAG, "huawei device open error PLATEFORM_NOT_SUPPORT = ");
                }
                // Results 0 and 1805 are both handled as success.
                if (result == 0 || result == 1805) {
                    if (mFeedbackStatus == 1) {
                        startAudioTrackThread();
                        if (mNotifyEventListener != null) {
                            mNotifyEventListener.MessageEvent(
                                    80,
                                    1,
                                    0, null);
                        }
                        Log.i(TAG, "huawei device open success = " + result);
                    } else {
                        stopAudioTrackThread();
                        if (mNotifyEventListener != null) {
                            mNotifyEventListener.MessageEvent(
                                    80,
                                    2,
                                    0, null);
                        }
                    }
                }
            }
        }
    }
    /**
     * The volume is always stored but applied only while feedback is 1. For example, 0.5 gives
     * Xiaomi (int) 7.5 = 7, Vivo (int) 3.5 = 3 and Huawei 45.
     */
    public static void setMicVolumes(float volumes) {
        mVolume = volumes;
        if (mFeedbackStatus == 1) {
            if (mXiaomiFeedback) {
                mXiaoMiKTVHelper.setMicVolParam((int) (volumes * 15.0f));
            } else if (mVivoFeedback) {
                if (mVivoKTVHelper != null) {
                    mVivoKTVHelper.setMicVolParam((int) (volumes * 7.0f));
                }
            } else if (mHuaweiFeedback) {
                if (mHwAudioKaraokeFeatureKit != null) {
                    mHwAudioKaraokeFeatureKit.setParameter(
                            HwAudioKaraokeFeatureKit.ParameName.CMD_SET_VOCAL_VOLUME_BASE,(int) (volumes * 90.0f));
                }
            }
        }
    }

    /**
     * An IllegalThreadStateException is logged and swallowed, so the caller is not told whether
     * the thread started.
     */
    public static void startAudioTrackThread() {
        try {
            if (null != mAudioTrackThread) {
                mAudioTrackThread.destroy();
                mAudioTrackThread = null;
            }
            mAudioTrackThread = new AudioTrackThread();
            mAudioTrackThread.start();
            Log.i(TAG , "startAudioTrackThread  start...");
        } catch (IllegalThreadStateException e) {
            Log.e(TAG , "startAudioTrackThread IllegalThreadStateException");
        }
    }

    /**
     * Does nothing when no thread is held.
     */
    public static void stopAudioTrackThread() {
        try {
            if (null != mAudioTrackThread) {
                mAudioTrackThread.destroy();
                mAudioTrackThread = null;
            }
        } catch (IllegalThreadStateException e) {
            Log.e(TAG, "stopAudioTrackThread, IllegalThreadStateException");
        }
    }
    public static int getFeedback() {
        return mFeedbackStatus;
    }
    public static float getMicVolumes() {
        return mVolume;
    }
    public static boolean isAudioSupported() {
        return mAudioSupported;
    }

    /**
     * Process-wide state written by getFeedbackStatus and setFeedback and read by every other
     * method.
     */
    private static Context mContext;
    private static MediaAudioRecEvent mNotifyEventListener;
    /**
     * Starts at 0 (off) until setFeedback is called.
     */
    private static int mFeedbackStatus;
    private static float mVolume;
    private static boolean mAudioSupported = false;
    private static AudioTrackThread mAudioTrackThread;
    private static boolean mXiaomiFeedback;
    private static boolean mVivoFeedback;
    private static boolean mOneplusFeedback;
    private static boolean mHuaweiFeedback;
    private static boolean mLiveFeedBack;
    //xiaomi device
    private static XiaoMiKTVHelper mXiaoMiKTVHelper;
    //vivo device
    private static VivoKTVHelper mVivoKTVHelper;
    /**
     * Created lazily by the Vivo on-path and stopped, but kept, by the Vivo off-path.
     */
    private static VivoSlientPlayer mVivoSlientPlayer;
    //huawei device
    private static HwAudioKit mHwAudioKit;
    /**
     * Set only by Huawei callback result 0. setFeedback and setMicVolumes check it for null before
     * use.
     */
    private static HwAudioKaraokeFeatureKit mHwAudioKaraokeFeatureKit;
}
