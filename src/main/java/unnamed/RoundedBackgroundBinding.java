/*
 * Binds a linear root whose background corners and visibility follow two Boolean variables. The
 * variables are stored in the inherited fields checked and enabled. setRounded sets bit 0x1 and
 * setHidden sets bit 0x2, while invalidateAll sets 0x4. executeBindings clears the bits and
 * recomputes the corner radii under mask 0x5 and the visibility under mask 0x6. Both are then
 * applied to the single root view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.databinding.LinearRootBinding;
import com.netease.cloudmusic.utils.BindingUtils;

public class RoundedBackgroundBinding extends LinearRootBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  private long mDirtyFlags = -1L;

  public RoundedBackgroundBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // One slot, holding the root LinearLayout.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private RoundedBackgroundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[0]
        );
    this.root.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x4 belongs to both masks, so a full refresh reapplies corners and visibility.
      mDirtyFlags = 4L;
    }
    requestRebind();
  }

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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      // The checked id feeds setRounded and the enabled id feeds setHidden; any other id returns
      // false.
      if (AppCommonBR.checked == variableId) {
        setRounded((Boolean) variable);
      }
      else if (AppCommonBR.enabled == variableId) {
        setHidden((Boolean) variable);
      }
      else {
        variableSet = false;
      }
      return variableSet;
  }

  public void setRounded(@Nullable Boolean rounded) {
    // The rounded flag is kept in the inherited checked field, which executeBindings reads back.
    this.checked = rounded;
    synchronized(this) {
      mDirtyFlags |= 1L;
    }
    notifyPropertyChanged(AppCommonBR.checked);
    super.requestRebind();
  }

  public void setHidden(@Nullable Boolean hidden) {
    // The hidden flag is kept in the inherited enabled field.
    this.enabled = hidden;
    synchronized(this) {
      mDirtyFlags |= 2L;
    }
    notifyPropertyChanged(AppCommonBR.enabled);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    default:
      return false;
    }
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // The fields are read after the flags are cleared, so a setter that runs now marks a fresh bit
    // and is bound again.
    java.lang.Boolean rounded = this.checked;
    java.lang.Boolean hidden = this.enabled;
    CornerRadius corners = null;

    long roundedDirtyFlags = dirtyFlags & 0x5L;
    if (roundedDirtyFlags != 0) {
        // safeUnbox turns a null Boolean into false. A null value therefore means all four corners
        // are 12.
        boolean roundedValue = safeUnbox(rounded);
        if (roundedDirtyFlags != 0) {
            if (roundedValue) {
                    // The 0x20 and 0x40 bits exist only in this local copy; the checks below use
                    // 0x5 and 0x6, which ignore them.
                    dirtyFlags |= 0x40L;
            }
            else {
                    dirtyFlags |= 0x20L;
            }
        }
        // only the top corners are rounded when set
        corners = roundedValue ? ShapeDsl.cornerRadii(12f, 12f, 0f, 0f) : ShapeDsl.cornerRadius(12f);
    }
    long hiddenDirtyFlags = dirtyFlags & 0x6L;
    // Visible is the default, so a null or false hidden flag keeps the root shown.
    int hiddenViewVisibility = View.VISIBLE;
    if (hiddenDirtyFlags != 0) {
        boolean hiddenValue = safeUnbox(hidden);
        if (hiddenDirtyFlags != 0) {
            if (hiddenValue) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }
        // For example, setHidden(true) gives GONE; setHidden(null) unboxes to false and stays
        // VISIBLE.
        if (hiddenValue) {
            hiddenViewVisibility = View.GONE;
        }
    }

    if ((dirtyFlags & 0x6L) != 0) {
        this.root.setVisibility(hiddenViewVisibility);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        // Only the corner argument is given; the other background parts are passed as null.
        BindingUtils.setCommonBackground(this.root, null, null, null, null, null, corners);
    }
  }
}
