/*
 * Binds a nine-view slot layout whose only expression turns off the number view's shader. The
 * constructor maps the views, clears the tags of the number view and the root, and calls
 * invalidateAll, which sets bit 0x1 and requests a rebind. executeBindings snapshots and clears
 * that bit and calls setHasShader(false) when it was set, so the shader is reset on every full
 * refresh. There are no variables and no observed fields.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.cloudmusic.live.demo.databinding.PartySlotBinding;
import com.netease.cloudmusic.live.demo.gift.slot.RoomNumberView;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public class RoomGiftSlotBinding extends PartySlotBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  @Nullable
  private static final SparseIntArray VIEW_IDS;

  static {
    VIEW_IDS = new SparseIntArray();
    // Seven views are found by id at slots 2 to 8; slot 0 is the root and slot 1 the number view,
    // both taken from tagged views.
    VIEW_IDS.put(ViewIds5.roomSlotBackground, 2);
    VIEW_IDS.put(ViewIds5.slotAvatar, 3);
    VIEW_IDS.put(ViewIds5.nickname, 4);
    VIEW_IDS.put(ViewIds5.giftInfo, 5);
    VIEW_IDS.put(ViewIds5.giftImage, 6);
    VIEW_IDS.put(ViewIds5.giftCountContainer, 7);
    VIEW_IDS.put(ViewIds5.join, 8);
  }

  private long dirtyFlags = -1;

  public RoomGiftSlotBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, INCLUDES, VIEW_IDS));
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and reset under the lock, so an invalidateAll that arrives during the pass is kept
    // for the next one.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    if ((dirtyFlags & 0x1L) != 0) {
      this.numberView.setHasShader(false);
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
      // Accepts every id without storing it, since there are no variables.
      return true;
  }

  private RoomGiftSlotBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (RoomNumberView) bindings[1]
      , (FrameLayout) bindings[7]
      , (CommonSimpleDraweeView) bindings[6]
      , (TextView) bindings[5]
      , (ImageView) bindings[8]
      , (TextView) bindings[4]
      , (View) bindings[2]
      , (ConstraintLayout) bindings[0]
      , (AvatarImage) bindings[3]
      );
    this.numberView.setTag(null);
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
