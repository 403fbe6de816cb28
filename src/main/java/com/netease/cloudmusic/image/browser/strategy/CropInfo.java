package com.netease.cloudmusic.image.browser.strategy;

import android.os.Bundle;

import com.yalantis.ucrop.UCrop;

import java.io.Serializable;

/**
 * How a picked image is cropped: the smallest width and height the picture must have to be
 * cropped, the aspect ratio (width over height) and the options bundle the crop screen opens with.
 * It travels inside the picker config, so the bundle is not serialized with it.
 */
public class CropInfo implements Serializable {

    public int minWidth;

    public int minHeight;

    public float radio;

    private transient Bundle optBundle;

    private transient UCrop.Options opt;

    public Bundle getOptBundle() {
        return optBundle;
    }

    public void setOptBundle(Bundle optBundle) {
        this.optBundle = optBundle;
    }

    public UCrop.Options getOpt() {
        return opt;
    }

    /**
     * The crop options are added to the options bundle, which the crop screen reads.
     */
    public void setOpt(UCrop.Options opt) {
        this.opt = opt;
        if (opt == null) {
            return;
        }
        if (optBundle == null) {
            optBundle = new Bundle();
        }
        optBundle.putAll(opt.getOptionBundle());
    }
}
