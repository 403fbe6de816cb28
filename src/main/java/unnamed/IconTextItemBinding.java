/*
 * Data-binding class for an item layout of three views: a LinearLayout container, an icon view and
 * a TextView. It declares no variables and observes no fields, so its only state is a dirty flag.
 * invalidateAll sets the flag and executeBindings clears it.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.bae.message.databinding.AvatarListItemBinding;

public class IconTextItemBinding extends AvatarListItemBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // icon and text are found by view id and placed in slots 1 and 2 of the bindings array; slot
    // 0, the container, is found by its tag.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(ViewIds.icon, 1);
    sViewsWithIds.put(ViewIds.text, 2);
  }

  private long mDirtyFlags = -1L;

  public IconTextItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private IconTextItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes the views in the order icon, container, text, so the array slots are
    // passed as 1, 0, 2.
    super(bindingComponent, root, 0
        , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[1]
        , (android.widget.LinearLayout) bindings[0]
        , (android.widget.TextView) bindings[2]
        );
    // Clears the container's mapping tag; setRootTag then links the root view to this binding.
    this.container.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1;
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
    // Nothing is stored for any variable id, and true is returned regardless.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
