/*
 * Binds a mic seat item: an avatar, a badge image, a container and a background image, with
 * groundInfo, ratio and clickListener as bindable inputs. Unlike the inflate-based bindings, it is
 * obtained through bind on a view that already exists and was inflated from
 * layout_party_pk_mic_item. Data then flows in through the abstract setters, and the getters read
 * the fields back.
 */
package com.netease.cloudmusic.live.demo.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.cloudmusic.live.demo.mic.pk.meta.PartyRecyclerGroundUIMeta;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LayoutIds5;

public abstract class PartyMicItemBinding extends ViewDataBinding {

    @NonNull
    public final AvatarImage avatar;
    @NonNull
    public final AppCompatImageView badge;
    @NonNull
    public final ConstraintLayout container;
    @NonNull
    public final CommonSimpleDraweeView background;
    @androidx.databinding.Bindable
    protected PartyRecyclerGroundUIMeta groundInfo;
    /**
     * A boxed Float, so null is a distinct value from zero.
     */
    @androidx.databinding.Bindable
    protected Float ratio;
    @androidx.databinding.Bindable
    protected android.view.View.OnClickListener clickListener;

    /**
     * Views are assigned in parameter order; each has its own type, so a swapped argument would
     * not compile.
     */
    protected PartyMicItemBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount,
                                  AvatarImage avatar, AppCompatImageView badge, ConstraintLayout container,
                                  CommonSimpleDraweeView background) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.badge = badge;
        this.container = container;
        this.background = background;
    }

    /**
     * Uses the default component; the view passed in must come from layout_party_pk_mic_item.
     */
    public static PartyMicItemBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated()
    public static PartyMicItemBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Binds an existing view rather than inflating one, so no parent or attach flag is needed:
        // the view is already placed in its hierarchy.
        return (PartyMicItemBinding)ViewDataBinding.bind(component, view, LayoutIds5.layout_party_pk_mic_item);
    }

    public abstract void setGroundInfo(@Nullable PartyRecyclerGroundUIMeta groundInfo);

    /**
     * Reads the field; null until setGroundInfo writes it.
     */
    @Nullable
    public PartyRecyclerGroundUIMeta getGroundInfo() {
        return groundInfo;
    }
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    /**
     * Reads the field; null until a listener is set.
     */
    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return clickListener;
    }

}
