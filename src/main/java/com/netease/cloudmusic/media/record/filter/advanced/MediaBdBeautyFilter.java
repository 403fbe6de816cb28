/*
 * Runs camera textures through the ByteDance effect SDK's EffectManager for beautify, reshape, LUT
 * filter and makeup, and also hands raw camera byte frames to a native face engine. The
 * constructor creates and initialises the manager and starts the face engine, recording any
 * failure instead of throwing. onInit then calls initBeauty, which reports those failures through
 * the static check listener, installs the composer nodes and pushes the stored parameters.
 * onDrawFrame draws into the same texture it reads, using the rotation from onUpdateCameraInfo and
 * the size from onInputSizeChanged. destroy nulls the manager, so the manager-backed methods
 * cannot be used after it.
 */
package com.netease.cloudmusic.media.record.filter.advanced;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.hardware.Camera;
import android.util.Log;

import com.bytedance.labcv.core.effect.EffectManager;
import com.bytedance.labcv.core.license.EffectLicenseProvider;
import com.bytedance.labcv.effectsdk.BytedEffectConstants;
import com.netease.avsdk.jni.AeFaceInfo;
import com.netease.avsdk.jni.AeNativeMethod;
import com.netease.cloudmusic.media.record.filter.base.gpuimage.GPUImageFilter;
import com.netease.cloudmusic.media.record.log.NMLogUtils;
import com.netease.cloudmusic.media.record.utils.Accelerometer;
import com.netease.cloudmusic.media.record.utils.MediaParams;
import com.netease.cloudmusic.media.record.widget.MediaAVEngine;
import com.netease.cloudmusic.media.record.widget.MediaCameraView;

import java.nio.ByteBuffer;

import unnamed.EffectResourceProvider;

/*
    Class Description:ByteDance SDK处理
**/

public class MediaBdBeautyFilter extends GPUImageFilter {

    private static final String TAG = "MediaBdBeautyFilter";

    /**
     * Set only by onUpdateCameraInfo; compared against CAMERA_FACING_FRONT to tell the front
     * camera from any other id.
     */
    private int cameraID;
    /**
     * Read by onDrawFrame: 90, 180 and 270 pick the matching SDK rotation, and any other value is
     * treated as 0.
     */
    private int cameraRotation;

    private boolean mCameraChanging = false;
    private boolean mParamsChanging = false;

    /**
     * Defaults used until onInputSizeChanged supplies the real size; they become the frame size
     * for process() and for setCameraData.
     */
    private int imageWidth = 1024;
    private int imageHeight = 720;

    /**
     * Gates onDrawFrame. It becomes true only when initBeauty's first setComposeNodes call
     * succeeds.
     */
    private boolean mBeautyEnable = false;

    private Context mContext;

    private EffectManager mEffectManager = null;
    /**
     * Static, and handed to the manager once in the constructor, so the value it holds at that
     * moment is the one the manager keeps.
     */
    private static EffectManager.OnEffectListener mOnEffectListener = null;

    //滤镜相关参数
    private float[] mBeautifyParams = new float[]{
            0.f, 0.0f, 0.7f, 0.8f, 0.0f, 0.5f, 0.5f, 0.5f, 0.7f, 0.7f, 0.5f, 0f, 1.0f, 1.0f, 1.0f
    };

    private static String[] mlipenums = {
            "lip/lite/doushafen",
            "lip/lite/doushafen",
            "lip/lite/fuguhong",
            "lip/lite/meizise",
            "lip/lite/shanhuse",
            "lip/lite/shaonvfen",
            "lip/lite/doushafen",
            "lip/lite/doushafen",
            "lip/lite/doushafen",
            "lip/lite/doushafen",
            "lip/lite/doushafen"
    };

    /**
     * Name of the lipstick composer node last passed to a setlipstick overload; null until then.
     * The value-only setters and resetEmptyEeautyEffect target whatever is stored here.
     */
    private String mlipNode;
    private String mBlusherNode;

