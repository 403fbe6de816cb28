/*
 * Drawable that shows an image loaded through DittoManager, drawing a fallback drawable until a
 * loaded one arrives. Bounds, alpha and color filter are pushed to whichever child drawables exist
 * and recorded in stateHolder, which is also the children's callback, so a child attached later
 * starts from the current values. Each load first closes and clears the previous image; the load
 * target's onLoaded then installs the new one, invalidates and notifies the optional callback.
 */
package com.netease.play.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.drawee.drawable.ScaleTypeDrawable;
import com.facebook.drawee.drawable.ScalingUtils;
import com.netease.cloudmusic.ditto.structure.DittoManager;
import com.netease.cloudmusic.utils.StringUtils;

import java.io.Closeable;

import unnamed.DrawableCallback;
import unnamed.DrawableWrapper2;
import unnamed.IoUtils2;
import unnamed.ImageRequest2;
import unnamed.WeakContextTarget;

public class RemoteImageDrawable extends Drawable {

    /**
     * Only FIT_CENTER changes behaviour: after a non-raw load it resizes this drawable's bounds to
     * the loaded image's aspect ratio.
     */
    private ScalingUtils.ScaleType scaleType;

    /**
     * Keeps the last alpha and color filter applied, so children attached later are brought to the
     * same state.
     */
    private final DrawableWrapper2 stateHolder = new DrawableWrapper2(this);

    private Drawable fallbackDrawable;

    private Drawable loadedDrawable;

    public RemoteImageDrawable() {

    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The loaded image takes priority; the fallback draws only while nothing is loaded, and
        // with neither present nothing is drawn.
        if (loadedDrawable != null) {
            loadedDrawable.draw(canvas);
        } else if (fallbackDrawable != null) {
            fallbackDrawable.draw(canvas);
        }

    }

    @Override
    public int getIntrinsicHeight() {
        // Intrinsic size mirrors the current bounds, so it is zero until bounds are set.
        return getBounds().height();
    }

    @Override
    public int getIntrinsicWidth() {
        return getBounds().width();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    /**
     * 设置降级图片
     */
    public void setFallbackDrawable(Drawable drawable) {
        // Copies through the constant state and mutates the copy, so alpha and filter changes here
        // stay out of other drawables sharing that state; the copy then takes the current bounds,
        // alpha and filter.
        fallbackDrawable = drawable.getConstantState().newDrawable().mutate();
        fallbackDrawable.setCallback(stateHolder);
        fallbackDrawable.setBounds(getBounds());
        fallbackDrawable.setColorFilter(stateHolder.getColorFilter());
        fallbackDrawable.setAlpha(stateHolder.getAlpha());
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        if (loadedDrawable != null) {
            loadedDrawable.setBounds(bounds);
        }

        if (fallbackDrawable != null) {
            fallbackDrawable.setBounds(bounds);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        if (loadedDrawable != null) {
            loadedDrawable.setAlpha(alpha);
        }

        if (fallbackDrawable != null) {
            fallbackDrawable.setAlpha(alpha);
        }

        stateHolder.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        if (loadedDrawable != null) {
            loadedDrawable.setColorFilter(colorFilter);
        }

        if (fallbackDrawable != null) {
            fallbackDrawable.setColorFilter(colorFilter);
        }

        stateHolder.setColorFilter(colorFilter);
    }

    public void loadImage(Context context, String url) {
        loadImageInternal(context, url, "", false, false, null);
    }

    public void loadImageWithCallback(Context context, String url, DrawableCallback callback) {
        loadImageInternal(context, url, "", false, false, callback);
    }

    /**
     * A request starts only if url or thumbnail is non-blank; with both blank the previous image
     * is still cleared and the fallback shows.
     */
    public void loadImageInternal(Context context, String url, String thumbnail, boolean isRaw, boolean isLocalFile, DrawableCallback callback) {
        // The previous image is closed if Closeable and dropped before any request, so the
        // fallback shows while the new load is pending.
        if (loadedDrawable != null) {
            if (loadedDrawable instanceof Closeable) {
                IoUtils2.closeQuietly((Closeable) loadedDrawable);
            }
        }

        loadedDrawable = null;

        if (StringUtils.isNotBlank(url) || StringUtils.isNotBlank(thumbnail)) {
            WeakContextTarget weakContextTarget = new WeakContextTarget(context) {
                @Override
                public void onLoaded(ImageRequest2 requestKey, Drawable drawable) {
                    // Results arriving when isActive() returns false are ignored and leave
                    // loadedDrawable null.
                    if (!isActive()) {
                        return;
                    }

                    if (isRaw) {
                        loadedDrawable = drawable;
                    } else {
                        loadedDrawable = new ScaleTypeDrawable(drawable, ScalingUtils.ScaleType.FIT_XY);
                        if (scaleType == ScalingUtils.ScaleType.FIT_CENTER) {
                            // keep the image's aspect ratio at the current height
                            int height = getBounds().height();
                            // Example: bounds height 100 and an image 80 wide by 50 high give
                            // width 100 / 50 * 80 = 160, so bounds become 0, 0, 160, 100.
                            int width = (int) ((float) height / loadedDrawable.getIntrinsicHeight() * loadedDrawable.getIntrinsicWidth());
                            setBounds(0, 0, width, height);
                        }
                    }

                    // Only a raw load can leave this null, when the delivered drawable itself was
                    // null.
                    if (loadedDrawable == null) {
                        return;
                    }

                    // The new image takes the recorded bounds, alpha and filter, and its
                    // invalidation requests go through stateHolder.
                    loadedDrawable.setCallback(stateHolder);
                    loadedDrawable.setBounds(getBounds());
                    loadedDrawable.setAlpha(stateHolder.getAlpha());
                    loadedDrawable.setColorFilter(stateHolder.getColorFilter());

                    invalidateSelf();

                    if (callback != null) {
                        callback.onReady(RemoteImageDrawable.this);
                    }
                }

                @Override
                public void onLoadFailed(ImageRequest2 requestKey, Throwable throwable) {
                    // On failure the callback gets onPrepare instead of onReady, and
                    // loadedDrawable stays null.
                    if (callback != null) {
                        callback.onPrepare();
                    }
                }
            };

            // Raw requests are built with 4 and no local-file flag; non-raw requests use 1 and
            // pass isLocalFile on.
            if (isRaw) {
                if (!isLocalFile) {
                    // For a remote raw load the thumbnail is attached only when url is empty; with
                    // a url present it is left off.
                    if (TextUtils.isEmpty(url)) {
                        DittoManager.getInstance().load(ImageRequest2.create(4).setUrl(url).setThumbnailUrl(thumbnail).setTarget(weakContextTarget));
                    } else {
                        DittoManager.getInstance().load(ImageRequest2.create(4).setUrl(url).setTarget(weakContextTarget));
                    }
                } else {
                    DittoManager.getInstance().load(ImageRequest2.create(4).setUrl(url).setThumbnailUrl(thumbnail).setTarget(weakContextTarget));
                }
            } else {
                DittoManager.getInstance().load(ImageRequest2.create(1).setUrl(url).setThumbnailUrl(thumbnail).setLocalFile(isLocalFile).setTarget(weakContextTarget));
            }
        }
    }
}
