/*
 * Binds a language picker layout. The list and title are found by id, and the close button comes
 * from slot 3 of the mapBindings array. setClickListener stores the listener, ORs bit 0x1,
 * notifies observers of the clickListener property and requests a rebind. executeBindings then
 * sets that listener on the close button.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Binding of fragment_user_language_selected: the title, the language list and a close button
 * (tag binding_3) that takes the click listener. Bits: 0x1 listener, 0x2 full invalidate.
 */
public class FragmentUserLanguageSelectedBinding
        extends com.netease.bae.user.databinding.FragmentUserLanguageSelectedBinding {

    /**
     * Tells mapBindings which slot each id goes to: list to 1, title to 2. The close button in
     * slot 3 has no entry here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.list, 1);
        sViewsWithIds.put(R.id.title, 2);
    }

    @NonNull
    private final View closeButton;
    private long mDirtyFlags = -1L;

    public FragmentUserLanguageSelectedBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private FragmentUserLanguageSelectedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RecyclerView) bindings[1]
            , (TextView) bindings[2]
            );
        this.closeButton = (View) bindings[3];
        // Only the close button's tag is cleared; the list and title were found by id.
        this.closeButton.setTag(null);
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
        if (BindingVariables2.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Besides marking the bit, this tells property observers that clickListener changed before
        // the rebind is requested.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Either the listener bit 0x1 or the full-rebind bit 0x2 reapplies mClickListener; a pass
        // with flags 0 leaves the button untouched.
        if ((dirtyFlags & 0x3L) != 0) {
            this.closeButton.setOnClickListener(mClickListener);
        }
    }
}