    private boolean bResetBeauty = false;

    /**
     * Holds 0 or one of the E* codes below. mErrorCode holds the raw nonzero result from the SDK
     * init or the face engine start, and is passed to the listener alongside it.
     */
    public int mLastError;
    public int mErrorCode;

    /**
     * Static, so all instances share one listener and the last call to setOnBeautyCheckListener
     * wins.
     */
    private static MediaCameraView.OnBeautyCheckListener mBeautyCheckListener;

    public static final int EBDBeautyInitErr = -1;
    public static final int EBDBeautyNULL = -2;
    public static final int EBDBeautyTempleteErr = -3;
    public static final int EBDBeautyComposeNodesErr = -4;
    public static final int EBeautyFaceModelErr = -101;

    /**
     * Incremented once per onUpdataCameraData call.
     */
    private long mVideoCount;
    private byte[] mNv21ImageData;
    /**
     * Direct buffer reused across camera frames. onUpdataCameraData reallocates it only when the
     * frame length differs from mBufferSize.
     */
    private ByteBuffer mImageData;
    private int mBufferSize;

    private Object mImageDataLock = new Object();

    /**
     * Failures are recorded, not thrown; initBeauty later reports them. If both steps fail,
     * mLastError ends as EBDBeautyInitErr, because the effect-manager error is kept.
     */
    public MediaBdBeautyFilter(Context context, Long mHandle) {
        mContext = context;
        mLastError = 0;

        // The manager gets both a resource provider and the license provider singleton. init()
        // returning anything other than 0 counts as failure.
        mEffectManager = new EffectManager(context, new EffectResourceProvider(context), EffectLicenseProvider.getInstance(context));
        mEffectManager.setOnEffectListener(mOnEffectListener);
        int result = mEffectManager.init();

        if (result != 0) {
            Log.e(TAG, "bdbeauty init:  failed =" + result);
            NMLogUtils.log("mediaLivepush", "bdbeauty init:  failed =" + result);
            mLastError = EBDBeautyInitErr;
            mErrorCode = result;
            mBeautyEnable = false;
        }

        mBufferSize = 0;

        // Runs even when the effect manager failed, so both subsystems are always attempted.
        int ret = MediaAVEngine.startFaceEngine(mContext);

        if (ret != 0) {
            Log.e(TAG, "createFaceHandle failed!");
            NMLogUtils.log("mediaLivepush", "av createFaceHandle failed!");
            // The first recorded error is kept. A face engine failure is only stored when the
            // effect manager initialised cleanly.
            if (mLastError == 0) {
                mLastError = EBeautyFaceModelErr;
                mErrorCode = ret;
            }
        }
        mBufferSize = 0;
    }

    private long mHandle = 0;

    /**
     * The value returned depends only on the camera: 3 for the front camera and 1 for any other
     * id. The accelerometer direction read below does not change it. onUpdataCameraData passes the
     * result to setCameraData as the orientation.
     */
    private int getCurrentOrientation() {
        int ret;

        boolean isFrontCamera = cameraID == Camera.CameraInfo.CAMERA_FACING_FRONT;
        int dir = Accelerometer.getDirection();

        if (!isFrontCamera && dir == 0) {
            dir = 2;
        } else if (!isFrontCamera && dir == 2) {
            dir = 0;
        }

        // the direction is not adjusted further for these rotations
        if (cameraRotation == 270 && (dir & 0x01) == 1) {
        } else if (cameraRotation == 90 && (dir & 0x01) == 1) {
        }

        if (isFrontCamera) {
            ret = 3;
        } else {
            ret = 1;
        }

        return ret;
    }

