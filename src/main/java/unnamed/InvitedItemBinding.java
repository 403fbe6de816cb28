/*
 * Binds an invited item row whose only variable is a click listener, set directly on the secondary
 * text view. setClickListener sets bit 0x1, and invalidateAll sets bit 0x2. executeBindings clears
 * both under the lock and reattaches the listener when either bit is set (mask 0x3). The icon and
 * invited text views at slots 2 and 3 have ids but no expressions, so this binding never touches
 * them.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class InvitedItemBinding extends com.netease.bae.message.databinding.ItemSimpleDraweeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(MessageIds.fistIcon, 2);
    sViewsWithIds.put(MessageIds.invitedTv, 3);
  }

  // views
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout root;

  /**
   * Holds -1 until the constructor's invalidateAll sets it to 2L.
   */
  private long mDirtyFlags = -1L;

  public InvitedItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: root at 0, secondary text at 1, and the two id-only views at 2 and 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private InvitedItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[2]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
        , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
        );
    this.secondaryText.setTag(null);
    this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.root.setTag(null);

    setRootTag(root);
    // The first pass reattaches the listener, which is still null at that point, so the text
    // starts with no click handling.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2L;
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
      // Returns false for every variable id except the click listener.
      if (MessageBR.clickListener == variableId) {
        setClickListener((android.view.View.OnClickListener) variable);
      }
      else {
        variableSet = false;
      }
      return variableSet;
  }

  @Override
  public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized(this) {
      // Bit 0x1 marks the listener as changed; 0x2 is reserved for a full invalidation.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(MessageBR.clickListener);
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
    android.view.View.OnClickListener clickListener = this.clickListener;

    // Mask 0x3 matches either a listener change or a full refresh. The listener is set plainly,
    // without the debounce wrapper the other bindings use, and a null listener clears it.
    if ((dirtyFlags & 0x3L) != 0) {
        this.secondaryText.setOnClickListener(clickListener);
    }
  }
}
