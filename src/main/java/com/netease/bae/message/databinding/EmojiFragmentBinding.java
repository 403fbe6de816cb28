/*
 * Supplies view references for a layout that pairs a ViewPager2 with a LinearLayout of tabs, and
 * binds no data variables. Unlike the row bindings, both inflate methods take a parent ViewGroup
 * and an attach flag. These pass unchanged to ViewDataBinding.inflateInternal with
 * LayoutIds2.fragment_emoji.
 */
package com.netease.bae.message.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import unnamed.LayoutIds2;

public abstract class EmojiFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final LinearLayout tabContainer;

    protected EmojiFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ViewPager2 pager, LinearLayout tabContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;
        this.tabContainer = tabContainer;
    }

    @NonNull
    public static EmojiFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds the default binding component and forwards, so both overloads share one inflation
        // path.
        return inflate(inflater, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EmojiFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With a non-null root and attachToRoot false, the parent's layout params apply but the
        // view is not added. With attachToRoot true, the view is added to root.
        return ViewDataBinding.<EmojiFragmentBinding>inflateInternal(inflater, LayoutIds2.fragment_emoji, root, attachToRoot, component);
    }
}
