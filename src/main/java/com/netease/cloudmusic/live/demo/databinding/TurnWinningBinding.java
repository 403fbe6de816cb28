/*
 * Binds the turn-winning chat row: an icon, a container, an avatar and a message view, with text
 * and label as bindable inputs. It is inflated detached from item_new_chat_room_turn_winning. The
 * caller then sets text and label through the abstract setters, and the getters read the fields
 * back.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

import unnamed.LayoutIds5;

public abstract class TurnWinningBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final CommonSimpleDraweeView avatar;
    @NonNull
    public final TextView message;
    /**
     * A CharSequence, so styled spans can be passed, unlike label, which is a plain String.
     */
    @androidx.databinding.Bindable
    protected CharSequence text;
    @androidx.databinding.Bindable
    protected String label;

    /**
     * The four views are assigned in order; each has a distinct type, so a swapped argument would
     * not compile.
     */
    protected TurnWinningBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount,
                                 ImageView icon, LinearLayout container, CommonSimpleDraweeView avatar,
                                 TextView message) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.container = container;
        this.avatar = avatar;
        this.message = message;
    }

    @NonNull
    public static TurnWinningBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Always inflates without a parent; the caller adds the returned root.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated()
    @NonNull
    public static TurnWinningBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent means the root's layout_ attributes are not applied until the view is
        // attached.
        return (TurnWinningBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds5.item_new_chat_room_turn_winning, null, false, component);
    }


    public abstract void setText(@Nullable CharSequence text);

    /**
     * Returns null until setText has written the field.
     */
    @Nullable
    public CharSequence getText() {
        return text;
    }
    public abstract void setLabel(@Nullable String label);

    /**
     * Returns null until setLabel has written the field.
     */
    @Nullable
    public String getLabel() {
        return label;
    }

}
