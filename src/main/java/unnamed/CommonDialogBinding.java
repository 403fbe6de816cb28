/*
 * Binds a seven-view dialog layout. The constructor maps the views from the root, clears their
 * tags and calls invalidateAll, which sets the single dirty bit and requests a rebind.
 * executeBindings then snapshots and clears the bit under the lock. When the bit was set, it gives
 * the background a white fill with 12-unit rounded corners and sets the close icon drawable. The
 * binding holds no variables and observes no fields, so only invalidateAll causes work.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.appcommon.databinding.SimpleIconDialogBinding;
import com.netease.appcommon.ui.BindingAdapters;
import com.netease.cloudmusic.utils.BindingUtils;

public class CommonDialogBinding extends SimpleIconDialogBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  @Nullable
  private static final SparseIntArray VIEW_IDS;

  static {
    VIEW_IDS = new SparseIntArray();
    // Views without expressions are found by id and stored at slots 3 to 6 of the seven-slot
    // bindings array; slots 0 to 2 are filled from the layout's tagged views instead.
    VIEW_IDS.put(ViewIds.image, 3);
    VIEW_IDS.put(ViewIds.title, 4);
    VIEW_IDS.put(ViewIds.content, 5);
    VIEW_IDS.put(ViewIds.button, 6);
  }

  /**
   * Starts with every bit set; the constructor's invalidateAll replaces it with 0x1 before any
   * binding runs.
   */
  private long dirtyFlags = -1;

  @NonNull
  private final ConstraintLayout rootLayout;

  public CommonDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Copying and zeroing under the lock means a change flagged while bindings run is kept for the
    // next pass instead of being lost.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    if ((dirtyFlags & 0x1L) != 0) {
      BindingUtils.setCommonBackground(this.background, ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(this.background, ColorResources5.white_100)), ShapeDsl.cornerRadius(12f));
      BindingAdapters.setImageSelectorRtl(this.close, AppCompatResources.getDrawable(this.close.getContext(), DrawableIds.icon_close_24), null);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
      // There are no variables here, so every id is reported as handled without being stored.
      return true;
  }

  private CommonDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (View) bindings[1]
      , (TextView) bindings[6]
      , (ImageView) bindings[2]
      , (TextView) bindings[5]
      , (SimpleDraweeView) bindings[3]
      , (TextView) bindings[4]
      );
    this.background.setTag(null);
    this.close.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
