/*
 * Binds an avatar image and a text label for an announcement item and carries two bindable
 * variables, a Profile and a CharSequence text. An instance is created by inflate from the layout
 * resource LayoutIds5.item_feature_announce. Data goes in through the abstract setProfile and
 * setText, and the getters return the protected fields unchanged, null until assigned.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.user.i.meta.Profile;

import unnamed.LayoutIds5;

public abstract class FeatureAnnounceBinding extends ViewDataBinding {
    @NonNull
    public final AvatarImage avatar;
    @NonNull
    public final TextView label;
    @Bindable
    protected Profile profile;
    /**
     * Typed as CharSequence rather than String, so styled text such as spanned text can be passed
     * through setText.
     */
    @Bindable
    protected CharSequence text;

    protected FeatureAnnounceBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AvatarImage avatar, TextView label) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.label = label;
    }

    @NonNull
    public static FeatureAnnounceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies DataBindingUtil's default component; the four-argument overload does the actual
        // inflation.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FeatureAnnounceBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast throws ClassCastException if the inflated layout does not produce this binding
        // class.
        return (FeatureAnnounceBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds5.item_feature_announce, root, attachToRoot, component);
    }

    public abstract void setText(@Nullable CharSequence text);

    @Nullable
    public CharSequence getText() {
        return text;
    }

    public abstract void setProfile(@Nullable Profile profile);

    @Nullable
    public Profile getProfile() {
        return profile;
    }
}
