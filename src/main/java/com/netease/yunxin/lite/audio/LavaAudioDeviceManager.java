/*
 * Routes call audio on Android between speakerphone, earpiece, wired headset and Bluetooth, and
 * restores the system's audio settings afterwards. start() saves the current mode, mute and
 * speakerphone flags, then schedules startInner on the UI thread. startInner marks the manager
 * RUNNING and builds a handler thread, focus request, platform callbacks, a volume poller, a
 * headset receiver, Bluetooth and proximity tracking. updateAudioDeviceState is the hub that
 * headset broadcasts, user selection, default changes and Bluetooth reconnects all go through: it
 * rebuilds the available set, picks a route, starts or stops SCO and notifies the listener. stop()
 * cancels pending start and mode tasks and runs stopInner on the UI thread, which tears all of
 * this down and restores the saved settings.
 */
package com.netease.yunxin.lite.audio;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.media.AudioDeviceCallback;
import android.media.AudioDeviceInfo;
import android.media.AudioManager;
import android.media.AudioPlaybackConfiguration;
import android.media.AudioRecordingConfiguration;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;

import com.netease.lava.webrtc.CalledByNative;
import com.netease.lava.webrtc.ContextUtils;
import com.netease.lava.webrtc.Logging;
import com.netease.yunxin.lite.util.ArrayUtils;
import com.netease.yunxin.lite.util.CancelableTask;
import com.netease.yunxin.lite.util.Compatibility;
import com.netease.yunxin.lite.util.LooperUtils;
import com.netease.yunxin.lite.util.SystemPermissionUtils;
import com.netease.yunxin.lite.util.ThreadUtils;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Most entry points expect the UI thread, checked by ThreadUtils.checkIsOnUiThread.
 * mAudioManagerState, mSelectedAudioDevice and the two task fields are volatile because start,
 * stop, setMode and the Bluetooth SCO setter do not check the thread.
 */
public final class LavaAudioDeviceManager {
    private static final String TAG = "AudioDeviceManager";

    /**
     * Serves as both the initial delay and the period of the volume poll, so the first report
     * comes five seconds after start and one follows every five seconds.
     */
    private static final int VOLUME_LOGGER_INTERVAL_MS = 5 * 1000;

    // AudioDevice is the names of possible audio devices that we currently
    // support.
    public interface AudioDevice {
        /**
         * NONE means "nothing chosen". It is the reset value for the selected route, the user
         * selection and the default device.
         */
        int NONE = 0;
        int WIRED_HEADSET = 1;
        int EARPIECE = 2;
        int SPEAKER_PHONE = 3;
        int BLUETOOTH = 4;
    }

    // AudioManagerEvents is events obtained from AudioDeviceManager.
    public interface AudioManagerEvents {

        // Callback fired once audio device is changed or list of available audio devices changed.
        void onAudioDeviceChanged(int selectedDevice, Set<Integer> availableDevices,
                                  boolean hasExternalMic);

        /**
         * Fired from the volume poller's timer thread whenever the polled mode differs from the
         * last one seen, including on the first poll after start.
         */
        void onAudioModeChange(int mode);

        /**
         * Only reported for the stream type returned by AudioDeviceCompatibility.getStreamType.
         * Changes on the other polled streams are logged but not forwarded.
         */
        void onVolumeChange(int current, int max);
    }

    /**
     * RUNNING is set in startInner and cleared in stopInner. updateAudioDeviceState, setMode's
     * task and both start paths refuse to act in the wrong state.
     */
    private enum AudioManagerState {
        UNINITIALIZED,
        RUNNING,
    }

    /**
     * Captured by saveAudioStatus inside start() and written back by restoreAudioStatus. While it
     * is MODE_INVALID, restore leaves the system mode alone.
     */
    private int mSavedAudioMode = AudioManager.MODE_INVALID;
    private boolean mSavedIsSpeakerPhoneOn = false;
    private boolean mSavedIsMicrophoneMute = false;
    /**
     * Seeded at start from AudioManager.isWiredHeadsetOn, then kept current by
     * WiredHeadsetReceiver. getSelectedAudioDevice also overwrites it.
     */
    private boolean mHasWiredHeadset = false;
    /**
     * Taken from start's argument only while still NONE. A value set earlier through
     * setDefaultAudioDevice therefore survives later starts.
     */
    private int mDefaultAudioDevice = AudioDevice.NONE;
    /**
     * Reflects the route last applied by setAudioDeviceInternal, and is reset to NONE at start and
     * stop. isSpeakerPhoneOn answers from this field, not from AudioManager.
     */
    private volatile int mSelectedAudioDevice = AudioDevice.NONE;
    /**
     * Set by selectAudioDevice and cleared at each start. updateAudioDeviceState may skip it while
     * that device is missing, but it keeps the field, so the choice comes back if the device
     * returns.
     */
    private int mUserSelectedAudioDevice = AudioDevice.NONE;
    /**
     * Handed to the proximity manager through shouldActivateProximity. It defaults to true until
     * activateProximity changes it.
     */
    private boolean mProximityActivated = true;

    // Contains the currently available devices.
    private Set<Integer> mAudioDevices = new HashSet<>();

    // Contained current state.
    private volatile AudioManagerState mAudioManagerState;
    private Context mContext;
    private AudioManager mAudioManager;
    private Handler mHandler;
    private AudioManagerEvents mAudioManagerEvents;
    private AbsBluetoothManager mBluetoothManager;
    private final VolumeLogger mVolumeLogger;
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener;
    private CallProximityManager mCallProximityManager;
    private AudioDeviceCallback mAudioDeviceCallback;
    private AudioManager.AudioPlaybackCallback mAudioPlaybackCallback;
    private AudioManager.AudioRecordingCallback mAudioRecordingCallback;
    /**
     * True only while reconnectBlueTooth runs its updateAudioDeviceState pass. It forces a
     * Bluetooth device refresh and an SCO start even when the Bluetooth state alone would not ask
     * for them.
     */
    private boolean bluetoothTryReconnect;
    // Receiver for wired headset plugged events.
    private WiredHeadsetReceiver mWiredHeadsetReceiver;

    /**
     * Filled from the headset broadcast's microphone extra. hasExternalMic relies on it only below
     * Marshmallow, where input devices cannot be listed.
     */
    private boolean wiredHeadsetHasMic = false;

    /**
     * Written by start and read by stop, which may run on different threads. stop cancels it so a
     * start that has not yet run on the UI thread does nothing.
     */
    private volatile CancelableTask startTask;
    /**
     * Holds the latest pending setMode request. A newer call or stop cancels it, so only the most
     * recent mode is applied.
     */
    private volatile CancelableTask setModeTask;

