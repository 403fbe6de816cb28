/*
 * Binds a dialog layout. The constructor maps the inflated root into a seven-slot array, hands the
 * views to the parent, and marks the binding dirty. Setting the click listener ORs bit 0x1 into
 * mDirtyFlags and requests a rebind. executeBindings then snapshots and clears the flags under the
 * lock, attaches the listener to saveButton and clearIcon when either bit is set, and applies the
 * visibility and background only for bit 0x2. mDirtyFlags is the shared state, and every read or
 * write of it is guarded by synchronized(this).
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.databinding.RoomNameSettingBinding;
import com.netease.cloudmusic.utils.BindingUtils;

public class DialogEditTextBinding extends RoomNameSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Puts four view ids into slots 3 to 6 of the bindings array; the private constructor
        // reads the same slot numbers back.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.title, 3);
        sViewsWithIds.put(ViewIds.dialog_divider, 4);
        sViewsWithIds.put(ViewIds.dialog_editText, 5);
        sViewsWithIds.put(ViewIds.textCountTv, 6);
    }
    @NonNull
    private final ConstraintLayout constraintLayout;

    public DialogEditTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 sizes the array so that slots 0 through 6, all read below, exist.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogEditTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.netease.appcommon.widget.BaeNormalBtn) bindings[2]
            , (android.view.View) bindings[4]
            , (android.widget.EditText) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // The tags are cleared on the three views taken from slots 0 to 2 once they are captured.
        this.saveButton.setTag(null);
        this.clearIcon.setTag(null);
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is a plain assignment, not an OR, so a pending 0x1 bit is dropped. That is
                // harmless because 0x2 still matches the 0x3 mask below, and the first pass
                // therefore attaches the current listener (null until one is set) and applies the
                // styling.
                mDirtyFlags = 0x2L;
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
        // Only BR.clickListener is accepted; any other id returns false and changes nothing.
        boolean variableSet = true;
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        clickListener = ClickListener;
        synchronized (this) {
            // Bit 0x1 marks only the listener as changed. For example, flags of 0x1 rebind both
            // click listeners but skip the 0x2 styling step.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false, so field-change notifications never mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshotting and clearing under one lock means a setter running during this pass sets
        // its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The listener is read once, so both views receive the same instance even if the setter
        // runs meanwhile.
        android.view.View.OnClickListener clickListener = this.clickListener;

        // Mask 0x3 matches either bit: 0x1 comes from setClickListener and 0x2 from invalidateAll.
        if ((dirtyFlags & 0x3L) != 0) {
            this.saveButton.setOnClickListener(clickListener);
            this.clearIcon.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            ViewUtils.setVisible(this.clearIcon, true);
            // Fills the background with the white_100 colour and passes corner radii 16, 16, 0, 0.
            BindingUtils.setCommonBackground(this.constraintLayout, ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(this.constraintLayout, ColorIds.white_100)), ShapeDsl.cornerRadii(16.0f, 16.0f, 0.0f, 0.0f));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