    /**
     * For the front camera, an odd direction has bit 1 flipped, so 1 becomes 3 and 3 becomes 1,
     * while 0 and 2 pass through. The result is then taken with Java's %, which keeps the sign of
     * a negative input. For any other camera the raw direction is returned.
     */
    private int getCurrentOrientation1() {
        int dir = Accelerometer.getDirection();
        boolean isFrontCamera = cameraID == Camera.CameraInfo.CAMERA_FACING_FRONT;

        if(isFrontCamera && (dir & 0x01) == 1) {
            dir ^= 2;
        }
        if(isFrontCamera)
            dir = dir%4;

        return dir;
    }

    /**
     * Checks run in a fixed order. A null manager reports EBDBeautyNULL and stops. A face engine
     * error is reported, but setup still continues. Any other recorded error disables beauty and
     * stops. Only after these checks are the composer nodes installed.
     */
    private void initBeauty() {

        boolean result;

        if (mEffectManager == null) {
            mLastError = EBDBeautyNULL;
            mBeautyEnable = false;

            if (mBeautyCheckListener != null) {
                mBeautyCheckListener.onBeautyCheck(EBDBeautyNULL, 0);
                Log.e(TAG, "initBeauty: onBeautyCheck mBeautyCheckListener!");
            }

            Log.e(TAG, "initBeauty: mEffectManager null!");
            NMLogUtils.log("mediaLivepush", "initBeauty: mEffectManager null!");

            return;
        } else {
            // This branch is the only error path that falls through to node setup, so drawing can
            // still be enabled without the face engine.
            if (mLastError == EBeautyFaceModelErr) {
                if (mBeautyCheckListener != null) {
                    mBeautyCheckListener.onBeautyCheck(mLastError, mErrorCode);
                    Log.e(TAG, "initBeauty: createFaceHandle Error!" + mLastError);
                    NMLogUtils.log("mediaLivepush", "createFaceHandle failed!");
                }
            } else if (mLastError != 0) {
                mBeautyEnable = false;

                if (mBeautyCheckListener != null) {
                    mBeautyCheckListener.onBeautyCheck(mLastError, mErrorCode);
                    Log.e(TAG, "initBeauty: onBeautyCheck init mLastError!" + mLastError);
                }

                Log.e(TAG, "initBeauty: mEffectManager  init error!");
                NMLogUtils.log("mediaLivepush", "initBeauty: mEffectManager  init error!");

                return;
            }
        }

        // Installs only the base node first. If that succeeds, drawing is enabled and
        // autoEnableBeautyEffect replaces it with the full three-node set.
        String [] mComposer = new String[1];
        mComposer[0] ="beauty_Android_lite";

        result = mEffectManager.setComposeNodes(mComposer);
        if(result) {
            mBeautyEnable = true;

            autoEnableBeautyEffect();

            NMLogUtils.log("mediaLivepush", "initBeauty bd is successful!");
        } else {
            mBeautyEnable = false;
            mLastError = EBDBeautyTempleteErr;

            if (mBeautyCheckListener != null) {
                // mErrorCode still holds whatever the constructor stored, often 0, because
                // setComposeNodes returns only a boolean.
                mBeautyCheckListener.onBeautyCheck(EBDBeautyTempleteErr, mErrorCode);
                Log.e(TAG, "initBeauty: onBeautyCheck failed!");
            }

            Log.e(TAG, "initBeauty: setTemplate failed!");
            NMLogUtils.log("mediaLivepush", "initBeauty:bd setTemplate failed!");
        }
    }

    public void autoDisableBeautyEffect(){
    }