    /**
     * Polls ring, voice-call and music volumes plus the audio mode on its own Timer thread. It
     * logs every change and forwards mode changes, plus volume changes on the active stream, to
     * the listener given to start.
     */
    private static class VolumeLogger {
        private static final String THREAD_NAME = "VolumeLogger";
        private final AudioManager audioManager;
        private Timer timer;
        private LogVolumeTask logVolumeTask;
        private AudioManagerEvents audioManagerEvents;

        VolumeLogger(AudioManager audioManager) {
            this.audioManager = audioManager;
        }

        /**
         * Removing the observer first keeps compatibility callbacks from reaching a task whose
         * timer is about to be cancelled. Clearing the listener stops a run already in progress
         * from reporting after stop.
         */
        private void stop() {
            AudioDeviceCompatibility.removeObserver(logVolumeTask);
            if (timer != null) {
                timer.cancel();
                timer = null;
            }
            audioManagerEvents = null;
        }

        /**
         * Example: if the active stream type is STREAM_VOICE_CALL, a ring volume change from 3 to
         * 5 is logged by the task but not reported here.
         */
        private void tryNotifyVolumeChange(int streamType, int current, int max) {
            if (AudioDeviceCompatibility.getStreamType() != streamType) {
                return;
            }

            if (audioManagerEvents == null) {
                return;
            }
            audioManagerEvents.onVolumeChange(current, max);
        }

        /**
         * Maximum volumes are read once, so a later change in stream range is not seen. Because
         * the task starts with current volumes of 0 and mode -1, its first run reports the mode
         * and every nonzero volume.
         */
        public void start(AudioManagerEvents audioManagerEvents) {
            timer = new Timer(THREAD_NAME);
            logVolumeTask = new LogVolumeTask(audioManager.getStreamMaxVolume(AudioManager.STREAM_RING),
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),
                    audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
            timer.schedule(logVolumeTask, VOLUME_LOGGER_INTERVAL_MS,
                    VOLUME_LOGGER_INTERVAL_MS);
            this.audioManagerEvents = audioManagerEvents;
            AudioDeviceCompatibility.addObserver(logVolumeTask);
        }

        /**
         * Keeps the last seen value of each polled quantity and only logs or notifies when a new
         * poll differs from it.
         */
        private class LogVolumeTask extends TimerTask implements AudioDeviceCompatibility.AudioDeviceCompatibilityObserver {
            private final int maxRingVolume;
            private final int maxVoiceCallVolume;
            private final int maxMusicVolume;
            private int currentRingVolume;
            private int currentVoiceCallVolume;
            private int currentMusicVolume;
            /**
             * -1 is not a mode that getMode reports, so the first run, and any run after onChanged
             * resets it, always logs and notifies the mode.
             */
            private int currentMode = -1;


            LogVolumeTask(int maxRingVolume, int maxVoiceCallVolume, int maxMusicVolume) {
                this.maxRingVolume = maxRingVolume;
                this.maxVoiceCallVolume = maxVoiceCallVolume;
                this.maxMusicVolume = maxMusicVolume;
            }

            /**
             * The stream and volume arguments are ignored. A differing mode only forces the next
             * timer run to report the mode again, even if getMode then returns the value already
             * cached.
             */
            @Override
            public void onChanged(int streamType, int volume, int mode) {
                if (currentMode != mode) {
                    // reset mode for trigger log and notify
                    currentMode = -1;
                }
            }

            @Override
            public void run() {
                // Runs on the timer thread and reads AudioManager directly, so it can report
                // changes made by other apps as well as by this manager.
                int audioMode = audioManager.getMode();
                int ringVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
                int voiceCallVolume = audioManager.getStreamVolume(AudioManager.STREAM_VOICE_CALL);
                int musicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                if (audioMode != currentMode) {
                    Logging.i(TAG, "audio mode: " + AudioDeviceUtils.audioModeToString(audioMode));
                    currentMode = audioMode;
                    if (audioManagerEvents != null) {
                        audioManagerEvents.onAudioModeChange(audioMode);
                    }
                }
                // Example: ring volume moving from 0 to 4 with a maximum of 7 logs "4 (max=7)",
                // stores 4, and forwards (4, 7) only when ring is the active stream.
                if (ringVolume != currentRingVolume) {
                    Logging.i(TAG, "STREAM_RING stream volume: " + ringVolume + " (max=" + maxRingVolume + ")");
                    currentRingVolume = ringVolume;
                    tryNotifyVolumeChange(AudioManager.STREAM_RING, ringVolume, maxRingVolume);
                }
                if (voiceCallVolume != currentVoiceCallVolume) {
                    Logging.i(TAG, "VOICE_CALL stream volume: " + voiceCallVolume + " (max=" + maxVoiceCallVolume + ")");
                    currentVoiceCallVolume = voiceCallVolume;
                    tryNotifyVolumeChange(AudioManager.STREAM_VOICE_CALL, voiceCallVolume, maxVoiceCallVolume);
                }
                if (musicVolume != currentMusicVolume) {
                    Logging.i(TAG, "STREAM_MUSIC stream volume: " + musicVolume + " (max=" + maxMusicVolume + ")");
                    currentMusicVolume = musicVolume;
                    tryNotifyVolumeChange(AudioManager.STREAM_MUSIC, musicVolume, maxMusicVolume);
                }
            }
        }
    }

    /* Receiver which handles changes in wired headset availability. */
    private class WiredHeadsetReceiver extends BroadcastReceiver {
        /**
         * These values mirror the integer extras carried by ACTION_HEADSET_PLUG broadcasts.
         */
        private static final int STATE_UNPLUGGED = 0;
        private static final int STATE_PLUGGED = 1;
        private static final int HAS_NO_MIC = 0;
        private static final int HAS_MIC = 1;

        @Override
        public void onReceive(Context context, Intent intent) {
            // Missing extras fall back to unplugged and no microphone, so a bare intent is treated
            // as a removal.
            final int state = intent.getIntExtra("state", STATE_UNPLUGGED);
            final int microphone = intent.getIntExtra("microphone", HAS_NO_MIC);
            final String name = intent.getStringExtra("name");
            Logging.i(TAG, "WiredHeadsetReceiver.onReceive: "
                    + "a=" + intent.getAction()
                    + ", s=" + (state == STATE_UNPLUGGED ? "unplugged" : "plugged")
                    + ", m=" + (microphone == HAS_MIC ? "mic" : "no mic")
                    + ", n=" + name
                    + ", sb=" + isInitialStickyBroadcast());
            // Because the plug broadcast is sticky, registering in startInner delivers the current
            // state at once, and this handler runs as part of start.
            mHasWiredHeadset = (state == STATE_PLUGGED);
            // reset
            wiredHeadsetHasMic = false;
            if (state == STATE_PLUGGED && microphone == HAS_MIC) {
                wiredHeadsetHasMic = true;
            }
            // Re-evaluates routing with the new headset flag. This returns early if the manager is
            // not RUNNING.
            updateAudioDeviceState();
        }
    }

    // Construction.
    public static LavaAudioDeviceManager create(Context context) {
        // Public factory for a caller-supplied context. The constructor must run on the UI thread.
        return new LavaAudioDeviceManager(context);
    }

