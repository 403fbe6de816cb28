/*
 * Binds a single string variable, text, which is loaded as the image source of the sticker view.
 * setText stores the value, sets bit 0x1, notifies observers and requests a rebind; invalidateAll
 * sets bit 0x2. executeBindings snapshots and clears the bits. When either bit was set, it passes
 * the current text, which may be null, to the sticker image.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.cloudmusic.live.demo.databinding.ItemNewChatRoomStickerEjectEndBinding;
import com.netease.cloudmusic.live.demo.utils.BindingAdapters;

public class ItemTextBinding extends ItemNewChatRoomStickerEjectEndBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  @Nullable
  private static final SparseIntArray VIEW_IDS;

  static {
    VIEW_IDS = new SparseIntArray();
    // The count view is found by id at slot 2; slot 0 is the root and slot 1 the sticker image,
    // both taken from tagged views.
    VIEW_IDS.put(ViewIds5.count, 2);
  }

  private long dirtyFlags = -1;

  @NonNull
  private final ConstraintLayout rootLayout;

  public ItemTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
  }

  @Override
  public void setText(@Nullable String text) {
    // Stored before the bit is set, so the pass that sees 0x1 reads this text.
    this.text = text;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.text);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    String text = this.text;

    // Mask 0x3 matches the setter bit or the full refresh. After setText the flags are 0x1, and
    // 0x1 & 0x3 = 1, so the image source is reloaded.
    if ((dirtyFlags & 0x3L) != 0) {
      BindingAdapters.setDraweeSrc(this.stickerImage, text);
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
        dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only the text id is accepted, cast to String; other ids return false.
    if (BindingIds.text == variableId) {
      setText((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  private ItemTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (TextView) bindings[2]
      , (SimpleDraweeView) bindings[1]
      );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.stickerImage.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
