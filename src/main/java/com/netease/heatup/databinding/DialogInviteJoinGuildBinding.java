/*
 * Gives typed access to the three text views of the guild invite dialog layout. It declares no
 * bindable variables, so text is set directly on the fields rather than through layout
 * expressions. The constructor only stores the views that the subclass found.
 */
package com.netease.heatup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.heatup.R;

public abstract class DialogInviteJoinGuildBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  @NonNull
  public final AppCompatTextView thirdText;

  protected DialogInviteJoinGuildBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatTextView firstText, AppCompatTextView secondText,
      AppCompatTextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @NonNull
  public static DialogInviteJoinGuildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogInviteJoinGuildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Returns the binding for R.layout.dialog_invite_join_guild; when attachToRoot is true and
    // root is non-null, the inflated view is also added to root.
    return ViewDataBinding.<DialogInviteJoinGuildBinding>inflateInternal(inflater, R.layout.dialog_invite_join_guild, root, attachToRoot, component);
  }
}
