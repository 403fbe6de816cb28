/*
 * Makes a progress bar whose init override uses the list_loading drawable as its indeterminate
 * animation, instead of any setup the base class would do there.
 */
package com.netease.cloudmusic.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.netease.cloudmusic.ui.progressbar.BaseProgressBar;

import unnamed.DrawableIds6;

public class ListLoadingProgressBar extends BaseProgressBar {
    public ListLoadingProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        setIndeterminateDrawable(getResources().getDrawable(DrawableIds6.list_loading));
    }
}
