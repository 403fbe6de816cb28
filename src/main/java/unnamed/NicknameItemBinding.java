/*
 * Data binding for an online-user row that shows an OnlineSingleMeta's avatar URL and nickname.
 * setMeta sets dirty bit 0x1 and invalidateAll sets 0x2; executeBindings takes and clears the
 * flags under the lock, and either bit re-reads the meta and pushes both values to the avatar and
 * text view. A null meta pushes null to both views.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class NicknameItemBinding extends com.netease.bae.message.databinding.ItemOnlineSingleIconBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The check view is the only mapped view with an id; it lands at bindings index 3 and is
        // passed to the superclass.
        sViewsWithIds.put(ViewIds3.check, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout constraintLayout;
    @NonNull
    private final com.netease.appcommon.ui.avatar.AvatarImage avatar;
    @NonNull
    private final android.widget.TextView nickNameView;

    public NicknameItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four binding slots, as the private constructor reads them: 0 root constraint layout, 1
        // avatar, 2 nickname text, 3 check image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private NicknameItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            );
        this.constraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to find the view, leaving each view's tag free.
        this.constraintLayout.setTag(null);
        this.avatar = (com.netease.appcommon.ui.avatar.AvatarImage) bindings[1];
        this.avatar.setTag(null);
        this.nickNameView = (android.widget.TextView) bindings[2];
        this.nickNameView.setTag(null);
        setRootTag(root);
        // Marking everything dirty at construction makes the first executeBindings push values
        // even if meta is never set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending meta bit; 0x2 alone still passes
                // the 0x3 mask in executeBindings.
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
        // Only BR.meta is accepted; any other id returns false and leaves state untouched.
        if (BR.meta == variableId) {
            setMeta((com.netease.bae.message.impl.team.vm.OnlineSingleMeta) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMeta(@Nullable com.netease.bae.message.impl.team.vm.OnlineSingleMeta Meta) {
        this.meta = Meta;
        synchronized(this) {
            // OR keeps a pending invalidate bit, e.g. 0x2 | 0x1 = 0x3, and both bits lead to the
            // same full rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.meta);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                // No observable fields are tracked, so field changes never mark this binding
                // dirty.
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are read and cleared together under the lock, so a setMeta arriving during
            // binding sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field currentMeta.getAvatarImgUrl()
        java.lang.String Metagetavatar = null;
        // field currentMeta.getNickName()
        java.lang.String MetagetnickName = null;
        // field currentMeta
        com.netease.bae.message.impl.team.vm.OnlineSingleMeta Meta = meta;

        // Mask 0x3 covers meta (0x1) and invalidate (0x2); e.g. flags are 0x2 right after
        // construction, so values are read and pushed.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null meta both strings stay null, and null is what the adapters receive.
                if (Meta != null) {
                    // read currentMeta.getAvatarImgUrl()
                    Metagetavatar = Meta.getAvatarImgUrl();
                    // read currentMeta.getNickName()
                    MetagetnickName = Meta.getNickName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Same mask as above, so both views are always rewritten together, never one without
            // the other.
            com.netease.appcommon.ui.BindingAdapters.setAvatarUrl(this.avatar, Metagetavatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickNameView, MetagetnickName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): meta
        flag 1 (0x2L): null
    flag mapping end*/
}