    /* Construction */
    private LavaAudioDeviceManager(Context context) {
        // Construction is tied to the UI thread like the other state-changing entry points, since
        // fields here are not synchronized.
        ThreadUtils.checkIsOnUiThread();
        mContext = context;
        mAudioManager = ((AudioManager) context.getSystemService(Context.AUDIO_SERVICE));
        // The Bluetooth helper receives this manager, and its state later drives the Bluetooth
        // branches of updateAudioDeviceState.
        mBluetoothManager = AbsBluetoothManager.create(context, this, 12000);
        mWiredHeadsetReceiver = new WiredHeadsetReceiver();

        // A new manager starts UNINITIALIZED, so nothing routes until start's task has run.
        mAudioManagerState = AudioManagerState.UNINITIALIZED;
        mVolumeLogger = new VolumeLogger(mAudioManager);
    }

    /**
     * Reports whether the chosen route brings its own microphone. On Marshmallow and above it
     * scans input devices; for example, a BLUETOOTH selection with a TYPE_BLUETOOTH_SCO input
     * gives true. Older releases use the headset broadcast flag, or assume true for Bluetooth.
     */
    private boolean hasExternalMic(int selectedDevice) {
        boolean hasExternalMic = false;
        if (Compatibility.runningOnMarshmallowOrHigher()) {
            for (AudioDeviceInfo device : mAudioManager.getDevices(
                    AudioManager.GET_DEVICES_INPUTS)) {
                if ((device.getType() == AudioDeviceInfo.TYPE_WIRED_HEADSET
                        && selectedDevice == AudioDevice.WIRED_HEADSET)
                        || (device.getType() == AudioDeviceInfo.TYPE_BLUETOOTH_SCO
                        && selectedDevice == AudioDevice.BLUETOOTH)) {
                    hasExternalMic = true;
                    break;
                }
            }
        } else if (selectedDevice == AudioDevice.WIRED_HEADSET) {
            hasExternalMic = wiredHeadsetHasMic;
        } else if (selectedDevice == AudioDevice.BLUETOOTH) {
            // bluetooth must has mic
            hasExternalMic = true;
        }
        Logging.i(TAG, "hasExternalMic : " + hasExternalMic + " , selectedAudioDevice: " + AudioDeviceUtils.audioDeviceToString(selectedDevice));
        return hasExternalMic;
    }

    @CalledByNative
    private boolean isSpeakerPhoneOn() {
        // Based on the route this manager last chose, not on AudioManager.isSpeakerphoneOn, so it
        // is false whenever nothing has been routed yet.
        boolean speakerPhoneOn = mSelectedAudioDevice == AudioDevice.SPEAKER_PHONE;
        Logging.w(TAG, "isSpeakerPhoneOn , state :" + speakerPhoneOn);
        return speakerPhoneOn;
    }

    private boolean hasEarpiece() {
        // The telephony feature stands in for "has an earpiece": devices without it are offered no
        // EARPIECE route, and an EARPIECE default falls back to the speaker.
        return mContext.getPackageManager().hasSystemFeature(PackageManager.FEATURE_TELEPHONY);
    }

    // Checks whether a wired headset is connected or not.
    // This is not a valid indication that audio playback is actually over
    // the wired headset as audio routing depends on other conditions.
    // We only use it as an early indicator (during initialization) of an attached wired headset.
    private boolean hasWiredHeadset() {
        return mAudioManager.isWiredHeadsetOn();
    }

    private boolean proximityActivated() {
        return mProximityActivated;
    }

    /**
     * Acts only when the available set is exactly {EARPIECE, SPEAKER_PHONE}. Near forces the
     * earpiece; far returns to the user's choice or, failing that, the default. Example: default
     * SPEAKER_PHONE, near selects EARPIECE, far selects SPEAKER_PHONE again. It calls
     * setAudioDeviceInternal directly, so the listener is not told and the user selection is
     * unchanged.
     */
    private void onProximitySensorChangedState(boolean near) {
        if (mAudioDevices.size() == 2 && mAudioDevices.contains(AudioDevice.EARPIECE)
                && mAudioDevices.contains(AudioDevice.SPEAKER_PHONE)) {
            Logging.i(TAG, "onProximitySensorChangedState -> near: " + near);
            if (near) {
                if (mSelectedAudioDevice != AudioDevice.EARPIECE) {
                    setAudioDeviceInternal(AudioDevice.EARPIECE);
                }
            } else {
                int targetDevice = (mUserSelectedAudioDevice == AudioDevice.NONE
                        ? mDefaultAudioDevice : mUserSelectedAudioDevice);
                if (targetDevice != mSelectedAudioDevice) {
                    setAudioDeviceInternal(targetDevice);
                }
            }
        } else {
            // Ignore how far-to-near sensor events behave and only pay attention when there is only
            // two audio device options: EARPIECE and SPEAKER_PHONE.
            Logging.i(TAG, "onProximitySensorChangedState -> ignore");
        }
    }

    /**
     * Only logs added and removed devices; routing is not changed here. The callback is delivered
     * on mHandler, so it must be registered after startInner creates the handler. The null checks
     * make repeated register or unregister calls harmless.
     */
    @SuppressLint("NewApi")
    private void registerAudioDeviceCallback(boolean register) {

        if (Compatibility.runningOnMarshmallowOrHigher()) {
            if (register) {
                if (mAudioDeviceCallback == null) {
                    mAudioDeviceCallback = new AudioDeviceCallback() {
                        @Override
                        public void onAudioDevicesAdded(android.media.AudioDeviceInfo[] addedDevices) {
                            Logging.i(TAG, "Audio Devices Added: ");

                            if (addedDevices == null || addedDevices.length == 0) {
                                Logging.i(TAG, "    Devices info is null!!");
                                return;
                            }
                            for (int deviceIdx = 0, length = addedDevices.length; deviceIdx < length; ++deviceIdx) {
                                Logging.i(TAG, "  " + AudioDeviceUtils.audioDeviceInfoToString(addedDevices[deviceIdx]));
                            }

                        }

                        @Override
                        public void onAudioDevicesRemoved(android.media.AudioDeviceInfo[] removedDevices) {
                            Logging.i(TAG, "Audio Devices Removed: ");


                            if (removedDevices == null || removedDevices.length == 0) {
                                Logging.i(TAG, "    Devices info is null!!");
                                return;
                            }
                            for (int deviceIdx = 0, length = removedDevices.length; deviceIdx < length; ++deviceIdx) {
                                Logging.i(TAG, "    " + AudioDeviceUtils.audioDeviceInfoToString(removedDevices[deviceIdx]));
                            }

                        }
                    };
                    mAudioManager.registerAudioDeviceCallback(mAudioDeviceCallback, mHandler);
                }
            } else {
                if (mAudioDeviceCallback != null) {
                    mAudioManager.unregisterAudioDeviceCallback(mAudioDeviceCallback);
                    mAudioDeviceCallback = null;
                }
            }
        }
    }

