// Stand-in for the ByteDance effects SDK (com.bytedance.labcv): a beauty and filter engine; no engine or license here, so setup fails and frames pass unchanged.
package com.bytedance.labcv.effectsdk;

public class BytedEffectConstants {
    /** The code of a call that failed. */
    public static final int BEF_RESULT_FAIL = -1;

    public enum Rotation {
        CLOCKWISE_ROTATE_0, CLOCKWISE_ROTATE_90, CLOCKWISE_ROTATE_180, CLOCKWISE_ROTATE_270
    }
}