    /**
     * Sets the base, reshape and four-items nodes together. On failure it records
     * EBDBeautyComposeNodesErr, but mBeautyEnable keeps its value and the default intensities are
     * still written. When called from onInit, the 0.8 defaults are overwritten right after by the
     * stored parameters, for example whiten becomes 0.7 from mBeautifyParams[2].
     */
    public void autoEnableBeautyEffect(){

        boolean ret;

        String[] mComposerPath = new String[3];
        mComposerPath[0] = "beauty_Android_lite";
        mComposerPath[1] = "reshape_lite";
        mComposerPath[2] = "beauty_4Items";

        ret = mEffectManager.setComposeNodes(mComposerPath);
        if(!ret) {
            mLastError = EBDBeautyComposeNodesErr;

            if (mBeautyCheckListener != null) {
                mBeautyCheckListener.onBeautyCheck(EBDBeautyComposeNodesErr, mErrorCode);
                Log.e(TAG, "autoEnableBeautyEffect: setComposeNodes failed!");
            }

            NMLogUtils.log("mediaLivepush", "autoEnableBeautyEffect: bd setComposeNodes failed!");
        }

        //设置合并节点的默认参数
        mEffectManager.updateComposerNodeIntensity("beauty_Android_lite", "whiten", 0.8f);
        mEffectManager.updateComposerNodeIntensity("beauty_Android_lite", "smooth", 0.8f);
    }

    /**
     * Returns a fresh copy, so callers cannot change the stored values.
     */
    public float[] getBeautyParams(){
        float []tmp = new float[mBeautifyParams.length];

        for (int i=0; i< mBeautifyParams.length; i++)
            tmp[i] = mBeautifyParams[i];
        return tmp;
    }

    /**
     * Writes zero intensity to every beauty, reshape and four-items setting, and to makeup nodes
     * that have been set. mBeautifyParams is left untouched, so getBeautyParams still returns the
     * earlier values.
     */
    public void resetEmptyEeautyEffect(){

        if(mEffectManager == null){
            NMLogUtils.log("mediaLivepush", "resetEmptyEeautyEffect: mEffectManager null!");
            return;
        }

        if(mlipNode != null) {
            mEffectManager.updateComposerNodeIntensity(mlipNode, "Internal_Makeup_Lips", 0.0f);
        }

        if(mBlusherNode != null) {
            mEffectManager.updateComposerNodeIntensity(mBlusherNode, "Internal_Makeup_Blusher", 0.0f);
        }

        //美白 磨皮 锐化
        mEffectManager.updateComposerNodeIntensity("beauty_Android_lite", "whiten", 0.0f);
        mEffectManager.updateComposerNodeIntensity("beauty_Android_lite", "smooth", 0.0f);
        mEffectManager.updateComposerNodeIntensity("beauty_Android_lite", "sharp", 0.0f);

        mEffectManager.updateComposerNodeIntensity("reshape_lite", "Internal_Deform_Overall", 0.0f);		//整体
        mEffectManager.updateComposerNodeIntensity("reshape_lite", "Internal_Deform_Eye", 0.0f);			//眼睛
        mEffectManager.updateComposerNodeIntensity("reshape_lite", "Internal_Deform_Forehead", 0.0f);		//额头
        mEffectManager.updateComposerNodeIntensity("reshape_lite", "Internal_Deform_Zoom_Jawbone", 0.0f);	//下颌
        mEffectManager.updateComposerNodeIntensity("reshape_lite", "Internal_Deform_Nose", 0.0f);			//鼻子
        mEffectManager.updateComposerNodeIntensity("reshape_lite", "Internal_Deform_ZoomMouth", 0.0f);	//嘴巴
        mEffectManager.updateComposerNodeIntensity("reshape_lite", "Internal_Deform_Zoom_Cheekbone", 0.0f);	//轮廓


        mEffectManager.updateComposerNodeIntensity("beauty_4Items", "BEF_BEAUTY_BRIGHTEN_EYE", 0.0f);
        mEffectManager.updateComposerNodeIntensity("beauty_4Items", "BEF_BEAUTY_WHITEN_TEETH", 0.0f);
        mEffectManager.updateComposerNodeIntensity("beauty_4Items", "BEF_BEAUTY_SMILES_FOLDS", 0.0f);
    }

