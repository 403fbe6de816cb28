/*
 * Data-binding class for a screen that shows the app version and update state, wiring an update
 * view model and two click listeners to its views. Setters and LiveData change callbacks set bits
 * in mDirtyFlags under the object lock and request a rebind. executeBindings then takes and clears
 * those bits, reads the view model's update-available LiveData and the update data source's
 * LiveData, and re-registers observers on them. It then updates the label text, start drawable,
 * enabled state and visibility, and sets the backgrounds and click listeners, but only for the
 * groups whose bits are set. The constructor calls invalidateAll so that the first pass runs every
 * group.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.netease.bae.profile.databinding.ActivityMineAppSettingAboutBinding;
import com.netease.bae.profile.setting.vm.UpdateViewModel;
import com.netease.cloudmusic.core.framework.datasource.MediatorDataSource;

public class MineProfileUpdateAppBinding extends ActivityMineAppSettingAboutBinding {

    /**
     * A null value means this layout has no included sub-bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds
            = new android.util.SparseIntArray();
    static {
        // These two views have ids but no binding expressions, so they get fixed slots 5 and 6 in
        // the bindings array that is passed to the superclass.
        sViewsWithIds.put(IdResources.appLogo, 5);
        sViewsWithIds.put(IdResources.currentVersion, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Label view whose text, drawable, enabled state and visibility executeBindings drives from
     * the view model.
     */
    @NonNull
    private final android.widget.TextView mboundView4;

    public MineProfileUpdateAppBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 7 slots: 5 and 6 from sViewsWithIds, and the others from
        // the layout's binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private MineProfileUpdateAppBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed LiveData fields, matching local ids 0 and 1 in
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 2
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags that mapBindings used to find each bound view.
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.aboutLayout.setTag(null);
        this.versionText.setTag(null);
        this.contentLayout.setTag(null);
        // Stores this binding on the root view so that it can be looked up from that view later.
        setRootTag(root);
        // Runs last because the rebind it requests reads the view fields assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because 0x40 alone already selects every group:
                // each mask tested in executeBindings includes 0x40.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to apply. No included bindings need
            // checking, since sIncludes is null.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for variable ids this layout does not use, so the caller can tell that
        // nothing was set.
        if (BR.secondaryClickListener == variableId) {
            setSecondaryClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BR.settingViewModel == variableId) {
            setSettingViewModel((com.netease.bae.profile.setting.vm.UpdateViewModel) variable);
        }
        else if (BR.title == variableId) {
            // The title variable goes to setCurrentVersion, which only stores mTitle and sets no
            // dirty bit.
            setCurrentVersion((String) variable);
        }
        else if (BR.primaryClickListener == variableId) {
            setPrimaryClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSecondaryClickListener(@Nullable View.OnClickListener SecondaryClickListener) {
        this.mSecondaryClickListener = SecondaryClickListener;
        synchronized(this) {
                // Bit 0x4 reaches only the mask 0x44 group, which sets the aboutLayout click
                // listener.
                mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.secondaryClickListener);
        // Schedules a pass rather than binding now, so several setter calls can be applied in one
        // executeBindings.
        super.requestRebind();
    }

    @Override
    public void setSettingViewModel(@Nullable UpdateViewModel SettingViewModel) {
        this.mSettingViewModel = SettingViewModel;
        synchronized(this) {
                // Bit 0x8 lies in both 0x49 and 0x4a, so a new view model causes both LiveData
                // values to be re-read and their observers moved to the new instances.
                mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.settingViewModel);
        super.requestRebind();
    }

    @Override
    public void setPrimaryClickListener(@Nullable View.OnClickListener PrimaryClickListener) {
        this.mPrimaryClickListener = PrimaryClickListener;
        synchronized(this) {
                // Bit 0x20 reaches only the mask 0x60 group, which sets the contentLayout click
                // listener.
                mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.primaryClickListener);
        super.requestRebind();
    }

    public void setCurrentVersion(@Nullable String Title) {
        this.mTitle = Title;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 and 1 are the slots registered through updateLiveDataRegistration in
        // executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeUpdateAvailable((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeVersionInfo((androidx.lifecycle.MediatorLiveData<Resource<java.lang.String, com.netease.bae.profile.setting.meta.UpdateInfo>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeUpdateAvailable(androidx.lifecycle.LiveData<java.lang.Boolean> UpdateAvailable, int fieldId) {
        // A LiveData change arrives as BR._all. Returning true makes the base class request a
        // rebind, and false ignores the notification.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVersionInfo(androidx.lifecycle.MediatorLiveData<Resource<java.lang.String, com.netease.bae.profile.setting.meta.UpdateInfo>> VersionInfo, int fieldId) {
        // Marks only the version-info group (bit 0x2) dirty, so the next pass recomputes just the
        // label visibility.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a copy of the flags and clears them under the lock, so a change that arrives
        // during this pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals so that the whole pass works from one consistent set of
        // inputs.
        android.view.View.OnClickListener secondaryClickListener = mSecondaryClickListener;
        com.netease.bae.profile.setting.vm.UpdateViewModel settingViewModel = mSettingViewModel;
        android.view.View.OnClickListener primaryClickListener = mPrimaryClickListener;
        int settingViewModelVersionInfoIsLoadingViewGONEViewVISIBLE = 0;
        java.lang.String boundUpdateAppTextandroidStringMineProfileUpdateAppAndroidStringMineProfileNoAppUpdate = null;
        boolean settingViewModelUpdateAvailableSafeUnboxSettingViewModelUpdateAvailable = false;
        boolean settingViewModelVersionInfoIsLoading = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> settingViewModelUpdateAvailable = null;
        LiveData settingViewModelVersionInfo = null;
        android.graphics.drawable.Drawable boundUpdateAppTextandroidDrawableCommonsBackgroundCanUpdate = null;
        boolean settingViewModelVersionInfoIsLoadingViewGONEViewVISIBLE1 = false;
        Resource2 settingViewModelVersionInfoValue = null;
        MediatorDataSource settingViewModelUpdateDataSource = null;

        // 0x4b is 0x40|0x8|0x2|0x1: a full rebind, a new view model, or either LiveData changing.
        if ((dirtyFlags & 0x4bL) != 0) {


            // Example: when only updateAvailable fires, the flags are 0x1, and 0x1 & 0x49 is
            // nonzero while 0x1 & 0x4a is zero, so only the label text, drawable and enabled state
            // are recomputed.
            if ((dirtyFlags & 0x49L) != 0) {
                    // With a null view model the LiveData stays null, so the registration below
                    // drops any earlier observer and the label falls back to the no-update text.
                    if (settingViewModel != null) {
                        // read settingViewModel.updateAvailable
                        settingViewModelUpdateAvailable = settingViewModel.getHasUpdate();
                    }
                    updateLiveDataRegistration(0, settingViewModelUpdateAvailable);


                    // safeUnbox turns a null value into false, so a LiveData that has not been set
                    // yet reads as no update.
                    if (settingViewModelUpdateAvailable != null) {
                        // read settingViewModel.updateAvailable.getValue()
                        settingViewModelUpdateAvailableSafeUnboxSettingViewModelUpdateAvailable = androidx.databinding.ViewDataBinding.safeUnbox(settingViewModelUpdateAvailable.getValue());
                    }
                if((dirtyFlags & 0x49L) != 0) {
                    if(settingViewModelUpdateAvailableSafeUnboxSettingViewModelUpdateAvailable) {
                            dirtyFlags |= 0x400L;
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x800L;
                    }
                }
                    // label depends on whether an update is available
                    boundUpdateAppTextandroidStringMineProfileUpdateAppAndroidStringMineProfileNoAppUpdate = settingViewModelUpdateAvailableSafeUnboxSettingViewModelUpdateAvailable ? mboundView4.getResources().getString(StringResources.mineProfile_updateApp) : mboundView4.getResources().getString(StringResources.mineProfile_noAppUpdate);
                    // the highlighted background is only shown when an update is available
                    boundUpdateAppTextandroidDrawableCommonsBackgroundCanUpdate = settingViewModelUpdateAvailableSafeUnboxSettingViewModelUpdateAvailable ? AppCompatResources.getDrawable(mboundView4.getContext(), DrawableResources.background_can_update) : null;
            }

            if ((dirtyFlags & 0x4aL) != 0) {


                    // A null view model or data source leaves the LiveData null, which clears
                    // registration 1 and keeps isLoading false, so the label stays visible.
                    if (settingViewModel != null) {
                        // read settingViewModel.updateDataSource
                        settingViewModelUpdateDataSource = settingViewModel.getUpdateDataSource();
                    }


                    if (settingViewModelUpdateDataSource != null) {
                        // read settingViewModel.updateDataSource.liveData
                        settingViewModelVersionInfo = settingViewModelUpdateDataSource.getMediator();
                    }
                    updateLiveDataRegistration(1, settingViewModelVersionInfo);


                    if (settingViewModelVersionInfo != null) {
                        settingViewModelVersionInfoValue = (Resource) settingViewModelVersionInfo.getValue();
                    }


                    if (settingViewModelVersionInfoValue != null) {
                        // read settingViewModel.updateDataSource.liveData.value.isLoading()
                        settingViewModelVersionInfoIsLoading = settingViewModelVersionInfoValue.isLoading();
                    }
                if((dirtyFlags & 0x4aL) != 0) {
                    if(settingViewModelVersionInfoIsLoading) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    settingViewModelVersionInfoIsLoadingViewGONEViewVISIBLE1 = settingViewModelVersionInfoIsLoading;
                    // hidden while the version info is loading
                    settingViewModelVersionInfoIsLoadingViewGONEViewVISIBLE = settingViewModelVersionInfoIsLoadingViewGONEViewVISIBLE1 ? android.view.View.GONE : android.view.View.VISIBLE;
            }
        }
        // The view writes use the same masks as the computation above, so a default local value is
        // never applied to a view whose inputs were not read.
        if ((dirtyFlags & 0x49L) != 0) {

            com.netease.appcommon.ui.BindingAdapters.setDrawableStart(this.mboundView4, boundUpdateAppTextandroidDrawableCommonsBackgroundCanUpdate);
            // The label is disabled whenever no update is available, including when the view model
            // is null.
            this.mboundView4.setEnabled(settingViewModelUpdateAvailableSafeUnboxSettingViewModelUpdateAvailable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, boundUpdateAppTextandroidStringMineProfileUpdateAppAndroidStringMineProfileNoAppUpdate);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            // Set to GONE while the version info is loading, and to VISIBLE otherwise.
            this.mboundView4.setVisibility(settingViewModelVersionInfoIsLoadingViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            this.aboutLayout.setOnClickListener(secondaryClickListener);
        }
        // Only a full rebind reaches this group, so the backgrounds and the version text are set
        // once. The version text comes from the app context, not from mTitle.
        if ((dirtyFlags & 0x40L) != 0) {

            com.netease.appcommon.ui.BindingAdapters.setWhiteBackground(this.aboutLayout, (float)-1.0f);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.versionText, com.netease.cloudmusic.utils.AppVersionUtils.getAppVersionNameWithShortBuildVersion(this.getRoot().getContext()));
            com.netease.appcommon.ui.BindingAdapters.setWhiteBackground(this.contentLayout, (float)-1.0f);
        }
        // 0x60 is 0x40|0x20: a full rebind or a new primary listener.
        if ((dirtyFlags & 0x60L) != 0) {

            this.contentLayout.setOnClickListener(primaryClickListener);
        }
    }
    // dirty flags: 0x1 updateAvailable, 0x2 version info, 0x4 secondaryClickListener,
    // 0x8 settingViewModel, 0x20 primaryClickListener, 0x40 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
