/*
 * Binds a rounded card dialog that declares no variables. Its only dynamic step is a one-time
 * styling pass. invalidateAll sets bit 0x1, and executeBindings then gives the dim background a
 * white fill with 12 corner radius and applies a white background to the header text. The image,
 * title and content views at slots 3 to 5 carry ids but no expressions.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.user.databinding.TaskCompleteDialogBinding;
import com.netease.cloudmusic.ui.RoundedConstraintlayout;
import com.netease.cloudmusic.utils.BindingUtils;

public class RoundedCardBinding extends TaskCompleteDialogBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(UserIds.image, 3);
    sViewsWithIds.put(UserIds.title, 4);
    sViewsWithIds.put(UserIds.content, 5);
  }

  // views
  @NonNull
  private final RoundedConstraintlayout mboundView0;

  /**
   * Holds -1 until the constructor's invalidateAll sets it to 1L.
   */
  private long mDirtyFlags = -1L;

  public RoundedCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Six slots: root at 0, dim background at 1, header at 2, and the three id-only views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private RoundedCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.view.View) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.TextView) bindings[5]
        , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[3]
        , (android.widget.TextView) bindings[4]
        );
    this.dimBackground.setTag(null);
    this.headerText.setTag(null);
    this.mboundView0 = (com.netease.cloudmusic.ui.RoundedConstraintlayout) bindings[0];
    this.mboundView0.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // The only bit this binding uses; it triggers the styling pass.
      mDirtyFlags = 1L;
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
    // Returns true for every id, although no variable is stored.
    boolean variableSet = true;
    return variableSet;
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
    // Runs only after invalidateAll, since no setter sets any bit.
    if ((dirtyFlags & 0x1L) != 0) {
        BindingUtils.setCommonBackground(this.dimBackground, ShapeDsl.solidColor(getColorFromResource(this.dimBackground, UserColors.white_100)), ShapeDsl.cornerRadius(12f));
        // The header text gets a white background, with -1f as the value passed to the adapter.
        com.netease.appcommon.ui.BindingAdapters.setWhiteBackground(this.headerText, -1f);
    }
  }
}