    /**
     * Returns -1 when beauty is disabled or process() fails. Otherwise it returns the input
     * texture id, because the result is written back into that same texture.
     */
    public int onDrawFrame(int textureId, long timestamp) {

        if(!mBeautyEnable){
            return -1;
        }

        onDrawArraysPre();
        BytedEffectConstants.Rotation rotation = BytedEffectConstants.Rotation.CLOCKWISE_ROTATE_0;

        if(cameraRotation == 90){
            rotation = BytedEffectConstants.Rotation.CLOCKWISE_ROTATE_90;
        }
        if(cameraRotation == 270){
            rotation = BytedEffectConstants.Rotation.CLOCKWISE_ROTATE_270;
        }
        if(cameraRotation == 180){
            rotation = BytedEffectConstants.Rotation.CLOCKWISE_ROTATE_180;
        }

        // The input and output texture are the same id, and the size is whatever
        // onInputSizeChanged last stored.
        boolean ret = mEffectManager.process(textureId, textureId, imageWidth, imageHeight, rotation, timestamp);

        onDrawArraysAfter();

        return ret ? textureId : -1;
    }

    @Override
    protected void onDrawArraysPre() {
        super.onDrawArraysPre();

        if(mParamsChanging){
            Log.i(TAG, "setBeautyParam onDrawArraysPre");
            mParamsChanging = false;
        }
    }

    @Override
    protected void onDrawArraysAfter() {
        super.onDrawArraysAfter();
    }

    @Override
    public void onInitialized() {
        super.onInitialized();
    }

    /**
     * initBeauty must run first so the nodes exist before their intensities are set. The loop then
     * re-applies indices 0 to 12 from mBeautifyParams. Indices 5, 6 and 9 have no case in
     * setBeautyParam and are ignored, and 13 and 14 are not pushed here.
     */
    @Override
    public void onInit() {
        // 初始化美颜
        initBeauty();

        // 设置美颜参数
        for (int i = 0; i < 13; i++) {
            setBeautyParam(i, mBeautifyParams[i]);
        }
    }

    @Override
    public void onInputSizeChanged(int width, int height) {
        super.onInputSizeChanged(width, height);

        // Both drawing and camera-data handling read these fields, so a size change takes effect
        // on the next frame.
        imageWidth = width;
        imageHeight = height;
    }

    public void setOnBeautyCheckListener(MediaCameraView.OnBeautyCheckListener listener) {
        mBeautyCheckListener = listener;
        Log.e(TAG, "setOnBeautyCheckListener: mBeautyCheckListener" + mBeautyCheckListener);
    }

