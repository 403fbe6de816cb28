/*
 * Binds a dialog layout whose title text and close icon share one click listener. setClickListener
 * stores the listener, sets bit 0x1, notifies observers and requests a rebind; invalidateAll sets
 * bit 0x2. executeBindings snapshots and clears the bits, then installs the wrapped listener on
 * both views when either bit is set. Only on a full refresh does it also apply a ripple background
 * to the title and set the close icon drawable. The constructor maps seven views, clears the tags
 * of the root, title and icon, and runs invalidateAll.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.bae.home.impl.databinding.MatchCloseDialogBinding;
import com.netease.cloudmusic.ui.RoundedConstraintlayout;

public class ItemBottomLineBinding extends MatchCloseDialogBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  @Nullable
  private static final SparseIntArray VIEW_IDS;

  static {
    VIEW_IDS = new SparseIntArray();
    // Four views are found by id and put at slots 3 to 6; slot 0 is the root, and slots 1 and 2
    // come from tagged views.
    VIEW_IDS.put(ViewResourceIds.image, 3);
    VIEW_IDS.put(ViewResourceIds.title, 4);
    VIEW_IDS.put(ViewResourceIds.content, 5);
    VIEW_IDS.put(ViewResourceIds.bottomLine, 6);
  }

  private long dirtyFlags = -1;

  @NonNull
  private final RoundedConstraintlayout rootLayout;

  public ItemBottomLineBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEW_IDS));
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    // Written before the dirty bit is set, so the pass that sees 0x1 reads this listener.
    this.clickListener = clickListener;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(HomeBR.clickListener);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    View.OnClickListener clickListener = this.clickListener;
    ItemClickListener androidViewViewOnClickListen = null;

    // Mask 0x3 covers both bits. After setClickListener alone the flags are 0x1: 0x1 & 0x3 = 1, so
    // the listeners are replaced, while 0x1 & 0x2 = 0 skips the ripple and icon setup.
    if ((dirtyFlags & 0x3L) != 0) {
      if (clickListener != null) {
        {
          if (itemClickListener == null) {
            itemClickListener = new ItemClickListener();
          }
          // One wrapper instance is reused and retargeted. With a null listener this branch is
          // skipped and null is set, which removes the click listeners from both views.
          androidViewViewOnClickListen = itemClickListener.setValue(clickListener);
        }
      }
    }

    if ((dirtyFlags & 0x3L) != 0) {
      // The same wrapper goes on both views, so the title and the close icon trigger the same
      // listener.
      this.titleText.setOnClickListener(androidViewViewOnClickListen);
      this.closeIcon.setOnClickListener(androidViewViewOnClickListen);
    }
    // Bit 0x2 is set only by invalidateAll, so the ripple and icon are applied once per full
    // refresh.
    if ((dirtyFlags & 0x2L) != 0) {
      BindingAdapters.setRippleBackground(this.titleText, -1f);
      BindingAdapters.setImageSelectorRtl(this.closeIcon, AppCompatResources.getDrawable(this.closeIcon.getContext(), DrawableResourceIds2.icon_close_24), null);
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
    // Only the clickListener id is accepted; any other id leaves state unchanged and returns
    // false.
    if (HomeBR.clickListener == variableId) {
      setClickListener((View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  private ItemBottomLineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (View) bindings[6]
      , (TextView) bindings[1]
      , (ImageView) bindings[2]
      , (TextView) bindings[5]
      , (ImageView) bindings[3]
      , (TextView) bindings[4]
      );
    this.titleText.setTag(null);
    this.closeIcon.setTag(null);
    this.rootLayout = (RoundedConstraintlayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
    /**
     * Forwards clicks to its current target. setValue returns null for a null target, so its
     * result can be passed straight to setOnClickListener.
     */
    public static class ItemClickListener implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public ItemClickListener setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
    private ItemClickListener itemClickListener;
}
