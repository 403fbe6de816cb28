package com.netease.appcommon.ui;

import com.facebook.drawee.view.DraweeView;
import com.netease.cloudmusic.core.iimage.IImage;

import unnamed.ServiceFacade;

/**
 * Loads an image url into a drawee view through the app's image service.
 */
public final class ImageLoadUtils {

    private ImageLoadUtils() {
    }

    public static void loadImage(DraweeView view, String url) {
        ServiceFacade.getService(IImage.class).loadImage(view, url);
    }
}
