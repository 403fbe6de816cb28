/*
 * Abstract ListView base that makes subclasses expose their adapter as a NeteaseMusicListAdapter
 * and provide an empty-state click listener, and holds a ListListener for them to use.
 */
package com.netease.cloudmusic.common.framework.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

import com.netease.cloudmusic.adapter.NeteaseMusicListAdapter;

import unnamed.ListListener;

/**
 * listView的骨架类，模板模式,子类继承即可
 *
 */
@Deprecated
public abstract class CommonListView extends ListView {
    /**
     * Null until setListListener is called, so subclasses must handle it being unset.
     */
    protected ListListener listListener;

    public CommonListView(Context context) {
        super(context);
    }

    public CommonListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * listView的返回真正的adapter通用方法 此逻辑假定adapter会继承自NeteaseMusicListAdapter，故去引用该基类
     */
    public abstract NeteaseMusicListAdapter getRealAdapter();

    /**
     * 设置列表数据为空时的空提示
     *
     * @param listener 空中提醒的监听器
     */
    public abstract void setEmptyToastListener(View.OnClickListener listener);

    /**
     * 设置列表的回调监听
     */
    public void setListListener(ListListener listListener) {
        this.listListener = listListener;
    }

}
