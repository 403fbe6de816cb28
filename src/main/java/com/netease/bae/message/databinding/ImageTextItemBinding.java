/*
 * Binds an icon, a label and a drawee image view to a title, a subtitle, a click listener and a
 * badge count. Getters return the protected fields directly, setters are abstract, and no inflate
 * method is declared, so a concrete subclass supplies both the storage and the instance.
 */
package com.netease.bae.message.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public abstract class ImageTextItemBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final AppCompatTextView label;

    @NonNull
    public final CommonSimpleDraweeView drawee;

    /**
     * Title and subtitle are separate nullable Strings, so either can be cleared on its own by
     * passing null.
     */
    @Bindable
    protected String mTitle;

    @Bindable
    protected String mSubtitle;

    @Bindable
    protected View.OnClickListener mClickListener;

    /**
     * Unlike the other three bound fields, it has no getter or setter here. Only subclasses or
     * classes in this package can read or write it.
     */
    @Bindable
    protected Integer mBadgeCount;

    protected ImageTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AppCompatImageView icon, AppCompatTextView label, CommonSimpleDraweeView drawee) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.label = label;
        this.drawee = drawee;
    }

    @Nullable
    public String getTitle() {
      return mTitle;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getSubtitle() {
      return mSubtitle;
    }

    public abstract void setSubtitle(@Nullable String subtitle);

    @Nullable
    public View.OnClickListener getClickListener() {
      return mClickListener;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

}
