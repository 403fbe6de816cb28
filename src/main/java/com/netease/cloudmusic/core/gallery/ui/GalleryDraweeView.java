/*
 * Fresco-backed image view that marks GIF images: setImageUrl records from the url suffix whether
 * the image is a GIF before loading it, and onDraw then paints a text badge over the loaded image.
 */
package com.netease.cloudmusic.core.gallery.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;
import com.netease.cloudmusic.utils.NeteaseMusicUtils;

import unnamed.ImageLoader2;
import unnamed.StringResources2;
import unnamed.TextBadgeDrawable;

/**
 * fresco 加载的图片控件，支持动态图标识
 */

public class GalleryDraweeView extends CommonSimpleDraweeView {

    private TextBadgeDrawable gifDrawable;
    private boolean isGif = false;
    /**
     * Badge inset from the right and bottom edges, 6 dp converted to pixels once per view.
     */
    private int gifMargin = NeteaseMusicUtils.dip2px(6.0F);

    public GalleryDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageUrl(String url) {
        if (url != null) {
            // A null url clears isGif. Only the all-lower and
            // all-upper ".gif" suffixes count; ".Gif" does not.
            isGif = url.endsWith(".gif") || url.endsWith(".GIF");
        } else {
            isGif = false;
        }
        ImageLoader2.loadUriImage(this, url);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (isGif) {
            // Badge is created on the first GIF draw and reused; its text is set again on every
            // draw.
            if (gifDrawable == null) {
                gifDrawable = new TextBadgeDrawable();
            }
            gifDrawable.setTextResId(StringResources2.gifImage);
            // Saving before the translate and restoring after keeps the shift from leaking into
            // later drawing.
            canvas.save();
            // Bottom-right placement: with width 300, badge width 60 and margin 18 px, x = 300 -
            // 60 - 18 = 222.
            canvas.translate(getWidth() - gifDrawable.getIntrinsicWidth() - gifMargin, getHeight() - gifDrawable.getIntrinsicHeight() - gifMargin);
            gifDrawable.draw(canvas);
            canvas.restore();
        }
    }
}
