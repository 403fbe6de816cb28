// Stand-in for the media live SDK's native push client (com.netease.cloudmusic.media.live.MediaLiveClient): the
// engine that encodes camera, screen and microphone data and pushes it to an RTMP server, with its music mixing,
// voice effects, MP4 recording and CDN probing. No engine runs here: the client keeps the settings it is given, takes
// the data it is fed and drops it, plays no music, and reports the push's connection through MediaLivePushEvent.
package com.netease.cloudmusic.media.live;

public class MediaLiveClient {
    private static final int NOTIFY_RTMP_CONNECT_OK = 1;

    private static long context;
    private static Object eventTarget;
    private static String rtmpUrl;
    private static String mp4Path;
    private static boolean opened;
    private static boolean recording;
    private static boolean mp4Recording;
    private static int srcWidth;
    private static int srcHeight;
    private static int dstWidth;
    private static int dstHeight;
    private static int fps;
    private static int bitrate;
    private static String musicUrl;
    private static boolean musicPlaying;
    private static float musicVolume = 1f;
    private static float voiceVolume = 1f;
    private static int musicPitch;
    private static double pitch;
    private static int cdnCount;
    private static final java.util.Map<Integer, String> probeCdns = new java.util.HashMap<>();

    /** Makes the native session; the object given is the one its events are reported through. */
    public static void create(Object eventObject) {
        eventTarget = eventObject;
        context = 1L;
    }

    /** The native session's handle, 0 while there is none. */
    public static long getMediaEditContext() {
        return context;
    }

    public static void release() {
        stopRec();
        closeRec();
        context = 0L;
        eventTarget = null;
    }

    public static int setRtmpUrlPath(String url, int cid) {
        rtmpUrl = url;
        return 0;
    }

    public static int nativeSetMp4VideoPath(String path, int type) {
        mp4Path = path;
        return 0;
    }

    public static void setSrcVideoWxH(int width, int height) {
        srcWidth = width;
        srcHeight = height;
    }

    public static void setDstVideoWxH(int width, int height) {
        dstWidth = width;
        dstHeight = height;
    }

    public static void setVideoFpsBitrate(int videoFps, int videoBitrate) {
        fps = videoFps;
        bitrate = videoBitrate;
    }

    /** Opens the push: 0 when there is a session and an address, -1 otherwise. */
    public static int openRec() {
        opened = context != 0L && rtmpUrl != null && !rtmpUrl.isEmpty();
        return opened ? 0 : -1;
    }

    /** Starts pushing and reports the connection as made. */
    public static void startRec() {
        if (!opened) {
            return;
        }
        recording = true;
        MediaLivePushEvent.postEvent(NOTIFY_RTMP_CONNECT_OK, 0, 0, null);
    }

    public static void stopRec() {
        recording = false;
    }

    public static void closeRec() {
        opened = false;
    }

    public static int startMp4Rec() {
        if (mp4Path == null) {
            return -1;
        }
        mp4Recording = true;
        return 0;
    }

    public static int pauseMp4Rec() {
        return mp4Recording ? 0 : -1;
    }

    public static int resumeMp4Rec() {
        return mp4Recording ? 0 : -1;
    }

    public static int stopMp4Rec() {
        mp4Recording = false;
        return 0;
    }

    // Captured data: taken and dropped, as nothing is encoded.
    public static void addAudioData(byte[] data, int length, long timeMs) { }

    public static void addGameAudioData(byte[] data, int length, long timeMs) { }

    public static void setExternalMicData(byte[] data, int size, int sampleRate, int channels) { }

    public static void addVideoConfig(byte[] data, int length, int flags) { }

    public static void addVideoPacket(byte[] data, int length, int flags, long timeMs) { }

    public static void addVideoData(byte[] data, int width, int height, int stride, long timeMs) { }

    public static void addVideoData_new(byte[] data, int width, int height, int strideY, int strideU, int strideV,
                                        int dstWidth, int dstHeight, int rotate, long timeMs) { }

    public static void addVideoData_RGBA(byte[] data, int width, int height, int stride, int rotate, long timeMs) { }

    public static void readPixelFbo(int textureId, long timeMs) { }

    public static void readPixelPbo(int textureId, int size, long timeMs) { }

    public static void SetCryptoSessionKey(String key) { }

    // Music mixing: the track is remembered, nothing is played.
    public static int addMusic(String url, int volume, byte[] talkUrl, int talkVolume) {
        musicUrl = url;
        return 0;
    }

    public static int addMusicEx(String url, int volume, byte[] talkUrl, int talkVolume) {
        return addMusic(url, volume, talkUrl, talkVolume);
    }

    public static int cancelAddMusic() {
        musicUrl = null;
        musicPlaying = false;
        return 0;
    }

    public static int addSoundEffect(String file, int volume, byte[] talkUrl, int talkVolume) {
        return 0;
    }

    public static int setMusicTimeRange(long start, long duration) {
        return musicUrl == null ? -1 : 0;
    }

    public static int startMusicPlay() {
        if (musicUrl == null) {
            return -1;
        }
        musicPlaying = true;
        return 0;
    }