    /**
     * The listener only logs focus changes. Focus is requested only when no listener exists yet
     * and the hint is not AUDIOFOCUS_NONE. A refused request still keeps the listener, so the
     * matching release call later abandons it. The stream and hint arguments are ignored on
     * release.
     */
    private void registerAudioFocusRequest(boolean register, int streamType, int durationHint) {
        if (register) {
            if (durationHint == AudioManager.AUDIOFOCUS_NONE) {
                return;
            }
            if (mAudioFocusChangeListener == null) {
                mAudioFocusChangeListener = focusChange -> Logging.i(TAG,
                        "onAudioFocusChange: " + AudioDeviceUtils.audioFocusChangeToString(focusChange));
                int status = mAudioManager.requestAudioFocus(mAudioFocusChangeListener, streamType, durationHint);
                if (status == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    Logging.i(TAG, "Audio focus request granted for "
                            + AudioDeviceUtils.streamTypeToString(streamType));
                } else {
                    Logging.e(TAG, "Audio focus request failed");
                }
            }
        } else {
            if (mAudioFocusChangeListener != null) {
                mAudioManager.abandonAudioFocus(mAudioFocusChangeListener);
                mAudioFocusChangeListener = null;
                Logging.i(TAG, "Abandoned audio focus ");
            }
        }
    }

    /**
     * Logging-only playback callback on Oreo and above. It runs on mHandler and uses the same
     * null-guarded register and unregister pattern as the device callback.
     */
    @SuppressLint("NewApi")
    private void registerAudioPlaybackCallback(boolean register) {
        if (Compatibility.runningOnOreoOrHigher()) {
            if (register) {
                if (mAudioPlaybackCallback == null) {
                    mAudioPlaybackCallback = new AudioManager.AudioPlaybackCallback() {
                        public void onPlaybackConfigChanged(List<AudioPlaybackConfiguration> configs) {
                            Logging.i(TAG, "Playback Config Changed: ");
                            for (final AudioPlaybackConfiguration config : configs) {
                                Logging.i(TAG, "  " + AudioDeviceUtils.audioPlaybackConfigurationToString(config));
                            }
                        }
                    };
                    mAudioManager.registerAudioPlaybackCallback(mAudioPlaybackCallback, mHandler);
                }
            } else {
                if (mAudioPlaybackCallback != null) {
                    mAudioManager.unregisterAudioPlaybackCallback(mAudioPlaybackCallback);
                    mAudioPlaybackCallback = null;
                }
            }
        }
    }

    /**
     * Logging-only recording callback on Nougat and above. Like the others, it needs mHandler to
     * exist before registration.
     */
    @SuppressLint("NewApi")
    private void registerAudioRecordingCallback(boolean register) {
        if (Compatibility.runningOnNougatOrHigher()) {
            if (register) {
                if (mAudioRecordingCallback == null) {
                    mAudioRecordingCallback = new AudioManager.AudioRecordingCallback() {
                        public void onRecordingConfigChanged(List<AudioRecordingConfiguration> configs) {
                            Logging.i(TAG, "Recording Config Changed: ");
                            for (final AudioRecordingConfiguration config : configs) {
                                Logging.i(TAG, "  " + AudioDeviceUtils.audioRecordingConfigurationToString(config));
                            }
                        }
                    };
                    mAudioManager.registerAudioRecordingCallback(mAudioRecordingCallback, mHandler);
                }
            } else {
                if (mAudioRecordingCallback != null) {
                    mAudioManager.unregisterAudioRecordingCallback(mAudioRecordingCallback);
                    mAudioRecordingCallback = null;
                }
            }
        }
    }

    /**
     * Restores mute first, then the speakerphone flag only when the current route is speaker or
     * earpiece, then the saved mode. The speakerphone check reads mSelectedAudioDevice, so
     * stopInner must call this before it resets that field to NONE.
     */
    private void restoreAudioStatus() {
        Logging.i(TAG, "restore audio status");
        setMicrophoneMute(mSavedIsMicrophoneMute);
        Logging.i(TAG, "restore setMicrophoneMute done");
        if (mSelectedAudioDevice == AudioDevice.SPEAKER_PHONE
                || mSelectedAudioDevice == AudioDevice.EARPIECE) {
            setSpeakerphoneOn(mSavedIsSpeakerPhoneOn);
            Logging.i(TAG, "restore setSpeakerphoneOn done");
        }

        if (mSavedAudioMode != AudioManager.MODE_INVALID) {
            mAudioManager.setMode(mSavedAudioMode);
        }

        Logging.i(TAG, "restore system audio state"
                + "["
                + "audio mode:" + AudioDeviceUtils.audioModeToString(mSavedAudioMode)
                + ", microphone mute:" + mSavedIsMicrophoneMute
                + ", speakerphone on:" + mSavedIsSpeakerPhoneOn
                + "]");
    }

    /**
     * Must run before startInner changes mute or routing. start() calls it on the caller's thread
     * before scheduling the UI task, so the snapshot reflects the system state from before this
     * manager touched it.
     */
    private void saveAudioStatus() {
        mSavedAudioMode = mAudioManager.getMode();
        mSavedIsSpeakerPhoneOn = mAudioManager.isSpeakerphoneOn();
        mSavedIsMicrophoneMute = mAudioManager.isMicrophoneMute();

        Logging.i(TAG, "save system audio state"
                + "["
                + "audio mode:" + AudioDeviceUtils.audioModeToString(mSavedAudioMode)
                + ", microphone mute:" + mSavedIsMicrophoneMute
                + ", speakerphone on:" + mSavedIsSpeakerPhoneOn
                + "]");
    }

    /**
     * Only the speakerphone flag is changed here. Bluetooth SCO is started and stopped by
     * updateAudioDeviceState, and wired and earpiece routes follow from the speaker being off. Any
     * other value, including NONE, is logged as invalid but is still stored as the selection.
     */
    private void setAudioDeviceInternal(int device) {
        Logging.i(TAG, "setAudioDeviceInternal(device=" + AudioDeviceUtils.audioDeviceToString(device) + ")");

        switch (device) {
            case AudioDevice.WIRED_HEADSET:
                setSpeakerphoneOn(false);
                break;
            case AudioDevice.EARPIECE:
                setSpeakerphoneOn(false);
                break;
            case AudioDevice.SPEAKER_PHONE:
                setSpeakerphoneOn(true);
                break;
            case AudioDevice.BLUETOOTH:
                // SCO audio is started in updateAudioDeviceState
                setSpeakerphoneOn(false);
                break;
            default:
                Logging.e(TAG, "Invalid audio device selection");
        }

        mSelectedAudioDevice = device;
    }

