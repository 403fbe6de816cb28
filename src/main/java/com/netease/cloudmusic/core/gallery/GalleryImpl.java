/*
 * Gallery entry point: init stores the given GalleryService in static GalleryHolder.gallery, and
 * launch hands context, args and request code to PictureVideoChooserActivity.start.
 */
package com.netease.cloudmusic.core.gallery;

import com.netease.cloudmusic.core.gallery.activity.PictureVideoChooserActivity;

import unnamed.ActivityArgs;
import unnamed.GalleryHolder;

public class GalleryImpl implements IGallery {
    public void init(GalleryService gallery) {
        GalleryHolder.gallery = gallery;
    }

    @Override
    public void launch(Object context, ActivityArgs args, int code) {
        PictureVideoChooserActivity.start(context, args, code);
    }
}
