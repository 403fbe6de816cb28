/*
 * Holds the five views of the bubble layout and two bindable values, a click listener and a quick
 * reach. The views are fixed once by the constructor. The two values change only through abstract
 * setters that a data-binding subclass implements, and the getters read the protected fields
 * straight back.
 */
package com.netease.heatup.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.home.impl.widget.CycleAvatarsScrollView;
import com.netease.cloudmusic.live.demo.family.meta.FamilyQuickReach;

/**
 * Abstract binding for R.layout.layout_family_dispatch_bubble_poly, the bubble that gathers several
 * friends playing in rooms: its bindable values are the quick reach and the entry's click listener.
 */
public abstract class FamilyPolyDispatchBubbleBinding extends ViewDataBinding {
  @NonNull
  public final ImageView entryImage;

  @NonNull
  public final CycleAvatarsScrollView avatarsView;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final TextView titleText;

  @Bindable
  protected View.OnClickListener clickListener;

  @Bindable
  protected FamilyQuickReach quickReach;

  /**
   * Passes the component, the root and the count of observed local fields to ViewDataBinding
   * unchanged, then stores each view; all five fields are final, so no view is replaced after
   * construction.
   */
  protected FamilyPolyDispatchBubbleBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView entryImage, CycleAvatarsScrollView avatarsView,
      ImageView firstIcon, ImageView secondIcon, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.entryImage = entryImage;
    this.avatarsView = avatarsView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.titleText = titleText;
  }

  /**
   * Left to a subclass; null is a permitted argument, as the annotation states.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    // Returns the field itself, which stays null until something stores a listener.
    return clickListener;
  }

  public abstract void setQuickReach(@Nullable FamilyQuickReach quickReach);

  @Nullable
  public FamilyQuickReach getQuickReach() {
    return quickReach;
  }
}
