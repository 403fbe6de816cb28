/*
 * Binds a PersonTags item to a layout, writing only its title into the text view. The constraint
 * layout root and the text view are found through binding tags. The arrow image and the flexbox
 * tag container are found by id through sViewsWithIds, and executeBindings does not touch them.
 * setPersonTags sets dirty bit 0x1, invalidateAll sets 0x2, and executeBindings rebinds when
 * either bit is set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.profile.databinding.ItemPersonTagsBinding;

public class PersonTagsBinding extends ItemPersonTagsBinding   {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These two views are located by id into slots 2 and 3 instead of by binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIdConstants.arrow, 2);
        sViewsWithIds.put(ViewIdConstants.tagContainer, 3);
    }

    private long mDirtyFlags = -1L;
    public PersonTagsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 for the root, 1 for the tagged text view, and 2 and 3 for the id-mapped
        // views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PersonTagsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.google.android.flexbox.FlexboxLayout) bindings[3]
            , (android.widget.TextView) bindings[1]
        );
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; 0x2 still passes the 0x3 test, so the title is rebound.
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
        // Any other variable id leaves the binding unchanged and returns false.
        if (BindingVariables.personTags == variableId) {
            setPersonTags((com.netease.bae.profile.person.meta.PersonTags) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPersonTags(@Nullable com.netease.bae.profile.person.meta.PersonTags personTags) {
        this.personTags = personTags;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingVariables.personTags);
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
            // Zeroed in the same locked step as the read, so bits set meanwhile survive for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.netease.bae.profile.person.meta.PersonTags personTags = this.personTags;
        java.lang.String personTagsTitle = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves the title null, and that null is still passed to the text
                // view.
                if (personTags != null) {
                    // read personTags.title
                    personTagsTitle = personTags.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, personTagsTitle);
        }
    }
}
