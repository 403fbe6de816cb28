/*
 * Data binding for a card layout of twelve views whose only variable is an OnClickListener.
 * setClickListener, called directly or through setVariable, stores the listener and schedules a
 * rebind. executeBindings then attaches it to the fifth avatar view through a cached
 * ClickListenerImpl and, on a full invalidation, calls ViewUtils.setFlag on the image view. Bit
 * 0x1 marks a listener change and bit 0x2 a full rebind, and both are read and cleared under the
 * object's lock.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class FamilyInviteBinding extends com.netease.bae.message.databinding.FamilyCardBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(ViewIds3.avatarView, 3);
        viewsWithIds.put(ViewIds3.nicknameView, 4);
        viewsWithIds.put(ViewIds3.familyTagView, 5);
        viewsWithIds.put(ViewIds3.countTagView, 6);
        viewsWithIds.put(ViewIds3.percentTagView, 7);
        viewsWithIds.put(ViewIds3.avatarImage1, 8);
        viewsWithIds.put(ViewIds3.avatarImage2, 9);
        viewsWithIds.put(ViewIds3.avatarImage3, 10);
        viewsWithIds.put(ViewIds3.inviteInfo, 11);
    }

    private long dirtyFlags = -1L;

    /**
     * Kept across rebinds, so a new listener only swaps the delegate inside the same wrapper
     * instead of allocating another.
     */
    private ClickListenerImpl clickListener5;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    @NonNull
    private final android.widget.ImageView imageView;


    public FamilyInviteBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }

    /**
     * The listener is stored before bit 0x1 is raised, so the rebind requested below reads the new
     * value.
     */
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        ClickListenerImpl clickListenerI = null;

        // Mask 0x3 fires on either a listener change or a full invalidation. A null listener
        // leaves clickListenerI null, so the call below removes any listener from the view.
        if ((dirtyFlags & 0x3L) != 0) {
            if (clickListener != null) {
                // read (clickListener)::onClick
                clickListenerI = (((clickListener5 == null) ? (clickListener5 = new ClickListenerImpl()) : clickListener5)).withListener(clickListener);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.fifthAvatar.setOnClickListener(clickListenerI);
        }
        // Only bit 0x2 reaches this, so setClickListener alone does not repeat the call.
        if ((dirtyFlags & 0x2L) != 0) {
            ViewUtils.setFlag(this.imageView, true);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Because the 0x3 mask also covers bit 0x2, a full rebind reapplies the current
            // listener as well.
            this.dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any other id, so callers can tell the variable was not taken.
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    private FamilyInviteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 becomes fifthAvatar, slot 2 is kept here as imageView and slot 0 is the root
        // ConstraintLayout.
        super(bindingComponent, root, 0, (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[8], (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[9], (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[10], (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[3], (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[1], (com.netease.cloudmusic.ui.button.CustomButton) bindings[6], (biz.zalrefen.FamilyTagView) bindings[5], (androidx.appcompat.widget.AppCompatTextView) bindings[11], (androidx.appcompat.widget.AppCompatTextView) bindings[4], (com.netease.cloudmusic.ui.button.CustomButton) bindings[7]);
        this.fifthAvatar.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[2];
        this.imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public static class ClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        public ClickListenerImpl withListener(final android.view.View.OnClickListener value) {
            this.value = value;
            // Returns null for a null delegate, so the view gets no listener rather than a wrapper
            // whose onClick would call a null listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
}
