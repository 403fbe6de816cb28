/*
 * Binds a selected flag and a click listener to a profile item that contains an included entry
 * layout, a title, a subtitle and an icon. Each setter ORs a bit into mDirtyFlags and requests a
 * rebind, and executeBindings takes and clears those bits under the lock. The included binding,
 * titleBar, is tied into every step: it is invalidated, checked for pending work, given the
 * lifecycle owner and executed together with this binding. The title text is picked from two
 * string resources according to the selected flag.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.profile.databinding.ProfileItemBinding;

public class ProfileInviteBindPhoneBinding extends ProfileItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six slots cover the root (0), the bound views (1 to 3), the included layout (4) and the
        // id-only icon (5). The include sits under the root view and fills slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, 
            new String[] {"layout_invite_bind_phone_entry"},
            new int[] {4},
            new int[] {LayoutRes5.layout_invite_bind_phone_entry});
        sViewsWithIds = new android.util.SparseIntArray();
        // The icon has an id but no expression, so it is mapped into slot 5 and passed to the
        // parent unbound.
        sViewsWithIds.put(ViewIdConstants.iconVip, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    @NonNull
    private final android.widget.ImageView mEntryIcon;

    public ProfileInviteBindPhoneBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ProfileInviteBindPhoneBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 counts the single observed local field, which is the included binding at slot 4
        // handled in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[5]
            , (com.netease.bae.profile.databinding.InviteBindPhoneBinding) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        this.titleText.setTag(null);
        // Links the included binding to this one, so its changes reach onFieldChange as local
        // field 0.
        setContainedBinding(this.titleBar);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        // The entry icon lives only in this class, because the parent binding does not take it as
        // an argument.
        this.mEntryIcon = (android.widget.ImageView) bindings[1];
        this.mEntryIcon.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Triggers the first full bind, which also reaches the included layout through
        // invalidateAll.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 3 is part of both the 0xa and 0xc masks, so one bit refreshes the title
                // text, the listeners and the static styling.
                mDirtyFlags = 0x8L;
        }
        // Without this, a full invalidation would leave the included layout showing stale values.
        titleBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if either this binding or the included one has unapplied changes.
        if (titleBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.selected == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            // Unrecognized ids are ignored and reported as not set.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // Flag 2 only re-wires the title and subtitle listeners (mask 0xc).
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            // Flag 1 only re-picks the title string (mask 0xa).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed on so the included layout observes LiveData under the same
        // lifecycle.
        titleBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeBindPhoneEntry((com.netease.bae.profile.databinding.InviteBindPhoneBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBindPhoneEntry(com.netease.bae.profile.databinding.InviteBindPhoneBinding BindPhoneEntry, int fieldId) {
        // Only a whole-object change of the included binding is recorded, and returning true makes
        // the framework schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selectedBoolean0 = false;
        java.lang.Boolean selected = this.selected;
        java.lang.String selectedResources1JavaLangStringGetStringSelectedBooleanRString = null;
        android.view.View.OnClickListener clickListener = this.clickListener;

        // 0xa covers a new selected value or full invalidation.
        if ((dirtyFlags & 0xaL) != 0) {


                // read safeUnbox(selected)
                selectedBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(selected);
            if((dirtyFlags & 0xaL) != 0) {
                if(selectedBoolean0) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


            // read (safeUnbox(selected)) ? (titleText.getResources().getString(vipRecharge_renewalFee)) : (titleText.getResources().getString(vipRecharge_vipOpen))
            if(selectedBoolean0) {
                selectedResources1JavaLangStringGetStringSelectedBooleanRString = titleText.getResources().getString(ProfileStrings.vipRecharge_renewalFee);
            }
            else {
                selectedResources1JavaLangStringGetStringSelectedBooleanRString = titleText.getResources().getString(ProfileStrings.vipRecharge_vipOpen);
            }
        }
        // 0xc covers a new listener or full invalidation. The same listener, or null, goes to both
        // texts.
        if ((dirtyFlags & 0xcL) != 0) {

            this.titleText.setOnClickListener(clickListener);
            this.subtitleText.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, selectedResources1JavaLangStringGetStringSelectedBooleanRString);
        }
        // This styling depends on no variable, so it runs only on full invalidation: a white_100
        // to white_58 gradient with radius 30 on the title, and the entry icon forced to selected.
        if ((dirtyFlags & 0x8L) != 0) {

            com.netease.cloudmusic.utils.BindingUtils.setCommonBackground(this.titleText, ShapeDsl.gradientColors(androidx.databinding.ViewDataBinding.getColorFromResource(this.titleText, ProfileColors.white_100), androidx.databinding.ViewDataBinding.getColorFromResource(this.titleText, ProfileColors.white_58)), 30.0f);
            ViewBindingAdaptersKt.bindSelected(this.mEntryIcon, true);
        }
        // Runs last on every pass, whatever flags were set, so the included layout applies its own
        // pending changes along with this one.
        executeBindingsOn(titleBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): bindPhoneEntry._all
        flag 1 (0x2L): selected
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): null
    flag mapping end*/
}
