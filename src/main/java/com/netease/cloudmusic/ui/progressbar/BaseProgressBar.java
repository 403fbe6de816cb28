package com.netease.cloudmusic.ui.progressbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A ProgressBar whose look is set up in init, which the constructor calls; subclasses such as
 * ListLoadingProgressBar override init to set their own drawables.
 */
public class BaseProgressBar extends ProgressBar {

    public BaseProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    /**
     * Keeps the platform's look.
     */
    protected void init(Context context, AttributeSet attrs) {
    }
}
