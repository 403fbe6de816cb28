/*
 * Abstract data binding for the matched partner's profile header, holding seven views fixed at
 * construction and one bindable VChatViewModel. It declares no getter, setter or inflate method,
 * so the protected viewModel field is its only handle on the view model, and a concrete subclass
 * or same-package code must fill it.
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

/**
 * Binding for LayoutIds2.layout_matched_header: the matched partner's name, age, gender icon,
 * height, job and city, fed by the call view model.
 */
public abstract class VChatProfileBinding extends ViewDataBinding {
  @NonNull
  public final TextView ageText;

  @NonNull
  public final TextView cityText;

  @NonNull
  public final ImageView genderIcon;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView heightText;

  @NonNull
  public final TextView jobText;

  @NonNull
  public final TextView nameText;

  @Bindable
  protected VChatViewModel viewModel;

  protected VChatProfileBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView ageText, TextView cityText, ImageView genderIcon, ConstraintLayout rootLayout,
      TextView heightText, TextView jobText, TextView nameText) {
    // The superclass receives the binding component, root view and count of observed local fields
    // before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.ageText = ageText;
    this.cityText = cityText;
    this.genderIcon = genderIcon;
    this.rootLayout = rootLayout;
    this.heightText = heightText;
    this.jobText = jobText;
    this.nameText = nameText;
  }
}