    private void setMicrophoneMute(boolean on) {
        // Skipping a call when the state already matches avoids a needless system call during
        // start and restore.
        if (mAudioManager.isMicrophoneMute() == on) {
            return;
        }
        mAudioManager.setMicrophoneMute(on);
    }

    private void setSpeakerphoneOn(boolean on) {
        // The readback is logged because the system may not honour the request. The result is not
        // checked.
        mAudioManager.setSpeakerphoneOn(on);
        Logging.i(TAG, "setSpeakerphoneOn " + on + " ,result -> " + mAudioManager.isSpeakerphoneOn());
    }

    @CalledByNative
    public static LavaAudioDeviceManager create() {
        return create(ContextUtils.getApplicationContext());
    }

    /**
     * The UI-thread half of start. It bails out if its task was cancelled before running, if the
     * manager is already RUNNING, or if either active-configuration query throws. In each case the
     * state stays UNINITIALIZED and nothing is registered.
     */
    @SuppressLint("NewApi")
    private void startInner(int audioDevice, boolean doEarPhoneProximity, final AudioManagerEvents audioManagerEvents, int focusMode, boolean isHFP, CancelableTask task) {
        Logging.i(TAG, "AudioManager start inner , taskId: " + task.getTaskId());
        if (task.isCanceled()) {
            Logging.w(TAG, "AudioManager start inner , but task canceled , taskId: " + task.getTaskId());
            return;
        }
        ThreadUtils.checkIsOnUiThread();

        // Guards against two queued start tasks, because start() only checks the state before
        // scheduling.
        if (mAudioManagerState == AudioManagerState.RUNNING) {
            Logging.e(TAG, "AudioManager is already active");
            return;
        }
        // A failure here aborts the whole start, even though the queried configurations are only
        // logged.
        if (Compatibility.runningOnOreoOrHigher()) {
            try {
                List<AudioPlaybackConfiguration> configs = mAudioManager.getActivePlaybackConfigurations();
                for (final AudioPlaybackConfiguration config : configs) {
                    Logging.i(TAG, "Active Playback: " + AudioDeviceUtils.audioPlaybackConfigurationToString(config));
                }
            } catch (Exception e) {
                Logging.e(TAG, "getActivePlaybackConfigurations exception:" + Log.getStackTraceString(e));
                return;
            }
        }

        if (Compatibility.runningOnNougatOrHigher()) {
            try {
                List<AudioRecordingConfiguration> configs = mAudioManager.getActiveRecordingConfigurations();
                for (final AudioRecordingConfiguration config : configs) {
                    Logging.i(TAG, "Active Recording: " + AudioDeviceUtils.audioRecordingConfigurationToString(config));
                }
            } catch (Exception e) {
                Logging.e(TAG, "getActiveRecordingConfigurations exception:" + Log.getStackTraceString(e));
                return;
            }
        }

        bluetoothTryReconnect = false;


        // Store listener.
        mAudioManagerEvents = audioManagerEvents;

        // Set new audio mAudioManager state.
        mAudioManagerState = AudioManagerState.RUNNING;

        // A handler left over from an earlier run is shut down, so each run owns a single fresh
        // handler thread.
        if (mHandler != null) {
            LooperUtils.quitSafely(mHandler);
            mHandler = null;
        }

        // This thread carries the platform audio callbacks, the posted setMode tasks and the
        // profile logging posted at the end of this method.
        HandlerThread mHandlerThread = new HandlerThread(TAG);
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());

        // Seeds the headset flag before the first routing pass. The sticky plug broadcast refines
        // it once the receiver is registered.
        mHasWiredHeadset = hasWiredHeadset();


        // focus change request.
        registerAudioFocusRequest(true, AudioDeviceCompatibility.getStreamType(), focusMode);

        // Register audio callbacks and start volume logging.
        registerAudioDeviceCallback(true);
        registerAudioPlaybackCallback(true);
        registerAudioRecordingCallback(true);
        mVolumeLogger.start(audioManagerEvents);

        // Unmutes for the session. The pre-start mute state was already saved by start() and comes
        // back at stop.
        setMicrophoneMute(false);

        // Always get init device selected.
        mUserSelectedAudioDevice = AudioDevice.NONE;
        mSelectedAudioDevice = AudioDevice.NONE;
        if (mDefaultAudioDevice == AudioDevice.NONE) {
            mDefaultAudioDevice = audioDevice;
        }
        // Emptying the set makes the first pass see a change in available devices and notify the
        // listener.
        mAudioDevices.clear();
        // Runs while mSelectedAudioDevice is NONE, so it only configures the Bluetooth SCO
        // preference and never triggers a reconnect here.
        setAudioBlueToothSCO(isHFP);
        mBluetoothManager.start();
        // Do initial selection.
        updateAudioDeviceState();

