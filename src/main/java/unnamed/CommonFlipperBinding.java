/*
 * Binds a container with a cover image and a click handler, taken from two variables: flipperMeta
 * and clickHandler. Each setter stores its value, sets its dirty bit (0x1 for the meta, 0x2 for
 * the handler), notifies observers and requests a rebind; invalidateAll sets 0x4 to mean
 * everything. executeBindings snapshots and clears the bits. It then loads the meta's cover into
 * the image and installs the handler as a debounced listener on the container, wrapped in a reused
 * ClickListenerWrapper. Each of these runs only when its own bit or the full-refresh bit is set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.databinding.MicCpFlipperGiftBinding;
import com.netease.cloudmusic.live.demo.mic.meta.MicPositionCpFlipperMeta;
import com.netease.cloudmusic.live.demo.utils.BindingAdapters;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;
import com.netease.cloudmusic.utils.ViewKtxKt;

public class CommonFlipperBinding extends MicCpFlipperGiftBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  @Nullable
  private static final SparseIntArray VIEW_IDS;


  static {
    // With no id-mapped views, both slots of the bindings array come from the layout's tagged
    // views; slot 0 is the root container.
    VIEW_IDS = null;
  }

  private long dirtyFlags = -1;

  public CommonFlipperBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_IDS));
  }

  @Override
  public void setClickHandler(@Nullable View.OnClickListener clickHandler) {
    // The field is written before the bit is set, so the pass triggered by the bit reads the new
    // handler.
    this.clickHandler = clickHandler;
    synchronized(this) {
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BindingIds.clickHandler);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    MicPositionCpFlipperMeta flipperMeta = this.flipperMeta;
    String flipperMetaCover = null;
    View.OnClickListener clickHandler = this.clickHandler;
    ClickListenerWrapper androidViewViewOnClickListen = null;

    // Mask 0x5 matches the meta bit or the full refresh. After setFlipperMeta alone the flags are
    // 0x1: 0x1 & 0x5 = 1, so the cover is rebound, while 0x1 & 0x6 = 0 leaves the click listener
    // untouched.
    if ((dirtyFlags & 0x5L) != 0) {
      // A null meta leaves the cover null, and that null is still passed to the image below.
      if (flipperMeta != null) {
        // read flipperMeta.cover
        flipperMetaCover = flipperMeta.getCover();
      }
    }
    if ((dirtyFlags & 0x6L) != 0) {
      if (clickHandler != null) {
        {
          if (clickListenerWrapper == null) {
            clickListenerWrapper = new ClickListenerWrapper();
          }
          // The handler is non-null here, so setValue returns the wrapper itself; the same wrapper
          // is retargeted on each pass rather than replaced.
          androidViewViewOnClickListen = clickListenerWrapper.setValue(clickHandler);
        }
      }
    }

    if ((dirtyFlags & 0x5L) != 0) {
      BindingAdapters.setDraweeSrc(this.iconImage, flipperMetaCover);
    }
    if ((dirtyFlags & 0x6L) != 0) {
      // When the handler is null the listener stays null, and null is passed on to the container.
      ViewKtxKt.debounceClickListener(this.frameContainer, androidViewViewOnClickListen);
    }
  }

  @Override
  public void setFlipperMeta(@Nullable MicPositionCpFlipperMeta flipperMeta) {
    this.flipperMeta = flipperMeta;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BindingIds.flipperMeta);
    super.requestRebind();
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
        dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Only the two known ids are stored; any other id returns false.
    if (BindingIds.flipperMeta == variableId) {
      setFlipperMeta((MicPositionCpFlipperMeta) variable);
    }
    else if (BindingIds.clickHandler == variableId) {
      setClickHandler((View.OnClickListener) variable);
    }
    else {
      return false;
    }
    return true;
  }

  private CommonFlipperBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (CommonSimpleDraweeView) bindings[1]
      , (FrameLayout) bindings[0]
      );
    this.iconImage.setTag(null);
    this.frameContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
    /**
     * Forwards clicks to the handler it holds. setValue swaps the target so the same instance
     * stays installed across rebinds, and it returns null for a null target.
     */
    public static class ClickListenerWrapper implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public ClickListenerWrapper setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
    private ClickListenerWrapper clickListenerWrapper;
}
