/*
 * Binds fragment_facebook_login_dialog, whose five views are found by id through sViewsWithIds
 * rather than by tags, so the constructor clears no tags. A click listener, set directly or
 * through setVariable, marks bit 0x1 and schedules a rebind. executeBindings then copies the
 * listener onto contentContainer when either dirty bit is set, which includes the first pass after
 * construction.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.netease.bae.user.databinding.FacebookLoginDialogBinding;

/**
 * Binding of fragment_facebook_login_dialog. Its one variable, the click listener, goes on the
 * Facebook login button (contentContainer). Bits: 0x1 listener, 0x2 full invalidate.
 */
public class FragmentFacebookLoginDialogBinding extends FacebookLoginDialogBinding {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is left for the root, so six
     * slots are passed below.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iconView, 1);
        sViewsWithIds.put(R.id.dividerView, 2);
        sViewsWithIds.put(R.id.contentContainer, 3);
        sViewsWithIds.put(R.id.titleText, 4);
        sViewsWithIds.put(R.id.messageText, 5);
    }

    private long mDirtyFlags = -1L;

    public FragmentFacebookLoginDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }

    private FragmentFacebookLoginDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (View) bindings[2]
            , (ConstraintLayout) bindings[3]
            , (TextView) bindings[4]
            , (TextView) bindings[5]
            );
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only this id is accepted; any other id returns false and stores nothing.
        if (BindingVariables2.clickListener == variableId) {
            setCloseClickListener((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setCloseClickListener(@Nullable View.OnClickListener closeClickListener) {
        this.closeClickListener = closeClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property listeners of the change before scheduling the pass that applies it to
        // the view.
        notifyPropertyChanged(BindingVariables2.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears the flags under the lock, so a setter that races this pass sets its
            // bit again for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The mask 0x3 matches 0x2 after construction as well as 0x1 after a setter, and a null
        // listener removes any earlier one from the view.
        if ((dirtyFlags & 0x3L) != 0) {
            this.contentContainer.setOnClickListener(closeClickListener);
        }
    }
}
