/*
 * Holds final references to the rocket item's five views and three bindable variables: content
 * text, icon URL and item click handler. Each variable is written through an abstract setter that
 * a subclass implements. No getters are declared, so the bound values can be written from outside
 * but not read back. The constructor stores the views after ViewDataBinding's setup.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

/**
 * A big-rocket message in the family chat (biz_party_chat_center_big_rocket_holder): the content
 * text, the rocket icon and the end button, with one click handler for the item and the button.
 * unnamed.LiveDemoBinding is its implementation.
 */
public abstract class BigRocketItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LinearLayout endIconContainer;

  @NonNull
  public final CommonSimpleDraweeView iconView;

  @NonNull
  public final TextView contentView;

  /**
   * Typed as CharSequence rather than String, so styled text can be bound as the content.
   */
  @Bindable
  protected CharSequence mContent;

  @Bindable
  protected String mIconUrl;

  @Bindable
  protected View.OnClickListener mOnItemClick;

  protected BigRocketItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ConstraintLayout container, LinearLayout endIconContainer,
      CommonSimpleDraweeView iconView, TextView contentView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.container = container;
    this.endIconContainer = endIconContainer;
    this.iconView = iconView;
    this.contentView = contentView;
  }

  public abstract void setContent(@Nullable CharSequence content);

  public abstract void setIconUrl(@Nullable String iconUrl);

  /**
   * As with the other two setters, the annotation allows null.
   */
  public abstract void setOnItemClick(@Nullable View.OnClickListener onItemClick);
}
