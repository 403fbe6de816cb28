/*
 * Data-binding class for an invite card with a rounded background and two action buttons that
 * share one click listener. Dirty bit 0x1 means the listener changed and 0x2 means full
 * invalidation. setClickListener and invalidateAll set these bits under a lock and request a
 * rebind; executeBindings later takes and clears them, then applies backgrounds and click
 * handling. The listener reaches the views through one reusable ClickListenerHolder.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.databinding.MessageDetailAllInviteBinding;

/**
* DataBinder class used to access `@{variable.field}` expressions
* in view tag
*/
public class InviteBinding extends MessageDetailAllInviteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(MessageViewIds.allInviteTitle, 3);
        sViewsWithIds.put(MessageViewIds.allInviteTips, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private InviteBinding.ClickListenerHolder clickListenerHolder;
    // ViewDataBinding internal members
    private long mDirtyFlags = -1L;

    public InviteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root layout, 1 and 2 are tagged views, and 3 and 4 come from the id
        // table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private InviteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // Slot 0 is kept here rather than in the superclass, because only this class styles the
        // root background.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Only the tagged views have their tags cleared; the two id-mapped views never had a
        // binding tag.
        this.rootLayout.setTag(null);
        this.actionThree.setTag(null);
        this.actionFour.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags with 0x2 instead of adding to them, but the listener
                // block tests mask 0x3, so a full invalidation still rebinds the listener.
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
        boolean variableSet = true;
            // Only BR.clickListener is accepted; any other id returns false so the caller knows
            // the variable does not belong to this layout.
            if (BR.clickListener == variableId) {
                setClickListener((android.view.View.OnClickListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Storing the listener does not touch the views; it sets bit 0x1 and schedules a rebind, and
     * executeBindings applies it later.
     */
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // dataBinding
        android.view.View.OnClickListener dataBindingClickListener = clickListener;
        InviteBinding.ClickListenerHolder clickListenerValue = null;

        // When the listener is null, clickListenerValue stays null, so both buttons are passed
        // null below.
        if ((dirtyFlags & 0x3L) != 0) {
            if (dataBindingClickListener != null) {
                // One holder is created lazily and reused on later rebinds; its setListener
                // returns the holder itself when given a non-null listener.
                clickListenerValue = ((clickListenerHolder == null) ? (clickListenerHolder = new InviteBinding.ClickListenerHolder()) : clickListenerHolder).setListener(dataBindingClickListener);
            }
        }

        // Backgrounds depend on no variable, so they are built only on full invalidation: corner
        // radius 12 for the card and 19.5 for each button, filled from color resources.
        if ((dirtyFlags & 0x2L) != 0) {
                com.netease.cloudmusic.utils.BindingUtils.setCommonBackground(this.rootLayout, ShapeDsl.solidColor(getColorFromResource(rootLayout, MessageColors.color_22252B_55)).withCorner(ShapeDsl.cornerRadius(12f)), null);
                com.netease.cloudmusic.utils.BindingUtils.setCommonBackground(this.actionThree, ShapeDsl.solidColor(getColorFromResource(actionThree, MessageColors.color_FF5F73)).withCorner(ShapeDsl.cornerRadius(19.5f)), null);
                com.netease.cloudmusic.utils.BindingUtils.setCommonBackground(this.actionFour, ShapeDsl.solidColor(getColorFromResource(actionFour, MessageColors.color_FF5F73)).withCorner(ShapeDsl.cornerRadius(19.5f)), null);
        }
        // Both buttons get the same wrapped listener through the debounce helper, which runs
        // whenever either bit is set.
        if ((dirtyFlags & 0x3L) != 0) {
            com.netease.cloudmusic.utils.ViewKtxKt.debounceClickListener(this.actionThree, clickListenerValue);
            com.netease.cloudmusic.utils.ViewKtxKt.debounceClickListener(this.actionFour, clickListenerValue);
        }
    }
    // Listener Stub Implementations
    public static class ClickListenerHolder implements android.view.View.OnClickListener{
        /**
         * Listener most recently given to setListener; executeBindings passes only non-null
         * listeners, so a holder handed to the buttons always has one.
         */
        private android.view.View.OnClickListener value;
        public ClickListenerHolder setListener(android.view.View.OnClickListener listener){
            this.value = listener;
            // A null listener gives null, so callers bind no listener instead of a holder that
            // would forward to null.
            return this.value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
