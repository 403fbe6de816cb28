/*
 * Binds a dialog layout whose title text gets a debounced click listener. setClickListener stores
 * the listener, sets bit 0x1, notifies observers and requests a rebind; invalidateAll sets bit
 * 0x2. executeBindings snapshots and clears the bits. When either bit was set, it installs the
 * wrapped listener, or null, on the title. The setting list RecyclerView is only mapped here and
 * receives no bindings.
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
import androidx.recyclerview.widget.RecyclerView;

import com.netease.bae.message.databinding.TranslateSettingDialogBinding;
import com.netease.cloudmusic.utils.ViewKtxKt;

public class SettingListBinding extends TranslateSettingDialogBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts INCLUDES = null;

  @Nullable
  private static final SparseIntArray VIEW_IDS;

  static {
    VIEW_IDS = new SparseIntArray();
    // The setting list is found by id at slot 2; slot 0 is the root and slot 1 the title, both
    // taken from tagged views.
    VIEW_IDS.put(ViewIds3.setting_list, 2);
  }

  private long dirtyFlags = -1;

  @NonNull
  private final ConstraintLayout rootLayout;

  public SettingListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    // Stored before the bit is set, so the pass that sees 0x1 reads this listener.
    this.clickListener = clickListener;
    synchronized(this) {
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(BR.clickListener);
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
    SettingListClickListener androidViewViewOnClickListen = null;

    // Mask 0x3 matches either bit: the flags are 0x1 after setClickListener and 0x2 after
    // invalidateAll, and both cases reinstall the listener.
    if ((dirtyFlags & 0x3L) != 0) {
      if (clickListener != null) {
        {
          if (settingListClickListener == null) {
            settingListClickListener = new SettingListClickListener();
          }
          // The single wrapper is reused and retargeted; a null listener skips this branch, and
          // null is passed to debounceClickListener.
          androidViewViewOnClickListen = settingListClickListener.setValue(clickListener);
        }
      }
    }

    if ((dirtyFlags & 0x3L) != 0) {
      ViewKtxKt.debounceClickListener(this.titleText, androidViewViewOnClickListen);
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
    // Only the clickListener id is stored; other ids return false.
    if (BR.clickListener == variableId) {
      setClickListener((View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  private SettingListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
      , (RecyclerView) bindings[2]
      , (TextView) bindings[1]
      );
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
    /**
     * Forwards clicks to its current target. setValue returns null for a null target, so its
     * result can be installed directly.
     */
    public static class SettingListClickListener implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public SettingListClickListener setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
    private SettingListClickListener settingListClickListener;
}
