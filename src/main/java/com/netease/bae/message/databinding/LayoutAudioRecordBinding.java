/*
 * Holds the audio record overlay's views and the AudioRecordViewModel its layout reads. The
 * constructor stores each view in a final field once. The view model is then set through the
 * abstract setter, implemented by a concrete subclass. getViewModel returns the last stored value,
 * or null before any set.
 */
package com.netease.bae.message.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.impl.input.AudioRecordViewModel;

/**
 * Layout binding for the audio record overlay (layout_audio_record): the cancel hint, the record
 * icon over its background and the amplitude bar, bound to the record view model.
 */
public abstract class LayoutAudioRecordBinding extends ViewDataBinding {
  @NonNull
  public final TextView cancelHint;

  @NonNull
  public final ImageView recordIcon;

  @NonNull
  public final ProgressBar amplitudeBar;

  @NonNull
  public final ImageView recordBackground;

  @NonNull
  public final ConstraintLayout container;

  @Bindable
  protected AudioRecordViewModel viewModel;

  protected LayoutAudioRecordBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cancelHint, ImageView recordIcon, ProgressBar amplitudeBar,
      ImageView recordBackground, ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelHint = cancelHint;
    this.recordIcon = recordIcon;
    this.amplitudeBar = amplitudeBar;
    this.recordBackground = recordBackground;
    this.container = container;
  }

  @Nullable
  public AudioRecordViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Call this after inflating. Until it runs, the viewModel field is null, so getViewModel returns
   * null as well.
   */
  public abstract void setViewModel(@Nullable AudioRecordViewModel viewModel);
}
