/*
 * Reaches the AppCompat Toolbar's private title, subtitle, logo and navigation views by
 * reflection, and caches the title and subtitle views once found. setTitle and setSubtitle first
 * try to make the title a single-line marquee that repeats without end, retrying until the title
 * view exists. setTitle then selects the title so the marquee can run, and setSubtitle picks a
 * title text size depending on whether a subtitle is shown.
 */
package com.netease.cloudmusic.ui;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.netease.cloudmusic.common.ApplicationWrapper;
import com.netease.cloudmusic.utils.NeteaseMusicUtils;
import com.netease.cloudmusic.utils.ReflectUtils;

import unnamed.ToolbarDimens;

public class NeteaseMusicToolbar extends Toolbar {
    private TextView titleView;
    private TextView subtitleView;
    private boolean marqueeInitialized = false;

    public NeteaseMusicToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sets a 56dp start inset, which the toolbar uses when a navigation button is present.
        this.setContentInsetStartWithNavigation(NeteaseMusicUtils.dip2px(56.0F));
    }

    private boolean initTitleMarquee() {
        try {
            titleView = getTitleTextView();
            if (titleView == null) {
                // Returning false leaves marqueeInitialized false, so the setup is tried again on
                // the next setTitle or setSubtitle.
                return false;
            }
            titleView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            titleView.setSingleLine();
            // A limit of -1 makes the marquee repeat without end.
            titleView.setMarqueeRepeatLimit(-1);
            titleView.setHorizontalFadingEdgeEnabled(true);
            titleView.setFadingEdgeLength(ApplicationWrapper.getInstance().getResources().getDimensionPixelOffset(ToolbarDimens.marqueeFadingEdgeLength));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 在toolbar中添加一个自定义view，并设置边距和点击事件
     */
    public void addCustomView(View msgView, int width, int leftMargin, int rightMargin, LayoutParams layoutParams, View.OnClickListener listener){
        // Null params are replaced by new ones of the given width; params passed in keep their own
        // width, and both margins are always overwritten.
        if(layoutParams == null) {
            layoutParams = new LayoutParams(width);
        }
        layoutParams.rightMargin = rightMargin;
        layoutParams.leftMargin = leftMargin;
        msgView.setLayoutParams(layoutParams);
        msgView.setOnClickListener(listener);
        addView(msgView);
    }

    public void addCustomViewAt(View view, int width, int leftMargin, int rightMargin, View.OnClickListener listener) {
        LayoutParams lp = new LayoutParams(width);
        addCustomView(view, width, leftMargin, rightMargin, lp, listener);
    }

    public void setTitleSelected() {
        if (titleView != null) {
            titleView.setSelected(true);
        }
    }

    public View getNaviView(){
        return (View) ReflectUtils.getField(Toolbar.class, this, "mNavButtonView");
    }

    public ImageView getLogoView(){
        ImageView mLogoView = (ImageView) ReflectUtils.getField(Toolbar.class, this, "mLogoView");
        if (mLogoView == null) {
            // If the logo view has not been created yet, the toolbar's own ensureLogoView is
            // invoked to create it, and the field is then read again.
            ReflectUtils.invokeMethod(Toolbar.class, "ensureLogoView", null, this);
            mLogoView = (ImageView) ReflectUtils.getField(Toolbar.class, this, "mLogoView");
        }
        return mLogoView;
    }

    public TextView getSubTitleTextView() {
        if (subtitleView == null) {
            subtitleView = (TextView) ReflectUtils.getField(Toolbar.class, this, "mSubtitleTextView");
        }
        return subtitleView;
    }

    public TextView getTitleTextView() {
        // The view is cached only once non-null, so a lookup made before the view exists is
        // repeated on the next call.
        if (titleView == null) {
            titleView = (TextView) ReflectUtils.getField(Toolbar.class, this, "mTitleTextView");
        }
        return titleView;
    }

    @Override
    public void setSubtitle(CharSequence subtitle) {
        super.setSubtitle(subtitle);
        if (!marqueeInitialized) {
            marqueeInitialized = initTitleMarquee();
        }
        // the title view only exists once a title has been set
        if (titleView == null) {
            return;
        }
        if (subtitle == null || subtitle.length() == 0) {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(ToolbarDimens.toolbarTitleSzie));
        } else {
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(ToolbarDimens.toolbarTitleSzieTwoLine));
        }
    }

    @Override
    public void setBackgroundColor(int color) {
        // Installs a new ColorDrawable rather than recoloring the existing background.
        super.setBackgroundDrawable(new ColorDrawable(color));
    }

    @Override
    public void setTitle(CharSequence title) {
        if (!marqueeInitialized) {
            marqueeInitialized = initTitleMarquee();
        }
        super.setTitle(title);
        // A TextView runs its marquee only while selected, so the title is selected again after
        // each title change.
        setTitleSelected();
    }

    @Override
    public void setTitle(int resId) {
        setTitle(getResources().getString(resId));
    }
}
