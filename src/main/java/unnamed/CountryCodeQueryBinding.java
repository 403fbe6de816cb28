/*
 * Data binding for the country selection layout that keeps the search field's focusability in step
 * with the view model's loading LiveData. setViewModel and invalidateAll set bits in pendingFlags
 * and request a rebind. executeBindings takes and clears those bits under the lock, re-reads the
 * LiveData and registers it as observed field 0. Later value changes then come back through
 * onFieldChange and set bit 0x1 for the next pass.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.netease.bae.user.databinding.CountrySelectBinding;
import com.netease.bae.user.page.vm.CountryCodeViewModel;
import com.netease.bae.user.page.widget.countrycode.CountryCallingCodeQueryListView;

public class CountryCodeQueryBinding extends CountrySelectBinding {

    /**
     * Dirty bits are 0x1 when the loading LiveData changed, 0x2 when the view model was replaced,
     * and 0x4 for a full invalidation. Starting at -1 sets every bit, so the first pass binds
     * everything.
     */
    private long pendingFlags = -1;
    @NonNull
    private final ConstraintLayout rootLayout;

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids to slots in the array from mapBindings: listView goes to 2 and
     * frameQueryResult to 3. Slot 0 is the root and slot 1 the search input, which is found by its
     * binding tag.
     */
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(ViewIds4.listView, 2);
        viewIdMap.put(ViewIds4.frameQueryResult, 3);
    }

    public void setViewModel(@Nullable CountryCodeViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            pendingFlags = pendingFlags | 0x2;
        }
        notifyPropertyChanged(DataBindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside the lock means a change marked during this pass is
        // kept for the next rebind instead of being lost.
        long dirtyFlags = 0;
        boolean viewModelInQueryUnboxed = false;
        LiveData<Boolean> viewModelInQueryLoadingLiveData = null;
        synchronized (this) {
            dirtyFlags = pendingFlags;
            pendingFlags = 0L;
        }
        CountryCodeViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0x7L) != 0) {
            if (viewModel != null) {
                viewModelInQueryLoadingLiveData = viewModel.getLoadingFlow();
            }
            // Registering null when the view model is absent drops any earlier LiveData
            // observation. safeUnbox maps a null value to false, so the search input is then made
            // not focusable.
            updateLiveDataRegistration(0, viewModelInQueryLoadingLiveData);
            viewModelInQueryUnboxed = ViewDataBinding.safeUnbox(viewModelInQueryLoadingLiveData != null ? viewModelInQueryLoadingLiveData.getValue() : null);
        }

        if ((dirtyFlags & 0x7L) != 0) {
            this.searchInput.setFocusable(viewModelInQueryUnboxed);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return pendingFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            pendingFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (DataBindingIds.viewModel == variableId) {
            setViewModel((CountryCodeViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Four views are collected. The constructor below casts slots 3, 2 and 1 to the frame, list
     * and search input in the order the parent constructor expects, and passes 1 as the number of
     * observable fields.
     */
    public CountryCodeQueryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, includedLayouts, viewIdMap));
    }

    private CountryCodeQueryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (FrameLayout) bindings[3]
                , (CountryCallingCodeQueryListView) bindings[2]
                , (EditText) bindings[1]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.searchInput.setTag(null);
        setRootTag(root);

        // invalidateAll schedules the initial binding pass with flag 0x4.
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onDataChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object change (fieldId _all) sets the loading bit and asks for a rebind by
     * returning true; other field ids are ignored.
     */
    private boolean onDataChanged(LiveData<Boolean> LiveData, int fieldId) {
        if (fieldId == DataBindingIds._all) {
            synchronized(this) {
                pendingFlags |= 0x1;
            }
            return true;
        }
        return false;
    }
}
