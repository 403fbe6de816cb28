/*
 * Binds a dialog layout with a close icon, a title, two looping pagers and an avatar icon. It
 * carries three variables: a face match notification, a click listener and a string. Callers
 * inflate it through inflate, optionally into a parent, and then set the variables through the
 * abstract setters. Each getter simply returns its field, so it yields null for any variable not
 * yet set. The view fields are final and fixed by the constructor.
 */
package com.netease.bae.home.impl.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.loop.LoopViewPager;
import com.netease.bae.home.FaceMatchNotify;

import unnamed.LayoutIds;

public abstract class LayoutFaceMatchDialogBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView closeIcon;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final LoopViewPager loopPager;

  /**
   * A separate pager instance from loopPager; the two must not be swapped when passed to the
   * constructor, since both have the same type.
   */
  @NonNull
  public final LoopViewPager bannerPager;

  @NonNull
  public final AppCompatImageView avatarIcon;

  @Bindable
  protected FaceMatchNotify faceMatchNotify;

  @Bindable
  protected View.OnClickListener clickHandler;

  @Bindable
  protected String text;

  /**
   * Stores the five views after the base class has registered the root and the number of observed
   * fields.
   */
  protected LayoutFaceMatchDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView closeIcon, AppCompatTextView titleText, LoopViewPager loopPager,
      LoopViewPager bannerPager, AppCompatImageView avatarIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.titleText = titleText;
    this.loopPager = loopPager;
    this.bannerPager = bannerPager;
    this.avatarIcon = avatarIcon;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return text;
  }

  public abstract void setFaceMatchNotify(@Nullable FaceMatchNotify faceMatchNotify);

  @Nullable
  public FaceMatchNotify getFaceMatchNotify() {
    return faceMatchNotify;
  }

  public abstract void setClickHandler(@Nullable View.OnClickListener clickHandler);

  @Nullable
  public View.OnClickListener getClickHandler() {
    return clickHandler;
  }

  @NonNull
  public static LayoutFaceMatchDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component, so the deprecated overload receives whatever global
    // component is configured, possibly null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutFaceMatchDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // When root is null there is nothing to attach to and no parent layout parameters; with a root
    // and attachToRoot false, only root's layout parameters are applied.
    return ViewDataBinding.<LayoutFaceMatchDialogBinding>inflateInternal(inflater, LayoutIds.layout_face_match_dialog, root, attachToRoot, component);
  }
}
