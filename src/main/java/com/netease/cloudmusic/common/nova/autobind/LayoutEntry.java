/*
 * A value type keyed by both of its fields, so entries can act as map keys or set members.
 */
package com.netease.cloudmusic.common.nova.autobind;

import androidx.annotation.LayoutRes;

import java.util.Objects;

/**
 * One registered view holder class and the layout it inflates.
 */
public class LayoutEntry {
    public final Class<? extends TypeBindingViewHolder> viewHolderClass;
    @LayoutRes
    public final int layoutId;

    public LayoutEntry(Class<? extends TypeBindingViewHolder> viewHolderClass, @LayoutRes int layoutId) {
        this.viewHolderClass = viewHolderClass;
        this.layoutId = layoutId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LayoutEntry)) return false;
        LayoutEntry that = (LayoutEntry) o;
        // Two entries match only when both the layout id and the holder class agree, so the same
        // class with another layout is a different entry. hashCode uses the same two fields to
        // stay consistent with equals.
        return layoutId == that.layoutId && Objects.equals(viewHolderClass, that.viewHolderClass);
    }

    @Override
    public int hashCode() {
        return Objects.hash(viewHolderClass, layoutId);
    }
}
