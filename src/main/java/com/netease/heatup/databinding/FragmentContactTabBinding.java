/*
 * Binds a contact tab screen made of a ColorTabLayout, a ViewPager2, an image and content and
 * footer containers, plus two variables: a click listener and a nullable selected flag. The tab
 * layout and pager are only referenced here; linking them and giving the pager an adapter is up to
 * callers. Inflation always returns an unattached view.
 */
package com.netease.heatup.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.netease.cloudmusic.ui.tab.ColorTabLayout;
import com.netease.heatup.R;

public abstract class FragmentContactTabBinding extends ViewDataBinding {
  @NonNull
  public final ColorTabLayout tabLayout;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @Bindable
  protected View.OnClickListener clickListener;

  /**
   * A boxed Boolean, so there are three states: true, false, and null before setSelected runs or
   * when null is passed; anyone reading getSelected must check for null before unboxing.
   */
  @Bindable
  protected Boolean selected;

  protected FragmentContactTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ColorTabLayout tabLayout, ViewPager2 viewPager, ImageView imageView,
      ConstraintLayout contentLayout, ConstraintLayout footerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
    this.imageView = imageView;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
  }

  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public Boolean getSelected() {
    return selected;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  @NonNull
  public static FragmentContactTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentContactTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the caller attaches the root, for example by returning it as a
    // fragment's view.
    return ViewDataBinding.<FragmentContactTabBinding>inflateInternal(inflater, R.layout.fragment_contact_tab, null, false, component);
  }
}