    /**
     * Each known index writes one SDK intensity and stores the raw value at the same index, so
     * getBeautyParams returns the caller's scale, not the mapped one. Unknown indices change
     * nothing.
     */
    public void setBeautyParam(int index, float value) {
        // 变形类参数取值范围-1到1，映射到0-1后传入
        switch (index){
            case 0:
                //美牙
                mEffectManager.updateComposerNodeIntensity("beauty_4Items", "BEF_BEAUTY_WHITEN_TEETH", value);
                mBeautifyParams[index] = value;
                break;
            case 1:
                //亮眼
                mEffectManager.updateComposerNodeIntensity("beauty_4Items", "BEF_BEAUTY_BRIGHTEN_EYE", value);
                mBeautifyParams[index] = value;
                break;
            case 2:
                //美白
                mEffectManager.updateComposerNodeIntensity("beauty_Android_lite", "whiten", value);
                mBeautifyParams[index] = value;
                break;
            case 3:
                //磨皮
                mEffectManager.updateComposerNodeIntensity("beauty_Android_lite", "smooth", value);
                mBeautifyParams[index] = value;
                break;
            case 4:
                //瘦鼻
                mEffectManager.updateComposerNodeIntensity("reshape_lite", "Internal_Deform_Nose", (value + 1)/2);
                mBeautifyParams[index] = value;
                break;
            case 7:
                //嘴形
                mEffectManager.updateComposerNodeIntensity("reshape_lite", "Internal_Deform_ZoomMouth", (value + 1)/2);
                mBeautifyParams[index] = value;
                break;
            case 8:
                //大眼
                mEffectManager.updateComposerNodeIntensity("reshape_lite", "Internal_Deform_Eye", (value + 1)/2);
                mBeautifyParams[index] = value;
                break;
            case 10:
                //下颌
                mEffectManager.updateComposerNodeIntensity("reshape_lite", "Internal_Deform_Zoom_Jawbone", (value + 1)/2);
                mBeautifyParams[index] = value;
                break;
            case 11:
                //整体
                mEffectManager.updateComposerNodeIntensity("reshape_lite", "Internal_Deform_Overall", (value + 1)/2);
                mBeautifyParams[index] = value;
                break;
            case 12:
                //锐化
                mEffectManager.updateComposerNodeIntensity("beauty_Android_lite", "sharp", value);
                mBeautifyParams[index] = value;
                break;
            case 13:
                //额头
                mEffectManager.updateComposerNodeIntensity("reshape_lite", "Internal_Deform_Forehead", (value + 1)/2);
                mBeautifyParams[index] = value;
                break;
            case 14:
                //轮廓
                mEffectManager.updateComposerNodeIntensity("reshape_lite", "Internal_Deform_Zoom_Cheekbone", (value + 1)/2);
                mBeautifyParams[index] = value;
                break;

            case 15:
                //法令纹
                mEffectManager.updateComposerNodeIntensity("beauty_4Items", "BEF_BEAUTY_SMILES_FOLDS", value);
                // The array has 15 entries, indices 0 to 14, so index 15 is applied to the SDK but
                // never stored.
                if (index < mBeautifyParams.length) {
                    mBeautifyParams[index] = value;
                }
                break;
            default:
                break;
        }
    }

    public boolean setFilter(String filterName){

        // Returns the SDK's own success flag unchanged.
        return mEffectManager.setFilter(filterName);
    }

    public boolean setFilterValue(float value){

        return mEffectManager.updateFilterIntensity(value);
    }

    /**
     * Passing null removes the current node but keeps its name in mlipNode. Passing a name removes
     * the previous node, appends the new one and starts it at intensity 0.5.
     */
    public void setlipstick(String name) {

        if (name == null) {
            mEffectManager.removeComposeNodes(new String[]{mlipNode});
        } else {
            if (mlipNode != null) {
                mEffectManager.removeComposeNodes(new String[]{mlipNode});
            }
            mlipNode = name;
            mEffectManager.appendComposeNodes(new String[]{mlipNode});
            mEffectManager.updateComposerNodeIntensity(mlipNode, "Internal_Makeup_Lips", 0.5f);
        }
    }

    /**
     * Same swap as the single-argument form, but with a caller-chosen intensity. The returned flag
     * reflects only the intensity update.
     */
    public boolean setlipstick(String name, float value) {
        if (mlipNode != null) {
            mEffectManager.removeComposeNodes(new String[]{mlipNode});
        }
        mlipNode = name;

        mEffectManager.appendComposeNodes(new String[]{mlipNode});

       return mEffectManager.updateComposerNodeIntensity(mlipNode, "Internal_Makeup_Lips", value);
    }

    /**
     * Targets the node stored by the last setlipstick call, so a lipstick must be chosen before
     * its strength is set.
     */
    public boolean setlipstickvalue(float value) {

      return  mEffectManager.updateComposerNodeIntensity(mlipNode, "Internal_Makeup_Lips", value);
    }

