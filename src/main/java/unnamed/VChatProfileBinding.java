/*
 * Data binding for a chat item that reads the view model's target nickname and target profile
 * LiveData into four views. Changes are kept as bits in mDirtyFlags. setViewModel, invalidateAll
 * and the LiveData change callbacks set bits under the object lock. executeBindings takes and
 * clears them, re-reads only the affected sources and writes only the affected views. The
 * profile's age fills nameText and decides its visibility, the gender picks the avatarIcon
 * drawable, and the nickname goes into timeText.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.netease.bae.message.databinding.VChatItemBinding;
import com.netease.bae.message.impl.vchat.vm.VChatViewModel;
import com.netease.bae.user.i.meta.Profile;

public class VChatProfileBinding extends VChatItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    public VChatProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects 4 views from the layout into an array. The private constructor
        // casts each slot to its view type: 0 layout, 1 time text, 2 avatar, 3 name text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private VChatProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the count of observable fields this binding registers: nameData under id 0 and
        // profileData under id 1.
        super(bindingComponent, root, 2
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            );
        // Tags used to find the views are cleared once mapped. invalidateAll then schedules the
        // first full bind.
        this.nameText.setTag(null);
        this.avatarIcon.setTag(null);
        this.itemLayout.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only flag 3 (0x8). Every mask tested in executeBindings includes 0x8, so
                // the next pass re-reads all sources.
                mDirtyFlags = 0x8L;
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
        // Only BR.viewModel is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((VChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable VChatViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Flag 2 (0x4) is in both the 0xd and 0xe masks, so a new view model refreshes the
            // nickname view and the profile views.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids 0 and 1 match those passed to updateLiveDataRegistration in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeNameData((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeProfileData((androidx.lifecycle.MediatorLiveData<com.netease.bae.user.i.meta.Profile>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeNameData(LiveData<String> NameData, int fieldId) {
        // Only a BR.all change marks the field dirty. Returning true tells the base class a rebind
        // is needed.
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileData(MediatorLiveData<Profile> ProfileData, int fieldId) {
        if (fieldId == BR.all) {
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
            // The flags are copied and cleared under the lock. A change arriving during the bind
            // then sets fresh bits for the next pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LiveData<Profile> profileData = null;
        int profileAge = 0;
        Drawable avatarIconAndroidDrawableAppCompatResourcesGetDrawableAvatarIconProfileGenderBooleanTrueResourceIcon_female_16ResourceIcon_male_16 = null;
        int nameTextVISIBLEAvatarIconProfileAgeIntegerGTNameTextVISIBLE8INVISIBLE = 0;
        LiveData<String> nameData = null;
        String nameDataGetValue = null;
        String nameTextAndroidStringStringValueOfProfileAge = null;
        Profile profileGetValue = null;
        boolean profileIsFemale = false;
        boolean avatarIconProfileAgeIntegerGT0 = false;

        VChatViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd covers nameData (0x1), viewModel (0x4) and invalidateAll (0x8).
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.nameData
                        nameData = viewModel.getTargetNickname();
                    }
                    // Registering even a null LiveData replaces the observed source, so a previous
                    // view model's nickname stops triggering rebinds.
                    updateLiveDataRegistration(0, nameData);


                    if (nameData != null) {
                        // read ViewModel.nameData.getValue()
                        nameDataGetValue = nameData.getValue();
                    }
            }
            // 0xe covers profileData (0x2), viewModel (0x4) and invalidateAll (0x8).
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read ViewModel.profileData
                        profileData = viewModel.getTargetProfile();
                    }
                    updateLiveDataRegistration(1, profileData);


                    if (profileData != null) {
                        // read ViewModel.profileData.getValue()
                        profileGetValue = profileData.getValue();
                    }


                    // A null profile leaves age 0 and isFemale false. nameText then gets "0" but
                    // is hidden, and the male icon is shown.
                    if (profileGetValue != null) {
                        // read ViewModel.profileData.getValue().age
                        profileAge = profileGetValue.getAge();
                        // read ViewModel.profileData.getValue().isFemale()
                        profileIsFemale = profileGetValue.isFemale();
                    }
                    if((dirtyFlags & 0xeL) != 0) {
                        if(profileIsFemale) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }
                    nameTextAndroidStringStringValueOfProfileAge = String.valueOf(profileAge);
                    // read ProfileAge > 0
                    avatarIconProfileAgeIntegerGT0 = (profileAge) > (0);
                    // The icon is resolved through the avatar view's context.
                    avatarIconAndroidDrawableAppCompatResourcesGetDrawableAvatarIconProfileGenderBooleanTrueResourceIcon_female_16ResourceIcon_male_16 = AppCompatResources.getDrawable(this.avatarIcon.getContext(), profileIsFemale ? UsaidlRapkitMessageIdsDrawableIds.icon_female_16 : UsaidlRapkitMessageIdsDrawableIds.icon_male_16);
                    if((dirtyFlags & 0xeL) != 0) {
                        if(avatarIconProfileAgeIntegerGT0) {
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                    // An age of 23 gives text "23" and VISIBLE. An age of 0 or less gives GONE.
                    nameTextVISIBLEAvatarIconProfileAgeIntegerGTNameTextVISIBLE8INVISIBLE = ((avatarIconProfileAgeIntegerGT0) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0xeL) != 0) {

            TextViewBindingAdapter.setText(this.nameText, nameTextAndroidStringStringValueOfProfileAge);
            this.nameText.setVisibility(nameTextVISIBLEAvatarIconProfileAgeIntegerGTNameTextVISIBLE8INVISIBLE);
            ImageViewBindingAdapter.setImageDrawable(this.avatarIcon, avatarIconAndroidDrawableAppCompatResourcesGetDrawableAvatarIconProfileGenderBooleanTrueResourceIcon_female_16ResourceIcon_male_16);
        }
        // A null view model or LiveData writes a null nickname into timeText.
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.timeText, nameDataGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): nameData
        flag 1 (0x2L): profileData
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): null
        flag 4 (0x10L): isFemale() ? icon_female_16 : icon_male_16 == false
        flag 5 (0x20L): isFemale() ? icon_female_16 : icon_male_16 == true
        flag 6 (0x40L): age > 0 ? VISIBLE : GONE == false
        flag 7 (0x80L): age > 0 ? VISIBLE : GONE == true
    flag mapping end*/
}
