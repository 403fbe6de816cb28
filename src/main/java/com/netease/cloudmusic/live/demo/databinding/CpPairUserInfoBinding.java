/*
 * Binds the CP pair user info layout: a container holding a cover avatar, name and subtitle text,
 * and left and right AvatarImage views. It also carries three bindable inputs: cpInfo, userIds and
 * clickListener. Callers inflate it through the two inflate overloads, then push data through the
 * abstract setters. The views are final and fixed at construction. The getters only read the
 * protected fields, so each returns null until a setter has written that field.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.cloudmusic.live.demo.room.info.cpcottage.CpCottageInfoMeta;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LayoutIds5;

public abstract class CpPairUserInfoBinding extends ViewDataBinding {

    @androidx.databinding.Bindable
    protected CpCottageInfoMeta cpInfo;
    @androidx.databinding.Bindable
    protected int[] userIds;
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final CommonSimpleDraweeView avatar;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final AvatarImage leftAvatar;
    @NonNull
    public final AvatarImage rightAvatar;
    @androidx.databinding.Bindable
    protected android.view.View.OnClickListener clickListener;

    /**
     * The six views are assigned in parameter order; leftAvatar and rightAvatar share a type, so
     * swapping them in a call still compiles and binds the wrong side.
     */
    protected CpPairUserInfoBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount,
                                    FrameLayout container, CommonSimpleDraweeView avatar, TextView nameText,
                                    TextView subtitle, AvatarImage leftAvatar, AvatarImage rightAvatar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.avatar = avatar;
        this.nameText = nameText;
        this.subtitle = subtitle;
        this.leftAvatar = leftAvatar;
        this.rightAvatar = rightAvatar;
    }

    @NonNull
    public static CpPairUserInfoBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil.getDefaultComponent(), which is null unless the app has
        // set one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated()
    @NonNull
    public static CpPairUserInfoBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @Nullable android.view.ViewGroup root, boolean attachToRoot,
            @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout params, and a null root supplies none.
        return (CpPairUserInfoBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds5.biz_party_item_user_info_cp_pair, root, attachToRoot, component);
    }


    public abstract void setCpInfo(@Nullable CpCottageInfoMeta cpInfo);

    @Nullable
    public CpCottageInfoMeta getCpInfo() {
        return cpInfo;
    }

    /**
     * No length check on userIds is made here, and null is allowed.
     */
    public abstract void setUserIds(@Nullable int[] userIds);

    /**
     * Returns the array held in the field, or null before any value is set.
     */
    @Nullable
    public int[] getUserIds() {
        return userIds;
    }
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    /**
     * Reads the protected field directly, null until a listener is set.
     */
    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return clickListener;
    }

}
