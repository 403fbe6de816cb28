/*
 * Binds a bottom bar layout to three view models, a visibility flag and a click listener, tracking
 * what changed as bits in one long. Each setter ORs in its bit and requests a rebind. The three
 * LiveData observers registered during executeBindings report back through onFieldChange, which
 * ORs in 0x1, 0x2 or 0x4. executeBindings takes and clears the bits under the lock. It then
 * recomputes only the groups whose masks intersect them: iconFour and iconThree visibility, the
 * title text, the open or closed styling, the click listeners, and a background set only on full
 * invalidation.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.databinding.MicFamilyInfoBinding;

public class FamilyTeamBottomBarBinding extends MicFamilyInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Maps the comments view id to slot 6 of the seven slots that mapBindings fills; slot 0
        // becomes the root layout.
        sViewsWithIds.put(ViewIds5.comments, 6);
    }
    // listeners
    private FamilyTeamBottomBarBinding.OnClickListenerImpl mClicklListenerImpl;

    /**
     * Every bit is set until the constructor's invalidateAll replaces the value with 0x100.
     */
    private long mDirtyFlags = -1L;

    public FamilyTeamBottomBarBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FamilyTeamBottomBarBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of observable slots, matching the local field ids 0 to 2 that
        // onFieldChange handles.
        super(bindingComponent, root, 3
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.iconThree.setTag(null);
        this.iconTwo.setTag(null);
        this.iconFour.setTag(null);
        this.iconOne.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x100 alone is enough because every mask tested in
                // executeBindings contains it, so all groups are recomputed.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Only this binding's own bits are checked.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown variable id returns false, so the caller can tell the variable does not
        // belong to this layout.
        if (BindingIds.headerVm == variableId) {
            setHeaderViewModel((com.netease.cloudmusic.live.demo.header.vm.JoinTeamViewModel) variable);
        }
        else if (BindingIds.micVm == variableId) {
            setMicViewModel((com.netease.cloudmusic.live.demo.mic.vm.MicViewModel) variable);
        }
        else if (BindingIds.viewModel == variableId) {
            setFamilyTeamViewModel((com.netease.cloudmusic.live.demo.familyteam.vm.FamilyTeamViewModel) variable);
        }
        else if (BindingIds.isBottomVisible == variableId) {
            setVisible((java.lang.Boolean) variable);
        }
        else if (BindingIds.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHeaderViewModel(@Nullable com.netease.cloudmusic.live.demo.header.vm.JoinTeamViewModel HeaderViewModel) {
        this.mHeaderViewModel = HeaderViewModel;
        synchronized(this) {
            // Bit 0x8 is in masks 0x10c and 0x14c, so a new header view model refreshes both
            // iconFour and the open/closed state.
            mDirtyFlags |= 0x8L;
        }
        // notifyPropertyChanged reports the new value to observers of this binding, and
        // requestRebind schedules executeBindings.
        notifyPropertyChanged(BindingIds.headerVm);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x80 is only in mask 0x180, which rewires all five click listeners.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingIds.clickListener);
        super.requestRebind();
    }
    @Override
    public void setMicViewModel(@Nullable com.netease.cloudmusic.live.demo.mic.vm.MicViewModel MicViewModel) {
        this.mMicViewModel = MicViewModel;
        synchronized(this) {
            // Bit 0x10 is in mask 0x111, so only iconThree's visibility is refreshed.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.micVm);
        super.requestRebind();
    }
    @Override
    public void setFamilyTeamViewModel(@Nullable com.netease.cloudmusic.live.demo.familyteam.vm.FamilyTeamViewModel FamilyTeamViewModel) {
        this.mFamilyTeamViewModel = FamilyTeamViewModel;
        synchronized(this) {
            // Bit 0x20 is in mask 0x122, so only the title text is refreshed.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }
    @Override
    public void setVisible(@Nullable java.lang.Boolean isBottomVisible) {
        this.mIsFamilyTeamVisible = isBottomVisible;
        synchronized(this) {
            // Bit 0x40 is only in mask 0x14c. Changing visibility therefore recomputes the open
            // state without touching iconFour.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingIds.isBottomVisible);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateLiveDataRegistration slots in executeBindings: 0 is
        // occupiedLive (bit 0x1), 1 is textLiveData (0x2) and 2 is managerLiveData (0x4). Any
        // other id returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeMicVmOccupiedLive((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelFamilyTeamViewModelTextLiveData((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 2 :
                return onChangeHeaderVmManagerLiveData((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeaderVmManagerLiveData(androidx.lifecycle.LiveData<java.lang.Boolean> HeaderVmManagerLiveData, int fieldId) {
        // Only BindingIds._all counts as a change. Returning true marks the binding for a rebind.
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMicVmOccupiedLive(androidx.lifecycle.LiveData<java.lang.Boolean> MicVmOccupiedLive, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelFamilyTeamViewModelTextLiveData(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> ViewModelFamilyTeamViewModelTextLiveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock, so bits a setter sets while this method
            // runs survive for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ViewModelFamilyTeamViewModelTextHintCommonBgColor0xE5000000White80JavaLangStringVoiceAskViewModelFamilyTeamViewModelTextString = 0;
        FamilyTeamBottomBarBinding.OnClickListenerImpl ViewModelFamilyTeamViewModelTextJavaLangObjectNullJavaLangStringViewModelFamilyTeamViewModelTextString = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> headerVmManagerLiveData = null;
        java.lang.Boolean headerVmManagerLiveDataGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxHeaderVmManagerLiveDataGetValue = false;
        android.graphics.drawable.Drawable familyTeamViewModelIconDrawable = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> micVmOccupiedLive = null;
        java.lang.Boolean micVmOccupiedLiveGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxMicVmOccupiedLiveGetValue = false;
        boolean androidtextTextUtilsisEmptyViewModelFamilyTeamViewModelTextString = false;
        java.lang.CharSequence viewModelFamilyTeamViewModelTextLiveDataGetValue = null;
        androidx.lifecycle.LiveData<java.lang.CharSequence> viewModelFamilyTeamViewModelTextLiveData = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxIsBottomVisible = false;
        int micVmOccupiedVisible = 0;
        int familyTeamViewModelTitleTextHintCommonBgColor0xE5000000 = 0;
        int headerVmManagerVisible = 0;
        java.lang.String ViewModelFamilyTeamViewModelTextCommonStringVoiceAskViewModelTextVoiceAskViewModelFamilyTeamViewModelTextString = null;
        com.netease.cloudmusic.live.demo.header.vm.JoinTeamViewModel headerViewModel = mHeaderViewModel;
        android.view.View.OnClickListener clicklListener = mClickListener;
        com.netease.cloudmusic.live.demo.mic.vm.MicViewModel micViewModel = mMicViewModel;
        com.netease.cloudmusic.live.demo.familyteam.vm.FamilyTeamViewModel familyTeamViewModel = mFamilyTeamViewModel;
        // Fields are read into locals once, so every group in this pass works on the same objects.
        java.lang.Boolean isBottomVisible = mIsFamilyTeamVisible;

        // Runs for a new header view model, a manager value change or a full invalidation. A null
        // view model leaves both the LiveData and its value null.
        if ((dirtyFlags & 0x10cL) != 0) {



                if (headerViewModel != null) {
                    // read HeaderVm.managerLiveData
                    headerVmManagerLiveData = headerViewModel.getManagerLiveData();
                }
                // Points slot 2 at the current manager LiveData, so its later value changes come
                // back through onFieldChange as bit 0x4.
                updateLiveDataRegistration(2, headerVmManagerLiveData);


                if (headerVmManagerLiveData != null) {
                    // read HeaderVm.managerLiveData.getValue()
                    headerVmManagerLiveDataGetValue = headerVmManagerLiveData.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(HeaderVm.managerLiveData.getValue())
                androidxDatabindingViewDataBindingSafeUnboxHeaderVmManagerLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(headerVmManagerLiveDataGetValue);
            // safeUnbox turns a null value into false. A missing view model or LiveData therefore
            // hides iconFour.
            if((dirtyFlags & 0x10cL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxHeaderVmManagerLiveDataGetValue) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(HeaderVm.managerLiveData.getValue()) ? View.VISIBLE : View.GONE
                headerVmManagerVisible = ((androidxDatabindingViewDataBindingSafeUnboxHeaderVmManagerLiveDataGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x111L) != 0) {



                if (micViewModel != null) {
                    // read MicVm.occupiedLive
                    micVmOccupiedLive = micViewModel.getOccupiedLive();
                }
                // Slot 0 now watches occupiedLive, and its changes return as bit 0x1.
                updateLiveDataRegistration(0, micVmOccupiedLive);


                if (micVmOccupiedLive != null) {
                    // read MicVm.occupiedLive.getValue()
                    micVmOccupiedLiveGetValue = micVmOccupiedLive.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(MicVm.occupiedLive.getValue())
                androidxDatabindingViewDataBindingSafeUnboxMicVmOccupiedLiveGetValue = androidx.databinding.ViewDataBinding.safeUnbox(micVmOccupiedLiveGetValue);
            if((dirtyFlags & 0x111L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxMicVmOccupiedLiveGetValue) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }


                // read androidx.databinding.ViewDataBinding.safeUnbox(MicVm.occupiedLive.getValue()) ? View.VISIBLE : View.GONE
                micVmOccupiedVisible = ((androidxDatabindingViewDataBindingSafeUnboxMicVmOccupiedLiveGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x122L) != 0) {



                if (familyTeamViewModel != null) {
                    // read ViewModel.FamilyTeamViewModel.textLiveData
                    viewModelFamilyTeamViewModelTextLiveData = familyTeamViewModel.getTextLiveData();
                }
                // Slot 1 now watches the text LiveData, and its changes return as bit 0x2.
                updateLiveDataRegistration(1, viewModelFamilyTeamViewModelTextLiveData);


                if (viewModelFamilyTeamViewModelTextLiveData != null) {
                    // read ViewModel.FamilyTeamViewModel.textLiveData.getValue()
                    viewModelFamilyTeamViewModelTextLiveDataGetValue = viewModelFamilyTeamViewModelTextLiveData.getValue();
                }


                // read TextUtils.isEmpty(ViewModel.FamilyTeamViewModel.textLiveData.getValue())
                androidtextTextUtilsisEmptyViewModelFamilyTeamViewModelTextString = android.text.TextUtils.isEmpty(viewModelFamilyTeamViewModelTextLiveDataGetValue);
            if((dirtyFlags & 0x122L) != 0) {
                if(androidtextTextUtilsisEmptyViewModelFamilyTeamViewModelTextString) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
        }
        if ((dirtyFlags & 0x14cL) != 0) {



                // read androidx.databinding.ViewDataBinding.safeUnbox(IsBottomVisible)
                androidxDatabindingViewDataBindingSafeUnboxIsBottomVisible = androidx.databinding.ViewDataBinding.safeUnbox(isBottomVisible);
            if((dirtyFlags & 0x14cL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxIsBottomVisible) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        }
        if ((dirtyFlags & 0x180L) != 0) {



                if (clicklListener != null) {
                    if (mClicklListenerImpl == null) {
                        // The wrapper is created once and reused across rebinds. setValue only
                        // swaps its target, and it returns the wrapper here because clicklListener
                        // is non-null.
                        mClicklListenerImpl = new OnClickListenerImpl();
                    }
                    ViewModelFamilyTeamViewModelTextJavaLangObjectNullJavaLangStringViewModelFamilyTeamViewModelTextString = mClicklListenerImpl.setValue(clicklListener);
                }
        }
        // Example: setVisible(false) alone sets only 0x40, so the 0x10c block was skipped and the
        // manager flag is still false. This block reads the real value, so the open check below is
        // correct.
        if ((dirtyFlags & 0x8000L) != 0) {



                // IsBottomVisible is false: the bar state falls back to HeaderVm.managerLiveData
                if (headerViewModel != null) {
                    // read HeaderVm.managerLiveData
                    headerVmManagerLiveData = headerViewModel.getManagerLiveData();
                }
                // Registration is repeated here because this path can run without the 0x10c block.
                updateLiveDataRegistration(2, headerVmManagerLiveData);


                if (headerVmManagerLiveData != null) {
                    // read HeaderVm.managerLiveData.getValue()
                    headerVmManagerLiveDataGetValue = headerVmManagerLiveData.getValue();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(HeaderVm.managerLiveData.getValue())
                androidxDatabindingViewDataBindingSafeUnboxHeaderVmManagerLiveDataGetValue = androidx.databinding.ViewDataBinding.safeUnbox(headerVmManagerLiveDataGetValue);
            if((dirtyFlags & 0x10cL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxHeaderVmManagerLiveDataGetValue) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }
            }
        }
        if ((dirtyFlags & 0x122L) != 0) {

                // read TextUtils.isEmpty(ViewModel.FamilyTeamViewModel.textLiveData.getValue()) ? "" : ViewModel.FamilyTeamViewModel.textLiveData.getValue()
                if (androidtextTextUtilsisEmptyViewModelFamilyTeamViewModelTextString) {
                    // Empty or null text becomes "", and non-empty text is kept, so setText never
                    // gets null while this group runs.
                    viewModelFamilyTeamViewModelTextLiveDataGetValue = "";
                }
        }
        else {
                // When the text group is not dirty the value is dropped, because setText below
                // runs only under the same mask.
                viewModelFamilyTeamViewModelTextLiveDataGetValue = null;
        }
        // open = isBottomVisible || manager value. Example: isBottomVisible false and manager true
        // gives open. The open branch uses the open icon, white_80 hint colour and
        // family_team_normal_bottom_hint, and shows iconOne.
        if ((dirtyFlags & 0x14cL) != 0) {



                // the bar counts as open when IsBottomVisible or HeaderVm.managerLiveData is true
                if (androidxDatabindingViewDataBindingSafeUnboxIsBottomVisible) {
                    // Example: isBottomVisible true with a manager value of false or null still
                    // gives open.
                    androidxDatabindingViewDataBindingSafeUnboxHeaderVmManagerLiveDataGetValue = true;
                }
                if((dirtyFlags & 0x14cL) != 0) {
                    // Closed example: isBottomVisible false and a null manager value give the
                    // unopen drawable, the white_40 hint colour, the family_team_noone_canask hint
                    // and iconOne GONE.
                    if(androidxDatabindingViewDataBindingSafeUnboxHeaderVmManagerLiveDataGetValue) {
                            dirtyFlags |= 0x1000L | 0x4000L | 0x400L;
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800L | 0x2000L | 0x200L;
                            dirtyFlags |= 0x800000L;
                    }
                }


                // read open ? family_team_bottom_open_icon : family_team_bottom_unopen
                familyTeamViewModelIconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.iconOne.getContext(), (androidxDatabindingViewDataBindingSafeUnboxHeaderVmManagerLiveDataGetValue) ? (DrawableResources5.family_team_bottom_open_icon) : (DrawableResources5.family_team_bottom_unopen));
                // read open ? white_80 : white_40
                ViewModelFamilyTeamViewModelTextHintCommonBgColor0xE5000000White80JavaLangStringVoiceAskViewModelFamilyTeamViewModelTextString = getColorFromResource(this.titleText, (androidxDatabindingViewDataBindingSafeUnboxHeaderVmManagerLiveDataGetValue) ? (ColorResources4.white_80) : (ColorResources4.white_40));
                // read open ? family_team_normal_bottom_hint : family_team_noone_canask
                ViewModelFamilyTeamViewModelTextCommonStringVoiceAskViewModelTextVoiceAskViewModelFamilyTeamViewModelTextString = this.titleText.getResources().getString((androidxDatabindingViewDataBindingSafeUnboxHeaderVmManagerLiveDataGetValue) ? (StringResourceIds5.family_team_normal_bottom_hint) : (StringResourceIds5.family_team_noone_canask));
                // read open ? View.VISIBLE : View.GONE
                familyTeamViewModelTitleTextHintCommonBgColor0xE5000000 = ((androidxDatabindingViewDataBindingSafeUnboxHeaderVmManagerLiveDataGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x180L) != 0) {



                // The title text and iconThree, iconTwo and iconFour get the wrapper, or null when no
                // listener is set. iconOne gets the caller's listener directly.
                com.netease.cloudmusic.utils.ViewKtxKt.debounceClickListener(this.titleText, ViewModelFamilyTeamViewModelTextJavaLangObjectNullJavaLangStringViewModelFamilyTeamViewModelTextString);
                this.titleText.setOnClickListener(ViewModelFamilyTeamViewModelTextJavaLangObjectNullJavaLangStringViewModelFamilyTeamViewModelTextString);
                this.iconThree.setOnClickListener(ViewModelFamilyTeamViewModelTextJavaLangObjectNullJavaLangStringViewModelFamilyTeamViewModelTextString);
                this.iconTwo.setOnClickListener(ViewModelFamilyTeamViewModelTextJavaLangObjectNullJavaLangStringViewModelFamilyTeamViewModelTextString);
                this.iconFour.setOnClickListener(ViewModelFamilyTeamViewModelTextJavaLangObjectNullJavaLangStringViewModelFamilyTeamViewModelTextString);
                this.iconOne.setOnClickListener(clicklListener);
        }
        if ((dirtyFlags & 0x14cL) != 0) {

            // Hint, hint colour, iconOne visibility and drawable all come from the one open value,
            // so they always agree.
            this.titleText.setHint(ViewModelFamilyTeamViewModelTextCommonStringVoiceAskViewModelTextVoiceAskViewModelFamilyTeamViewModelTextString);
            this.titleText.setHintTextColor(ViewModelFamilyTeamViewModelTextHintCommonBgColor0xE5000000White80JavaLangStringVoiceAskViewModelFamilyTeamViewModelTextString);
            this.iconOne.setVisibility(familyTeamViewModelTitleTextHintCommonBgColor0xE5000000);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.iconOne, familyTeamViewModelIconDrawable);
        }
        if ((dirtyFlags & 0x122L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelFamilyTeamViewModelTextLiveDataGetValue);
        }
        if ((dirtyFlags & 0x100L) != 0) {

            // This depends on no variable, so it runs only on invalidateAll (bit 0x100), which the
            // constructor triggers once.
            com.netease.cloudmusic.utils.BindingUtils.setCommonBackground(this.titleText, ShapeDsl.solidColor(getColorFromResource(this.titleText, ColorResources4.black_50)), 22.0F);
        }
        if ((dirtyFlags & 0x111L) != 0) {

            // Example: occupiedLive holding true makes iconThree VISIBLE, while null or a missing
            // MicViewModel makes it GONE. The mask matches the block that computed the value, so
            // its initial 0 is never applied.
            this.iconThree.setVisibility(micVmOccupiedVisible);
        }
        if ((dirtyFlags & 0x10cL) != 0) {

            // iconFour follows the manager value alone, and isBottomVisible has no effect on it.
            this.iconFour.setVisibility(headerVmManagerVisible);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener value;
        /**
         * Returns null for a null target, so callers can pass the result straight to
         * setOnClickListener to clear it.
         */
        public OnClickListenerImpl setValue(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to the current target. Since setValue replaces the target, views keep the
            // same wrapper object across rebinds.
            this.value.onClick(arg0);
        }
    }
}
