/*
 * Binds the online-count item: one AppCompatTextView, with groundInfo and clickListener as
 * bindable inputs. Like the mic item, it is attached through bind to a view already inflated from
 * layout_party_pk_mic_online_num_item, then takes data through its setters.
 */
package com.netease.cloudmusic.live.demo.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.mic.pk.meta.PartyRecyclerGroundUIMeta;

import unnamed.LayoutIds5;

public abstract class PartyMicOnlineNumBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView numberText;
    /**
     * The same meta type as the mic item's groundInfo, so one PartyRecyclerGroundUIMeta can be
     * handed to this header and to each seat.
     */
    @androidx.databinding.Bindable
    protected PartyRecyclerGroundUIMeta groundInfo;
    @androidx.databinding.Bindable
    protected android.view.View.OnClickListener clickListener;

    protected PartyMicOnlineNumBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount,
                                       AppCompatTextView numberText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.numberText = numberText;
    }

    /**
     * Falls back to the default component set on DataBindingUtil.
     */
    public static PartyMicOnlineNumBinding bind(@NonNull android.view.View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated()
    public static PartyMicOnlineNumBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // Wraps a view that already exists, which must come from
        // layout_party_pk_mic_online_num_item; nothing is inflated here.
        return (PartyMicOnlineNumBinding)ViewDataBinding.bind(component, view, LayoutIds5.layout_party_pk_mic_online_num_item);
    }

    public abstract void setGroundInfo(@Nullable PartyRecyclerGroundUIMeta groundInfo);

    /**
     * Returns the field as last written, or null if nothing has been set.
     */
    @Nullable
    public PartyRecyclerGroundUIMeta getGroundInfo() {
        return groundInfo;
    }
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return clickListener;
    }

}
