/*
 * Binds the fragment_mine_language layout: its ConstraintLayout root and one CommonRecyclerView,
 * which goes to the ProfileRecyclerBinding parent. With no variables and no observed fields,
 * executeBindings only clears the dirty flag. invalidateAll sets the flag and requests a rebind,
 * and hasPendingBindings tells whether that pass is still due.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.profile.databinding.ProfileRecyclerBinding;

/**
 * Binding of fragment_mine_language: a page that is one list under a ConstraintLayout root.
 */
public class FragmentMineLanguageBinding extends ProfileRecyclerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdsMap;
    static {
        includedLayouts = null;
        viewIdsMap = new SparseIntArray();
        // The view with this id goes into slot 1 of the bindings array and the root into slot 0,
        // so mapBindings is asked for 2 slots.
        viewIdsMap.put(ViewIdConstants.recyclerView, 1);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;
    /**
     * Starts at -1, so the binding counts as pending until the first executeBindings runs.
     */
    private long dirtyFlags = -1;
    public FragmentMineLanguageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIdsMap));
    }
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    private FragmentMineLanguageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.netease.cloudmusic.common.framework2.base.CommonRecyclerView) bindings[1]
            );
        this.rootView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        // setRootTag ties the root, whose layout tag was just cleared, to this binding, and
        // invalidateAll schedules the first pass.
        setRootTag(root);
        invalidateAll();
    }

}
