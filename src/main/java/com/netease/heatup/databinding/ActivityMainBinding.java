/*
 * Holds typed references to the views of the main activity layout and to the click listener
 * variable bound into it, and inflates that layout through the data binding library. Callers get
 * an instance from either inflate method, which hands the layout to inflateInternal so the
 * registered mapper can build the concrete subclass. That subclass passes the views it found to
 * the protected constructor and implements the setter. Views are public final fields, so each
 * reference is fixed for the life of the binding.
 */
package com.netease.heatup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.heatup.R;

/**
 * Abstract so that a concrete subclass supplies the setter logic; callers only ever see this type.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {
  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final Button thirdButton;

  @NonNull
  public final Button fourthButton;

  @NonNull
  public final Button fifthButton;

  @NonNull
  public final Button sixthButton;

  @NonNull
  public final Button seventhButton;

  /**
   * The only non-Button view in the layout, a Fresco image view; in the constructor it comes after
   * seventhButton, and the subclass must pass its arguments in exactly this order.
   */
  @NonNull
  public final SimpleDraweeView draweeView;

  @NonNull
  public final Button eighthButton;

  @NonNull
  public final Button ninthButton;

  @NonNull
  public final Button tenthButton;

  @NonNull
  public final Button eleventhButton;

  @NonNull
  public final Button twelfthButton;

  @NonNull
  public final Button thirteenthButton;

  @NonNull
  public final Button fourteenthButton;

  @NonNull
  public final Button fifteenthButton;

  @NonNull
  public final Button sixteenthButton;

  @NonNull
  public final Button seventeenthButton;

  @NonNull
  public final Button eighteenthButton;

  @NonNull
  public final Button nineteenthButton;

  @NonNull
  public final Button twentiethButton;

  @NonNull
  public final Button twentyFirstButton;

  @NonNull
  public final Button twentySecondButton;

  @NonNull
  public final Button twentyThirdButton;

  @NonNull
  public final Button twentyFourthButton;

  @NonNull
  public final Button twentyFifthButton;

  @Bindable
  protected View.OnClickListener clickListener;

  protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button firstButton, Button secondButton, Button thirdButton, Button fourthButton,
      Button fifthButton, Button sixthButton, Button seventhButton,
      SimpleDraweeView draweeView, Button eighthButton, Button ninthButton,
      Button tenthButton, Button eleventhButton, Button twelfthButton,
      Button thirteenthButton, Button fourteenthButton, Button fifteenthButton,
      Button sixteenthButton, Button seventeenthButton, Button eighteenthButton,
      Button nineteenthButton, Button twentiethButton, Button twentyFirstButton,
      Button twentySecondButton, Button twentyThirdButton, Button twentyFourthButton,
      Button twentyFifthButton) {
    // The superclass records the binding component, the root view and how many observable local
    // fields it tracks before the view fields are assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.sixthButton = sixthButton;
    this.seventhButton = seventhButton;
    this.draweeView = draweeView;
    this.eighthButton = eighthButton;
    this.ninthButton = ninthButton;
    this.tenthButton = tenthButton;
    this.eleventhButton = eleventhButton;
    this.twelfthButton = twelfthButton;
    this.thirteenthButton = thirteenthButton;
    this.fourteenthButton = fourteenthButton;
    this.fifteenthButton = fifteenthButton;
    this.sixteenthButton = sixteenthButton;
    this.seventeenthButton = seventeenthButton;
    this.eighteenthButton = eighteenthButton;
    this.nineteenthButton = nineteenthButton;
    this.twentiethButton = twentiethButton;
    this.twentyFirstButton = twentyFirstButton;
    this.twentySecondButton = twentySecondButton;
    this.twentyThirdButton = twentyThirdButton;
    this.twentyFourthButton = twentyFourthButton;
    this.twentyFifthButton = twentyFifthButton;
  }

  /**
   * Implemented by the concrete subclass; the annotation allows a null listener.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the process-wide default component, which is null unless one was registered
    // through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_main, adding it to root only when attachToRoot is
    // true, and asks the data binding mapper for the matching binding; the cast relies on the
    // mapper returning this type for that layout.
    return ViewDataBinding.<ActivityMainBinding>inflateInternal(inflater, R.layout.activity_main, root, attachToRoot, component);
  }
}
