/*
 * Binds a PrivacyRoomEntryViewModel to a layout spread over several root views, showing actionIcon
 * only when the relation LiveData holds a value whose privacyRoomEnable() is true. Setting the
 * view model, or a change in that LiveData, sets a dirty bit and requests a rebind.
 * executeBindings copies and clears the bits under the lock, re-observes the LiveData in slot 0
 * and sets the icon's visibility.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.netease.appcommon.widget.BaeNormalBtn;
import com.netease.bae.home.PrivacyRoomRelationMeta;
import com.netease.bae.profile.databinding.ProfilePersonActionBinding;
import com.netease.bae.profile.person.vm.PrivacyRoomEntryViewModel;

public class PrivacyRoomBinding2 extends ProfilePersonActionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewIdMap;

    // 0x1 relation live data, 0x2 view model, 0x4 everything
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        // With no id map, all five views are found by their binding tags across the roots.
        sViewIdMap = null;
    }
    public PrivacyRoomBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 5, sIncludes, sViewIdMap));
    }

    private PrivacyRoomBinding2(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] becomes the binding's root view; the 1 is the count of observed fields, with
        // slot 0 used for the relation LiveData.
        super(bindingComponent, roots[0], 1
                , (ImageView) bindings[3], (ImageView) bindings[0], (View) bindings[1]
                , (ImageView) bindings[2], (BaeNormalBtn) bindings[4]);
        this.avatarIcon.setTag(null);
        this.badgeIcon.setTag(null);
        this.dividerView.setTag(null);
        this.actionIcon.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(roots);
        invalidateAll();

    }


    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone is enough for the first pass, because every check in executeBindings
                // uses mask 0x7.
                mDirtyFlags = 0x4L;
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
        if (BindingVariables.personViewModel == variableId) {
            setPersonViewModel((PrivacyRoomEntryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPersonViewModel(@Nullable PrivacyRoomEntryViewModel personViewModel) {
        this.mPersonViewModel = personViewModel;
        synchronized(this) {
            // 0x2 makes the next pass fetch relationLiveData from the new view model and observe
            // it in place of the old one.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingVariables.personViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onPrivacyRoomChanged((MutableLiveData<PrivacyRoomRelationMeta>) object, fieldId);
        }
        return false;
    }

    private boolean onPrivacyRoomChanged(MutableLiveData<PrivacyRoomRelationMeta> data, int fieldId) {
        // Only an all-fields notice marks the relation dirty; other field ids return false.
        if (fieldId == BindingVariables._all) {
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
            // This pass uses only the local copy; bits set after this point schedule a new pass.
            mDirtyFlags = 0;
        }
        int personViewModelPrivacyRoomRelationIsPrivacyRoomEnableViewVISIBLEViewGONE = 0;
        PrivacyRoomEntryViewModel personViewModel = this.mPersonViewModel;
        boolean personViewModelPrivacyRoomRelationIsPrivacyRoomEnable = false;
        LiveData<PrivacyRoomRelationMeta> personViewModelRelationLiveData = null;
        PrivacyRoomRelationMeta personViewModelRelationLiveDataGetValue = null;

        // 0x7 covers every input bit, so any change re-reads the whole chain: view model, then
        // LiveData, then value, then the enable flag.
        if ((dirtyFlags & 0x7L) != 0L) {



                    if (personViewModel != null) {
                        // read currentView.personViewModel.relationLiveData
                        personViewModelRelationLiveData = personViewModel.getRelationLiveData();
                    }
                    // When the view model is null, registering a null LiveData drops the old
                    // observer, so the previous view model no longer triggers rebinds.
                    updateLiveDataRegistration(0, personViewModelRelationLiveData);


                if (personViewModelRelationLiveData != null) {
                    // read currentView.personViewModel.relationLiveData.getValue()
                    personViewModelRelationLiveDataGetValue = personViewModelRelationLiveData.getValue();
                }


                // A null relation value keeps the flag false; for example, a LiveData with no
                // value yet leaves actionIcon GONE.
                if (personViewModelRelationLiveDataGetValue != null) {
                    // read currentView.personViewModel.relationLiveData.getValue().privacyRoomEnable()
                    personViewModelPrivacyRoomRelationIsPrivacyRoomEnable = personViewModelRelationLiveDataGetValue.privacyRoomEnable();
                }
            if((dirtyFlags & 0x7L) != 0) {
                if(personViewModelPrivacyRoomRelationIsPrivacyRoomEnable) {
                        // 0x10 marks the enabled branch and 0x8 the disabled one, in the local
                        // copy only; nothing later in this method reads them.
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


            // read currentView.personViewModel.relationLiveData.getValue().privacyRoomEnable() ? View.VISIBLE : View.GONE
            personViewModelPrivacyRoomRelationIsPrivacyRoomEnableViewVISIBLEViewGONE = ((personViewModelPrivacyRoomRelationIsPrivacyRoomEnable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Only actionIcon changes; the other four views get no bound values.
            this.actionIcon.setVisibility(personViewModelPrivacyRoomRelationIsPrivacyRoomEnableViewVISIBLEViewGONE);
        }
    }
}