    /**
     * Unlike setlipstick, this removes mBlusherNode before every change, even when no blusher has
     * been set yet. A new blusher starts at intensity 0.5.
     */
    public void setBlusher(String name) {

        if (name == null) {
            mEffectManager.removeComposeNodes(new String[]{mBlusherNode});
        } else {
            mEffectManager.removeComposeNodes(new String[]{mBlusherNode});

            mBlusherNode = name;

            mEffectManager.appendComposeNodes(new String[]{mBlusherNode});
            mEffectManager.updateComposerNodeIntensity(mBlusherNode, "Internal_Makeup_Blusher", 0.5f);
        }
    }

    /**
     * Appends the node without removing the previous blusher first, then applies the given
     * intensity and returns that update's result.
     */
    public boolean setBlusher(String name, float value) {

        mBlusherNode = name;

        mEffectManager.appendComposeNodes(new String[]{mBlusherNode});

       return  mEffectManager.updateComposerNodeIntensity(mBlusherNode, "Internal_Makeup_Blusher", value);

    }

    public boolean setBlushervalue(float value) {

      return  mEffectManager.updateComposerNodeIntensity(mBlusherNode, "Internal_Makeup_Blusher", value);
    }

    // type 0: lipstick, type 3: blusher
    public void setMakeupItem(int type, String name) {

        switch (type) {
            case 0:
                setlipstick(name);
                break;
            case 3:
                setBlusher(name);
                break;
            default:
                break;
        }
    }

    /**
     * Uses the same type codes as setMakeupItem: 0 for lipstick, 3 for blusher, and other types
     * are ignored.
     */
    public void setMakeupItemValue(int type, float value) {

        switch (type) {
            case 0:
                setlipstickvalue(value);
                break;
            case 3:
                setBlushervalue(value);
                break;
            default:
                break;
        }
    }

    /**
     * Copies the frame into the reusable direct buffer and passes it to the native face engine.
     * The returned face info comes from setCameraData; the empty instance built first is replaced
     * in both branches.
     */
    public AeFaceInfo onUpdataCameraData(byte[] data, int orientation) {

        AeFaceInfo outFaceInfo = null;

        if(mImageData == null || mBufferSize != data.length) {
            mBufferSize = data.length;
            mImageData = ByteBuffer.allocateDirect(mBufferSize);
        }

        // put writes from the buffer's current position, and flip resets the position to 0 with
        // the limit at the frame length. On the next frame of the same length, the put therefore
        // starts again at 0 and fills exactly up to the limit.
        mImageData.put(data, 0, mBufferSize);
        mImageData.flip();

        int tOrientation = getCurrentOrientation();

        outFaceInfo = new AeFaceInfo();
        outFaceInfo.m_faceNum = 0;

        // In portrait the stored width and height are swapped when sent, with the height also used
        // as the stride. For example, 1280x720 input goes out as 720 wide with a 720 stride, and
        // the last flag is false. In landscape the values are sent as stored and the flag is true.
        if(MediaParams.orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT){
            outFaceInfo = AeNativeMethod.setCameraData(mImageData, imageHeight, imageWidth, imageHeight, tOrientation, cameraID, false);
        }else{
            outFaceInfo = AeNativeMethod.setCameraData(mImageData, imageWidth, imageHeight, imageWidth, tOrientation, cameraID, true);
        }

        mVideoCount++;

        return outFaceInfo;
    }

    /**
     * Should be called before frames arrive, because both the draw rotation and the front/back
     * choice in the orientation helpers read these two fields.
     */
    public void onUpdateCameraInfo(int ca_id, int cam_rotate) {

        cameraID = ca_id;
        cameraRotation = cam_rotate;

        Log.e(TAG, "cameraID:" + cameraID + " cameraRotation:" + cameraRotation);

    }

    /**
     * Releases the license singleton, destroys the manager and nulls it. After this, any method
     * that uses mEffectManager throws NullPointerException. The inherited initialised flag is
     * cleared as well.
     */
    @Override
    public void destroy() {

        EffectLicenseProvider.releaseInstance();

        mEffectManager.destroy();

        mEffectManager = null;

        mIsInitialized = false;

        mNv21ImageData = null;
    }
}
