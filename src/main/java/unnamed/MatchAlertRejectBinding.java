/*
 * Data binding for a layout with one image view. The click-listener variable and a fixed drawable
 * are applied to that view in executeBindings. Each change sets a bit in mDirtyFlags under the
 * instance lock. executeBindings copies the bits, clears them and then applies only the parts
 * whose bits are set. Bit 0x1 marks the listener and bit 0x2 marks the drawable setup, which
 * invalidateAll requests from the constructor.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class MatchAlertRejectBinding extends com.netease.bae.message.databinding.ClickListenerBinding {
  @Nullable
      private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
      private static final android.util.SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
      
  private final android.widget.ImageView iconView;
  @Override
  public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
    this.mClickListener = ClickListener;
    synchronized(this) {
      // The bit is set before requestRebind so the scheduled executeBindings sees the new listener
      // as dirty.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.clickListener);
    super.requestRebind();
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // The flags are read and reset together inside the lock, so a change made during binding
      // sets fresh bits for the next pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener clickListener = this.mClickListener;

    // The 0x3 mask makes the listener apply on either bit, so a full rebind with flags 0x2 also
    // sets the current listener.
    if ((dirtyFlags & 0x3L) != 0) {
      this.iconView.setOnClickListener(clickListener);
    }
    // The drawable is applied only when bit 0x2 is set, which is after invalidateAll and not after
    // a listener change alone.
    if ((dirtyFlags & 0x2L) != 0) {
      com.netease.appcommon.ui.BindingAdapters.setImageSelectorRtl(this.iconView, AppCompatResources.getDrawable(this.iconView.getContext(), DrawableIds2.icon_vchat_match_alert_reject), null);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;

  /* flag mapping
      flag 0 (0x1L): clickListener
      flag 1 (0x2L): null
    flag mapping end*/

  @Override
  public boolean hasPendingBindings() {

    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }
  @Override
  public void invalidateAll() {
    synchronized(this) {
            // The flags are replaced rather than ORed. A pending 0x1 bit is dropped, but the 0x3
            // mask still reapplies the listener.
            mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // Only the clickListener id is accepted; any other id leaves the state untouched and returns
      // false.
      if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
          variableSet = false;
      }
    return variableSet;
  }

  public MatchAlertRejectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
      // mapBindings is asked for one bound view, which the private constructor reads as
      // bindings[0].
      this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 1, sIncludes, sViewsWithIds));
  }

  private MatchAlertRejectBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
    super(bindingComponent, roots[0], 0);
    this.iconView = (android.widget.ImageView) bindings[0];
    this.iconView.setTag(null);
    setRootTag(roots);
    // Invalidating here schedules the first binding, which applies both the drawable and the
    // listener.
    invalidateAll();
  }

}