        // Register receiver for broadcast intents related to adding/removing a
        // wired headset.
        mContext.registerReceiver(mWiredHeadsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));
        // The proximity manager is created once and reused by later runs. Its tracking callback
        // feeds onProximitySensorChangedState, and it reads the activation flag.
        if (doEarPhoneProximity) {
            if (mCallProximityManager == null) {
                mCallProximityManager = new CallProximityManager(mContext, new CallProximityManager.ProximityDirector() {
                    @Override
                    public void onProximityTrackingChanged(boolean tracking) {
                        onProximitySensorChangedState(tracking);
                    }

                    @Override
                    public boolean shouldActivateProximity() {
                        return proximityActivated();
                    }
                });
            }

            mCallProximityManager.startTracking();
        }

        Logging.i(TAG, "AudioManager started");
        // Profile logging is posted to the handler thread so the UI thread is not held up.
        mHandler.post(() -> {
            AudioDeviceUtils.logAudioProfile(TAG, AudioDeviceCompatibility.getAudioMode(), AudioDeviceCompatibility.getStreamType(), AudioDeviceCompatibility.getAudioSource());
            AudioDeviceUtils.logAudioState(TAG);
        });
        // Covers a stop() that arrived while this method ran: the task was cancelled after its
        // entry check, so the just-started session is torn down at once.
        if (task.isCanceled()) {
            Logging.w(TAG, "AudioManager started , but task canceled ,so call stop taskId:" + task.getTaskId());
            stopInner();
        }
    }


    /**
     * Tears down in a fixed order: state, volume poller, headset receiver, Bluetooth, focus,
     * callbacks, proximity, handler thread. Then it restores the saved system settings and drops
     * the listener.
     */
    private void stopInner() {
        Logging.i(TAG, "stopInner");
        ThreadUtils.checkIsOnUiThread();

        if (mAudioManagerState != AudioManagerState.RUNNING) {
            Logging.w(TAG, "Trying to stop AudioManager in incorrect state: " + mAudioManagerState);
            return;
        }
        // Cleared first so any updateAudioDeviceState triggered during teardown, for example by
        // Bluetooth or headset events, returns early.
        mAudioManagerState = AudioManagerState.UNINITIALIZED;

        // Stop listen system volume.
        mVolumeLogger.stop();
        Logging.i(TAG, "stop volume logger done");
        try {
            // Unregistering throws if the receiver was never registered. That exception is only
            // logged so teardown continues.
            mContext.unregisterReceiver(mWiredHeadsetReceiver);
        } catch (Exception e) {
            Logging.w(TAG, e.getMessage());
        }
        Logging.i(TAG, "stop unregister receiver done");

        try {
            // A failing Bluetooth stop is logged and skipped so focus and callbacks are still
            // released.
            mBluetoothManager.stop();
        } catch (Exception e) {
            Log.e(TAG, "stop bluetooth error, reason : " + Log.getStackTraceString(e));
        }
        Logging.i(TAG, "stop bluetooth done");

        // Abandon audio focus. Gives the previous focus owner, if any, focus.
        registerAudioFocusRequest(false, 0, 0);

        // Unregister audio callbacks.
        registerAudioDeviceCallback(false);
        registerAudioPlaybackCallback(false);
        registerAudioRecordingCallback(false);

        if (mCallProximityManager != null) {
            mCallProximityManager.stopTracking();
        }
        Logging.i(TAG, "stop call proximity done");

        // Quitting the handler thread ends callback delivery and drops any setMode tasks still
        // queued on it.
        if (mHandler != null) {
            LooperUtils.quitSafely(mHandler);
            mHandler = null;
        }

        // restore
        restoreAudioStatus();

        mAudioManagerEvents = null;
        mSelectedAudioDevice = AudioDevice.NONE;

        Logging.i(TAG, "AudioManager stopped inner");
    }


    public void activateProximity(boolean activate) {
        Logging.i(TAG, "activate proximity :" + activate);
        // Only records the flag. The proximity manager reads it through shouldActivateProximity.
        this.mProximityActivated = activate;
    }

    public Set<Integer> getAudioDevices() {
        ThreadUtils.checkIsOnUiThread();
        // Returns a snapshot, so later routing passes that replace the set do not change what the
        // caller holds.
        return Collections.unmodifiableSet(new HashSet<>(mAudioDevices));
    }

    /**
     * Gets the currently selected audio device.
     */
    @CalledByNative
    public int getSelectedAudioDevice() {
        // Returns the applied route if there is one. Otherwise it guesses from attached outputs:
        // any Bluetooth SCO or A2DP output gives BLUETOOTH, then a wired headset, then the
        // default, then speakerphone. Below Marshmallow no outputs are scanned, so it resets
        // mHasWiredHeadset to false and returns the default or speaker.
        ThreadUtils.checkIsOnUiThread();
        if (mSelectedAudioDevice != AudioDevice.NONE) {
            return mSelectedAudioDevice;
        }

        // get a better value.
        boolean hasSco = false;
        boolean hasA2dp = false;
        boolean hasWiredHeadset = false;

        if (Compatibility.runningOnMarshmallowOrHigher()) {
            for (AudioDeviceInfo device : mAudioManager.getDevices(
                    AudioManager.GET_DEVICES_OUTPUTS)) {
                final int type = device.getType();
                if (type == AudioDeviceInfo.TYPE_WIRED_HEADSET) {
                    hasWiredHeadset = true;
                } else if (type == AudioDeviceInfo.TYPE_BLUETOOTH_A2DP) {
                    hasA2dp = true;
                } else if (type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO) {
                    hasSco = true;
                }
            }
        }

        if (hasSco || hasA2dp) {
            return AudioDevice.BLUETOOTH;
        }

        // Written only when no Bluetooth output was found, so a call that returns BLUETOOTH leaves
        // the stored headset flag as it was.
        mHasWiredHeadset = hasWiredHeadset;

        if (mHasWiredHeadset) {
            return AudioDevice.WIRED_HEADSET;
        }

        // Example: no route applied, no outputs found and default NONE gives SPEAKER_PHONE.
        return mDefaultAudioDevice != AudioDevice.NONE ? mDefaultAudioDevice : AudioDevice.SPEAKER_PHONE;
    }

    public boolean isBlueToothInA2DP() {
        if (mBluetoothManager != null) {
            // True when the Bluetooth helper is not in SCO mode, and false when there is no
            // helper.
            return !mBluetoothManager.blueToothIsSCO();
        }
        return false;
    }

    @CalledByNative
    public void reconnectBlueTooth() {
        ThreadUtils.checkIsOnUiThread();
        // The flag is raised only for this one pass, which makes updateAudioDeviceState refresh
        // the Bluetooth device, try SCO and notify even without a route change.
        bluetoothTryReconnect = true;
        updateAudioDeviceState();
        bluetoothTryReconnect = false;
    }

    @CalledByNative
    public void selectAudioDevice(int device) {
        ThreadUtils.checkIsOnUiThread();
        Logging.i(TAG, "select audio device:" + AudioDeviceUtils.audioDeviceToString(device));

        // Only devices in the last computed available set can be chosen. Anything else is logged
        // with the current set and ignored.
        if (!mAudioDevices.contains(device)) {
            Logging.e(TAG,
                    "Can not select " + AudioDeviceUtils.audioDeviceToString(device)
                            + " from available " + AudioDeviceUtils.audioDeviceToString(ArrayUtils.toPrimitive(mAudioDevices.toArray(new Integer[0]))));
            return;
        }
        // Stored as the user's choice, then applied by the next routing pass, which also notifies
        // the listener if the route changes.
        mUserSelectedAudioDevice = device;
        updateAudioDeviceState();
    }

    @CalledByNative
    public void setAudioBlueToothSCO(final boolean sco) {
        // Called from startInner as well as from native code, so it tolerates a missing Bluetooth
        // helper.
        if (mBluetoothManager == null) {
            Logging.w(TAG, "setAudioBlueToothSCO but NPL: " + sco);
            return;
        }
        boolean actualSco = sco;
        // Without the SCO connect permission the request is downgraded to non-SCO rather than
        // rejected.
        if (actualSco && !SystemPermissionUtils.checkBluetoothScoConnectPermission(mContext)) {
            Logging.e(TAG, "setAudioBlueToothSCO no permission");
            actualSco = false;
        }

        // A reconnect happens only when Bluetooth is the current route and the SCO preference
        // actually changes. Example: on the Bluetooth route in SCO mode, sco=false stores the
        // change and reconnects; on the speaker route, it only stores it.
        boolean start = mSelectedAudioDevice == AudioDevice.BLUETOOTH && actualSco != mBluetoothManager.blueToothIsSCO();
        mBluetoothManager.setAudioBlueToothSCO(actualSco);
        if (start) {
            reconnectBlueTooth();
        }
        Logging.i(TAG, "setAudioBlueToothSCO: " + actualSco + " , re start: " + start);
    }


    @CalledByNative
    public void setDefaultAudioDevice(int defaultDevice) {
        ThreadUtils.checkIsOnUiThread();
        // Only EARPIECE and SPEAKER_PHONE are accepted. EARPIECE becomes SPEAKER_PHONE on devices
        // without telephony. Other values leave the default unchanged but still trigger a routing
        // pass.
        switch (defaultDevice) {
            case AudioDevice.EARPIECE:
                mDefaultAudioDevice = (hasEarpiece() ? defaultDevice : AudioDevice.SPEAKER_PHONE);
                break;
            case AudioDevice.SPEAKER_PHONE:
                mDefaultAudioDevice = defaultDevice;
                break;
            default:
                Logging.e(TAG, "Invalid default audio device selection");
        }

        Logging.i(TAG, "setDefaultAudioDevice(device=" + AudioDeviceUtils.audioDeviceToString(mDefaultAudioDevice) + ")");
        updateAudioDeviceState();
    }

    @CalledByNative
    public void setMode(int mode) {
        // Cancelling the earlier request keeps a queued older mode from running after a newer one.
        if (setModeTask != null) {
            setModeTask.cancel();
        }
        setModeTask = new CancelableTask("LavaAudioDeviceManager#setModeAsync") {
            @Override
            public void action() {
                // The task checks state, then an unchanged mode, then cancellation. It may run
                // after stop, so the RUNNING check keeps it from changing the mode once the saved
                // one has been restored.
                if (mAudioManagerState != AudioManagerState.RUNNING) {
                    Logging.w(TAG, "dynamic set audio mode in incorrect state: " + mAudioManagerState + " , mode: " + AudioDeviceUtils.audioModeToString(mode));
                    return;
                }
                if (mAudioManager.getMode() == mode) {
                    Logging.w(TAG, "dynamic set audio mode no change: " + AudioDeviceUtils.audioModeToString(mode) + "  done");
                    return;
                }
                if (isCanceled()) {
                    Logging.w(TAG, "dynamic set audio mode but cancel , mode: " + AudioDeviceUtils.audioModeToString(mode));
                    return;
                }
                mAudioManager.setMode(mode);
                Logging.w(TAG, "dynamic set audio mode: " + AudioDeviceUtils.audioModeToString(mode) + "  done");
            }
        };
        // With no handler thread, as before start or after stop, the task runs on the caller's
        // thread and its RUNNING check makes it a no-op.
        if (mHandler != null) {
            mHandler.post(setModeTask);
        } else {
            setModeTask.run();
        }
    }


    @CalledByNative
    public void start(final int defaultAudioDevice, final boolean doEarPhoneProximity, final AudioManagerEvents audioManagerEvents, final int focusMode, final boolean isHFP) {
        Logging.i(TAG, "start , defaultAudioDevice: " + defaultAudioDevice + " , focusMode: " + focusMode + " , isHFP: " + isHFP);
        // An early check on the caller's thread. startInner checks again because start tasks can
        // queue up.
        if (mAudioManagerState == AudioManagerState.RUNNING) {
            Logging.e(TAG, "AudioManager is already active");
            return;
        }

        // The snapshot is taken here, before the UI task changes anything, and stop() relies on it
        // to restore even when the start is cancelled before running.
        saveAudioStatus();

        startTask = new CancelableTask("LavaAudioDeviceManager#start") {
            @Override
            public void action() {
                startInner(defaultAudioDevice, doEarPhoneProximity, audioManagerEvents, focusMode, isHFP, this);
            }
        };
        // startTask is stored before being scheduled so stop() can cancel it.
        ThreadUtils.runOnUiThread(startTask);

    }

    /**
     * Stops the audio manager, cancelling a pending start if there is one.
     */
    @CalledByNative
    public void stop() {
        Logging.i(TAG, "stop");

        // cancel pending start task
        boolean restore = false;
        // restore becomes true whenever a start task exists that was not already cancelled,
        // including one that has already run.
        if (startTask != null && !startTask.isCanceled()) {
            startTask.cancel();
            restore = true;
            Logging.i(TAG, "cancel start taskId :" + startTask.getTaskId());
        }

        // cancel dynamic set mode
        if (setModeTask != null) {
            setModeTask.cancel();
        }

        // When the manager is not running but a start was requested, the saved settings are
        // restored here, since stopInner will never run for that start.
        if (mAudioManagerState != AudioManagerState.RUNNING) {
            if (restore) {
                restoreAudioStatus();
            }
            Logging.w(TAG, "Trying to stop AudioManager in incorrect state: " + mAudioManagerState + " , restore: " + restore);
            return;
        }

        // The teardown runs on the UI thread, and stopInner checks the state again there.
        ThreadUtils.runOnUiThread(new CancelableTask("LavaAudioDeviceManager#stop") {
            @Override
            public void action() {
                stopInner();
            }
        });
    }


    /**
     * Central routing pass, valid only while RUNNING and on the UI thread. It refreshes Bluetooth
     * if needed and rebuilds the available set. It chooses a route (user choice if still usable,
     * else default or wired when Bluetooth is missing, else Bluetooth), applies it, stops or
     * starts SCO, and notifies the listener when the route or set changed or a Bluetooth reconnect
     * was asked for.
     */
    void updateAudioDeviceState() {

        if (mAudioManagerState != AudioManagerState.RUNNING) {
            Logging.w(TAG, "updateAudioDeviceState , but state is :" + mAudioManagerState);
            return;
        }

        ThreadUtils.checkIsOnUiThread();
        // These values are captured only to build the log line showing the state before this pass.
        final boolean hasWiredHeadset = mHasWiredHeadset;
        final boolean reconnect = this.bluetoothTryReconnect;
        final String bluetoothState = String.valueOf(mBluetoothManager.getState());
        final String available = AudioDeviceUtils.audioDeviceToString(ArrayUtils.toPrimitive(mAudioDevices.toArray(new Integer[0])));
        final String preDevice = AudioDeviceUtils.audioDeviceToString(mSelectedAudioDevice);
        final String selectDevice = AudioDeviceUtils.audioDeviceToString(mUserSelectedAudioDevice);
        final String log = "updateAudioDeviceState current device status: wired headset=" + hasWiredHeadset
                + ", reconnect=" + reconnect
                + ", bluetooth state=" + bluetoothState
                + ", available=" + available
                + ", pre worked=" + preDevice
                + ", user selected=" + selectDevice;

        Logging.i(TAG, log);
        // A reconnect request is dropped when the Bluetooth helper is uninitialized, so no SCO
        // start is attempted then.
        if (bluetoothTryReconnect && mBluetoothManager.getState() == AbsBluetoothManager.State.UNINITIALIZED) {
            bluetoothTryReconnect = false;
        }

        // The Bluetooth device is refreshed in unsettled or headset states, or on reconnect,
        // before the state is read again below. Any failure is logged and the pass continues with
        // the old state.
        if (mBluetoothManager.getState() == AbsBluetoothManager.State.HEADSET_AVAILABLE
                || mBluetoothManager.getState() == AbsBluetoothManager.State.HEADSET_UNAVAILABLE
                || mBluetoothManager.getState() == AbsBluetoothManager.State.SCO_DISCONNECTING
                || bluetoothTryReconnect) {

            try {
                mBluetoothManager.updateDevice();
            } catch (Exception e) {
                Log.e(TAG, "update bluetooth device error, reason: " + Log.getStackTraceString(e));
            }
        }

        // build all devices states.
        final Set<Integer> newAudioDevices = new HashSet<>();
        // Bluetooth counts as available while SCO is connected or connecting, or a headset is
        // available.
        if (mBluetoothManager.getState() == AbsBluetoothManager.State.SCO_CONNECTED
                || mBluetoothManager.getState() == AbsBluetoothManager.State.SCO_CONNECTING
                || mBluetoothManager.getState() == AbsBluetoothManager.State.HEADSET_AVAILABLE) {
            newAudioDevices.add(AudioDevice.BLUETOOTH);
        }

        // A wired headset replaces both built-in routes, so its set holds at most Bluetooth and
        // WIRED_HEADSET; otherwise speakerphone is always listed and earpiece only on telephony
        // devices.
        if (mHasWiredHeadset) {
            newAudioDevices.add(AudioDevice.WIRED_HEADSET);
        } else {
            newAudioDevices.add(AudioDevice.SPEAKER_PHONE);
            if (hasEarpiece()) {
                newAudioDevices.add(AudioDevice.EARPIECE);
            }
        }

        // Set equality catches both additions and removals, for example {SPEAKER_PHONE, EARPIECE}
        // turning into {BLUETOOTH, SPEAKER_PHONE, EARPIECE}.
        boolean audioDevicesChanged = !mAudioDevices.equals(newAudioDevices);
        mAudioDevices = newAudioDevices;
        int newAudioDevice;

        // Drop the user selection if bluetooth was selected but is disconnected.
        int userSelectedRet = mUserSelectedAudioDevice;
        if (userSelectedRet == AudioDevice.BLUETOOTH
                && (
                mBluetoothManager.getState() == AbsBluetoothManager.State.HEADSET_UNAVAILABLE
                        || mBluetoothManager.getState() == AbsBluetoothManager.State.UNINITIALIZED)) {
            userSelectedRet = AudioDevice.NONE;
        }

        // We need to remove user selected wired headset when wired headset unplugged.
        if (!mHasWiredHeadset && mUserSelectedAudioDevice == AudioDevice.WIRED_HEADSET) {
            userSelectedRet = AudioDevice.NONE;
        }

        // Example: no user choice, Bluetooth HEADSET_UNAVAILABLE, no wired headset and default
        // EARPIECE gives EARPIECE. The same case with a headset AVAILABLE gives BLUETOOTH.
        if (userSelectedRet != AudioDevice.NONE) {
            newAudioDevice = userSelectedRet;
        } else if (mBluetoothManager.getState() == AbsBluetoothManager.State.HEADSET_UNAVAILABLE
                || mBluetoothManager.getState() == AbsBluetoothManager.State.UNINITIALIZED) {
            // Is user not select Device and bluetooth not available.
            // Fallback to default audio device.
            newAudioDevice = (mHasWiredHeadset ? AudioDevice.WIRED_HEADSET : mDefaultAudioDevice);
        } else {
            newAudioDevice = AudioDevice.BLUETOOTH;
        }
        boolean useBluetoothAudio = (newAudioDevice == AudioDevice.BLUETOOTH);

        boolean bluetoothSCOAvailableOffHook =
                mBluetoothManager.getState() == AbsBluetoothManager.State.SCO_CONNECTED ||
                        mBluetoothManager.getState() == AbsBluetoothManager.State.SCO_CONNECTING;

        // SCO is stopped only when it is up or coming up and another concrete route was chosen.
        boolean shouldStopBluetoothAudio = bluetoothSCOAvailableOffHook
                && newAudioDevice != AudioDevice.NONE
                && !useBluetoothAudio;

        // SCO is started when a headset is available and Bluetooth or no route was chosen.
        boolean shouldStartBluetoothAudio = mBluetoothManager.getState() == AbsBluetoothManager.State.HEADSET_AVAILABLE
                && (newAudioDevice == AudioDevice.NONE || useBluetoothAudio);


        Logging.i(TAG, "updateAudioDeviceState bluetooth audio: start=" + shouldStartBluetoothAudio + ", stop=" + shouldStopBluetoothAudio
                + ", state=" + mBluetoothManager.getState()
                + ", userSelectedRet=" + AudioDeviceUtils.audioDeviceToString(userSelectedRet));

        // The route is applied when either the device or the available set changed, so a set-only
        // change reapplies the same device's speakerphone flag.
        final boolean needSwitch = newAudioDevice != mSelectedAudioDevice;
        final boolean notify = needSwitch || audioDevicesChanged;
        if (notify) {
            setAudioDeviceInternal(newAudioDevice);
            Logging.i(TAG, "updateAudioDeviceState new device status: available=" + AudioDeviceUtils.audioDeviceToString(ArrayUtils.toPrimitive(mAudioDevices.toArray(new Integer[0])))
                    + " , selected=" + AudioDeviceUtils.audioDeviceToString(newAudioDevice));
        }

        if (shouldStopBluetoothAudio) {
            try {
                mBluetoothManager.stopScoAudio();
                // The device is refreshed after stopping SCO so the helper's state matches the new
                // route.
                mBluetoothManager.updateDevice();
            } catch (Exception e) {
                Logging.e(TAG, "update bluetooth device error, reason: " + Log.getStackTraceString(e));
            }
        }

        if (bluetoothTryReconnect || shouldStartBluetoothAudio) {
            try {
                // If SCO fails to start, Bluetooth is removed from the already computed set, so
                // the listener is told it is unavailable while the selected route may still say
                // BLUETOOTH.
                boolean result = mBluetoothManager.startScoAudio();
                if (!result) {
                    mAudioDevices.remove(AudioDevice.BLUETOOTH);
                }
            } catch (Exception e) {
                Logging.e(TAG, "start sco audio error, reason: " + Log.getStackTraceString(e));
            }

        }
        boolean forceNotify = false;
        // A reconnect onto Bluetooth notifies even when the route and set did not change, so the
        // listener hears about the reconnect.
        if (newAudioDevice == LavaAudioDeviceManager.AudioDevice.BLUETOOTH && bluetoothTryReconnect) {
            forceNotify = true;
        }
        // Notify listener.
        if (notify || forceNotify) {
            if (mAudioManagerEvents != null) {
                // The listener receives the live set, not a copy. Its microphone flag comes from
                // hasExternalMic for the new route.
                mAudioManagerEvents.onAudioDeviceChanged(mSelectedAudioDevice,
                        mAudioDevices, hasExternalMic(newAudioDevice));
            }
        }

        Logging.i(TAG, "updateAudioDeviceState done");
    }


}