    public static int pauseMusicPlay() {
        musicPlaying = false;
        return 0;
    }

    public static int resumeMusicPlay() {
        return startMusicPlay();
    }

    public static int stopMusicPlay() {
        musicPlaying = false;
        return 0;
    }

    public static long getMusicPlayTime() {
        return 0L;
    }

    public static long getMusicDuration() {
        return 0L;
    }

    public static void setMusicVolume(float volume) {
        musicVolume = volume;
    }

    public static float getMusicVolume() {
        return musicVolume;
    }

    public static void setVoiceVolume(float volume) {
        voiceVolume = volume;
    }

    public static float getVoiceVolume() {
        return voiceVolume;
    }

    public static void setMusicPitch(int value) {
        musicPitch = value;
    }

    public static int getMusicPitch() {
        return musicPitch;
    }

    public static void setPitch(double value) {
        pitch = value;
    }

    public static int setExMusic(int type) {
        return 0;
    }

    public static void setMusicInRec(int inRecord) { }

    public static void setMusicOutInfo(int sampleRate, int channels) { }

    /** No music or voice is decoded, so no data is given back. */
    public static int getMusicRecordData(byte[] data, int length, long offsetTime) {
        return 0;
    }

    public static int getMusicPlaybackData(byte[] data, int length, long offsetTime) {
        return 0;
    }

    public static int getVoiceData(byte[] data, int offsetTime) {
        return 0;
    }

    /** The microphone level in dB; silence, as nothing is captured. */
    public static int nativegetCurrentVolumeDB() {
        return 0;
    }

    public static void setVoiceCallBackEnable(int enable) { }

    public static void setVoiceOffset(int offset) { }

    public static void setLogOutput(int level) { }

    public static void setAudioLive(int audioLive) { }

    public static void setAudioInfo(int sampleRate, int channels, int videoLive) { }

    public static void setHeadBackOn(int on) { }

    public static void setHeadphoneOn(int on) { }

    public static void setMicMode(int mode) { }

    public static void setMusicMode(int mode) { }

    public static void setLagWorseRatio(int ratio) { }

    public static void setLagWorseTime(int time) { }

    public static void setMinVideoBandWidth(int bandwidth) { }

    public static void setMinAudioBandWidth(int bandwidth) { }

    // Voice effects: accepted, no audio is processed.
    public static void resetEffect() { }

    public static void setRobotizationON(boolean on) { }

    public static void setRobotParams(int offset) { }

    public static void setPitchChangerON(boolean on) { }

    public static void setBassTrebleON(boolean on) { }

    public static void setBassTrebleParams(float bass, float treble) { }

    public static void setCompressorON(boolean on) { }

    public static void setCompressorParams(float gain, float overload, float effect, float fall, float fast) { }

    public static void setPostCompressorON(boolean on) { }

    public static void setPostCompressorParams(float gain, float overload, float effect, float fall, float fall2,
                                               float fast, float rtsPeriod) { }

    public static void setReverbON(boolean on) { }

    public static void setReverbParams(float feedback, float delay, float loopback, float roomDelay,
                                       float roomFeedback, int roomRepeats, float cutoff, float cutoffFeedback) { }

    public static void setReverbInputLevelParams(float level, float delayMs) { }

    public static void setReverbFilterParams(int index, int type, int delayMs, float freq, float q, float level) { }

    public static void setReverbLevelParams(float level, float delayMs, float rt60, float reverbTc) { }

    public static void setReverbOutputLevelParams(float level, float delayMs, float decay) { }

    public static void setReverbERParams(boolean enable, int preDelay, float erDelayMs, float erSize) { }

    public static void setReverbTCEnable(boolean enable) { }

    public static void setDelayON(boolean on) { }

    public static void setDelayParams(float mix, float delayMs, float decay, float lfRange) { }

    public static void setFIRON(boolean on) { }

    public static void setFIRImpulse(byte[] impulse) { }

    public static void setGraphEQON(boolean on) { }

    public static void setGraphEQGains(float[] gains) { }

    public static void setParametricEQON(boolean on) { }

    public static void setParametricEQGain(float gain) { }

    public static void setParametricEQFilterParams(int filterId, int type, float freq, float q, float level,
                                                   boolean linq) { }

    // Audio listeners of the native side: there is no audio to report.
    public static void setAudioListener(long listener) { }

    public static void startAudioListener() { }

    public static void stopAudioListener() { }

    public static void pauseAudioListener() { }

    public static void resumeAudioListener() { }

    public static void setAudioRecordListener(long listener) { }

    public static void startAudioRecordListener() { }

    public static void stopAudioRecordListener() { }

    public static void setAudioPlayerListener(long listener) { }

    public static void startAudioPlayerListener() { }

    public static void stopAudioPlayerListener() { }

    // CDN probing: the addresses are kept, no speed is measured.
    public static void setCDNCount(int count) {
        cdnCount = count;
        probeCdns.clear();
    }

    public static void addProbeCDN(int index, String url, String cdnType) {
        probeCdns.put(index, url);
    }

    public static void startProbe(int tries, int timeMs, String domain) { }

    public static void stopProbe() { }
}
