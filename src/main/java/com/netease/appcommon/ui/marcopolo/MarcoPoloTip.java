/*
 * Holds one tip: the anchor (island) view it points at, the guide content view, the arrow view, a
 * tint color and four offsets, all filled in through TipBuilder. The private constructor copies
 * each builder field through static accessors and then validates. build therefore throws
 * IllegalStateException when the island or guide view is missing, and creates a tinted default
 * arrow when none was given.
 */
package com.netease.appcommon.ui.marcopolo;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.LayoutRes;
import androidx.core.content.ContextCompat;

import com.netease.cloudmusic.utils.TintDrawableHelper;

import unnamed.Drawables;

public class MarcoPoloTip {

    private int type = 0;
    private View arrowView;
    private View guideView;
    private View islandView;
    private float startOffset;
    private float topOffset;
    private float endOffset;
    private float bottomOffset;
    /**
     * Read only when the default arrow is created.
     */
    private @ColorInt int tintColor;

    private MarcoPoloTip(TipBuilder builder) {
        this.arrowView = TipBuilder.getArrowView(builder);
        this.tintColor = TipBuilder.getTintColor(builder);
        this.guideView = TipBuilder.getGuideView(builder);
        this.islandView = TipBuilder.getIslandView(builder);
        this.startOffset = TipBuilder.getStartOffset(builder);
        this.topOffset = TipBuilder.getTopOffset(builder);
        this.endOffset = TipBuilder.getEndOffset(builder);
        this.bottomOffset = TipBuilder.getBottomOffset(builder);
        this.type = TipBuilder.getType(builder);
        // Must run after every field is copied, because the default arrow reads guideView's
        // context and tintColor.
        validate();
    }

    private void validate() {
        if (islandView == null) {
            throw  new IllegalStateException("mIslandView is null !");
        }
        if (guideView == null) {
            throw  new IllegalStateException("mGuideView is null !");
        }
        if (arrowView == null) {
            // Only a missing arrow is replaced; a supplied arrow is used as is and is not tinted.
            arrowView = createArrowView();
        }
    }

    private View createArrowView() {
        Context context = guideView.getContext();
        ImageView imageView = new ImageView(context);
        Drawable arrowDrawable = ContextCompat.getDrawable(context, Drawables.marco_polo_location);
        // The arrow drawable is tinted with tintColor, which the builder sets to white by default.
        TintDrawableHelper.configDrawableTheme(arrowDrawable, tintColor);
        imageView.setImageDrawable(arrowDrawable);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // 16dp in pixels gives the width and half of it the height, each truncated; e.g. at
        // density 3 the arrow is 48 by 24 px.
        float density = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16, metrics);
        imageView.setLayoutParams(new ViewGroup.LayoutParams((int) density, (int) (density / 2)));
        return imageView;
    }


    public int getType() {
        return type;
    }


    public View getArrowView() {
        return arrowView;
    }

    public View getGuideView() {
        return guideView;
    }

    public View getIslandView() {
        return islandView;
    }

    public float getBottomOffset() {
        return bottomOffset;
    }

    public float getStartOffset() {
        return startOffset;
    }

    public float getEndOffset() {
        return endOffset;
    }

    public float getTopOffset() {
        return topOffset;
    }

    public static class TipBuilder {

        private View arrowView;
        private @ColorInt int tintColor = Color.WHITE;
        private View guideView;
        private View islandView;
        private float startOffset;
        private float topOffset;
        private float endOffset;
        private float bottomOffset;
        private int type = 0;
        private Activity activity;

        public TipBuilder(Activity activity) {
            // The activity is kept only to inflate guide layouts against its decor view.
            this.activity = activity;
        }

        public TipBuilder setTintColor(@ColorInt int tintColor) {
            this.tintColor = tintColor;
            return this;
        }

        public MarcoPoloTip build() {
            // Throws IllegalStateException unless non-null views were given to setIslandView and
            // to setGuideView or setGuideLayout.
            return new MarcoPoloTip(this);
        }

        public TipBuilder setGuideLayout(@LayoutRes int resId) {
            // Inflating against the decor view lets the root's layout params be generated for that
            // parent, while attachToRoot false leaves the view detached.
            View view = LayoutInflater.from(activity).inflate(resId, (ViewGroup) activity.getWindow().getDecorView(), false);
            return setGuideView(view);
        }


        public TipBuilder setGuideView(View guideView) {
            this.guideView = guideView;
            return this;
        }

        public TipBuilder setIslandView(View islandView) {
            this.islandView = islandView;
            return this;
        }


        static int getType(MarcoPoloTip.TipBuilder builder) {
            return builder.type;
        }

        static int getTintColor(MarcoPoloTip.TipBuilder builder) {
            return builder.tintColor;
        }

        static View getArrowView(MarcoPoloTip.TipBuilder builder) {
            return builder.arrowView;
        }

        static View getGuideView(MarcoPoloTip.TipBuilder builder) {
            return builder.guideView;
        }

        static View getIslandView(MarcoPoloTip.TipBuilder builder) {
            return builder.islandView;
        }

        static float getBottomOffset(TipBuilder builder) {
            return builder.bottomOffset;
        }

        static float getStartOffset(TipBuilder builder) {
            return builder.startOffset;
        }

        static float getEndOffset(TipBuilder builder) {
            return builder.endOffset;
        }

        static float getTopOffset(TipBuilder builder) {
            return builder.topOffset;
        }
    }
}
