/*
 * Decides which data event types get a status view and creates the holder for that view;
 * subclasses override createStatusViewHolder.
 */
package unnamed;

import android.content.Context;

import com.netease.cloudmusic.common.framework2.base.StatusViewHolder;

public class StatusViewFactory {
    //LOADING/EMPTY/ERROR/NOMORE时展示状态
    public boolean shouldShowStatus(DataEventType type) {
        // Any other type, null included, yields false.
        return type == DataEventType.LOADING || type == DataEventType.EMPTY || type == DataEventType.ERROR
                || type == DataEventType.NOMORE;
    }

    //实例化实现一个自己的StatusHolder，配合自定义StatusViewFactory
    public StatusViewHolder createStatusViewHolder(Context context) {
        // The base factory supplies no holder, so callers get null unless a subclass overrides
        // this method.
        return null;
    }
}
