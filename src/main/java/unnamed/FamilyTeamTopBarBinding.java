/*
 * Binds the family team top bar, which has several roots, and holds a view model and a click
 * handler. Each setter records a dirty bit and asks for a rebind. executeBindings takes and clears
 * the bits under the lock, and then sets the one shared click handler on the back, family entry
 * and more buttons. Only the handler bit or a full invalidation changes any view.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.databinding.FamilyTeamTopBarBindingBase;
import com.netease.cloudmusic.live.demo.familyteam.vm.FamilyTeamDetailViewModel;

/**
 * Binding for the family team top bar, a layout with several roots. roots[0] is the root; the
 * flipper fills slot 0 and the back, family entry and more buttons, found by id, take the click
 * handler.
 */
public class FamilyTeamTopBarBinding extends FamilyTeamTopBarBindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 come from these view ids. Slot 0, the flipper, is found through its layout
        // tag.
        sViewsWithIds.put(ViewIds.iconBackFamilyTeam, 1);
        sViewsWithIds.put(ViewIds.tvFamilyEntry, 2);
        sViewsWithIds.put(ViewIds.iconFamilyTeamMore, 3);
    }

    @NonNull
    private final View backButton;
    @NonNull
    private final View familyEntry;
    @NonNull
    private final View moreButton;

    /**
     * Starts with all bits set, so the first executeBindings applies the click handler.
     */
    private long mDirtyFlags = -1L;

    public FamilyTeamTopBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // Four slots: the flipper plus the three buttons mapped above.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 4, sIncludes, sViewsWithIds));
    }

    private FamilyTeamTopBarBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] serves as the binding's root view, and the flipper becomes the base class's
        // field.
        super(bindingComponent, roots[0], 0
            , (android.widget.AdapterViewFlipper) bindings[0]
        );
        this.backButton = (View) bindings[1];
        this.familyEntry = (View) bindings[2];
        this.moreButton = (View) bindings[3];
        this.flipper.setTag(null);
        // Every root is tagged, not just roots[0], so the binding can be found from any of them.
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-invalidation bit; the variables use 0x1 and 0x2.
            mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Only the viewModel and clickHandler ids are accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((FamilyTeamDetailViewModel) variable);
        } else if (BR.clickHandler == variableId) {
            setClickHandler((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable FamilyTeamDetailViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 only records the view model change; executeBindings tests 0x6, so this bit
            // alone updates no view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(@Nullable View.OnClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            // Bit 0x2 makes the next pass set the handler on all three buttons again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickHandler);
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
            // Reading and clearing the bits under one lock means a setter called during binding
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener handler = clickHandler;
        // 0x6 is the click handler bit or full invalidation; the three buttons share the handler.
        if ((dirtyFlags & 0x6L) != 0) {
            // Worked case: flags of 0x1 give 0x1 & 0x6 = 0, so the listeners stay as they are; the
            // initial -1, or 0x4 after invalidateAll, give a non-zero result, so every button gets
            // the handler.
            backButton.setOnClickListener(handler);
            familyEntry.setOnClickListener(handler);
            moreButton.setOnClickListener(handler);
        }
    }
}
