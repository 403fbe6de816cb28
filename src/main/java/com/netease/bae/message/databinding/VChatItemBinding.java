/*
 * Holds a chat list item made of name and time text, an avatar icon and the item layout, with a
 * VChatViewModel as a bindable field. No getter or setter is declared here, so the protected field
 * is reachable only from subclasses or from the same package.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.impl.vchat.vm.VChatViewModel;

public abstract class VChatItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView nameText;

  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView timeText;

  @Bindable
  protected VChatViewModel viewModel;

  protected VChatItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView nameText, ImageView avatarIcon, ConstraintLayout itemLayout, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameText = nameText;
    this.avatarIcon = avatarIcon;
    this.itemLayout = itemLayout;
    this.timeText = timeText;
  }
}
