/*
 * Abstract impression-logging RecyclerView base that holds a ListListener for subclasses and makes
 * them handle the loading-more and first-load flags.
 */
package com.netease.cloudmusic.common.framework.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.netease.cloudmusic.log.auto.impress.external.AbsImpressRecyclerView;

import unnamed.ListListener;

/**
 * recyclerView的骨架，重复逻辑实现
 *
 */

public abstract class CommonRecyclerView extends AbsImpressRecyclerView {
    public CommonRecyclerView(Context context) {
        super(context);
    }

    public CommonRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Set only through setListlistener and null until then, so subclasses reading it must check
     * for null.
     */
    protected ListListener listListener;

    /**
     * 设置列表的回调监听
     *
     * @param listListener
     */
    public void setListlistener(ListListener listListener) {
        this.listListener = listListener;
    }



    public abstract void setLoadingMore(boolean isLoadingMore);
    public abstract void setFirstLoad(boolean load);

}
