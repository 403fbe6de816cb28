/*
 * Binds a VChatViewModel's target profile and nickname to a header showing name, gender icon, age,
 * height, city and job. Two LiveData sources are observed under local ids 0 and 1. Their changes
 * set dirty bits 0x1 (profile) and 0x2 (name), while 0x4 marks a new view model and 0x8 a full
 * invalidation. executeBindings splits the work by mask: 0xd refreshes the profile views and 0xe
 * the name view. A new view model or an invalidation therefore refreshes both groups, while a
 * single LiveData change touches only its own group. Missing values fall back to hidden rows or
 * empty text.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.netease.bae.message.impl.vchat.vm.VChatViewModel;
import com.netease.bae.user.i.meta.Location;
import com.netease.bae.user.i.meta.Profile;
import com.netease.bae.user.i.meta.UserInfo;

public class ProfileInfoBinding extends com.netease.bae.message.databinding.VChatProfileBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }

    /**
     * Bits 0x1 to 0x8 drive the refresh; see the masks in executeBindings. The initial -1 keeps
     * the binding pending until the constructor sets 8.
     */
    private long mDirtyFlags = -1L;

    public ProfileInfoBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Seven slots map root layout 0, name 1, gender icon 2, age 3, height 4, city 5 and job 6.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ProfileInfoBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 2 reserves the two local field ids used by the LiveData registrations.
        super(bindingComponent, root, 2
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (ImageView) bindings[2]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[1]
            );
        this.ageText.setTag(null);
        this.cityText.setTag(null);
        this.genderIcon.setTag(null);
        this.rootLayout.setTag(null);
        this.heightText.setTag(null);
        this.jobText.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so changes arriving during this pass
        // set fresh bits for the next one.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VChatViewModel viewModel = this.viewModel;
        String ageString = null;
        // Visibility locals default to 0, which is View.VISIBLE. cityVisibility keeps that value
        // whenever the city is non-empty.
        int ageVisibility = 0;
        String city = null;
        int cityVisibility = 0;
        Drawable genderDrawable = null;
        String heightString = null;
        int heightVisibility = 0;
        String job = null;
        int jobVisibility = 0;
        String name = null;

        // 0xf is the union of every trigger bit.
        if ((dirtyFlags & 0xfL) != 0) {
            // 0xd covers profile data (0x1), view model (0x4) and invalidation (0x8).
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<Profile> profileData = viewModel != null ? viewModel.getTargetProfile() : null;
                // Re-registers observation on the current profile LiveData under id 0, so later
                // changes reach onChangeViewModelProfile.
                updateLiveDataRegistration(0, profileData);
                Profile profile = profileData != null ? profileData.getValue() : null;

                UserInfo userInfo = null;
                Location location = null;
                int age = 0;
                boolean female = false;
                // A null view model or profile leaves age 0 and female false. The row then shows
                // age "0" hidden, the male icon, and hides the job, height and city rows.
                if (profile != null) {
                    userInfo = profile.getUserInfo();
                    location = profile.getLocation();
                    age = profile.getAge();
                    female = profile.isFemale();
                }
                dirtyFlags |= female ? 0x20L : 0x10L;

                int height = 0;
                if (userInfo != null) {
                    job = userInfo.getJob();
                    height = userInfo.getHeight();
                }
                if (location != null) {
                    city = location.getCity();
                }
                // The age text is always set, even when age 0 hides the row.
                ageString = String.valueOf(age);
                boolean ageGreaterThan0 = age > 0;
                if (female) {
                    // The drawable is loaded with the gender icon's own context, so its theme
                    // applies.
                    genderDrawable = AppCompatResources.getDrawable(genderIcon.getContext(), DrawableIds.icon_female_16);
                } else {
                    genderDrawable = AppCompatResources.getDrawable(genderIcon.getContext(), DrawableIds.icon_male_16);
                }
                dirtyFlags |= ageGreaterThan0 ? 0x200L : 0x100L;
                boolean jobEmpty = TextUtils.isEmpty(job);
                boolean heightGreaterThan0 = height > 0;
                String heightValue = String.valueOf(height);
                boolean cityEmpty = TextUtils.isEmpty(city);
                // Example: age 25 gives "25" shown; age 0 or less gives a hidden row.
                ageVisibility = ageGreaterThan0 ? View.VISIBLE : View.GONE;
                dirtyFlags |= jobEmpty ? 0x2000L : 0x1000L;
                dirtyFlags |= heightGreaterThan0 ? 0x80L : 0x40L;
                dirtyFlags |= cityEmpty ? 0x800L : 0x400L;
                jobVisibility = jobEmpty ? View.GONE : View.VISIBLE;
                heightVisibility = heightGreaterThan0 ? View.VISIBLE : View.GONE;
                // Example: height 170 becomes "170" passed into the common_cmUnit format string. A
                // height of 0 is formatted the same way but its row is hidden.
                heightString = heightText.getResources().getString(StringIds.common_cmUnit, heightValue);
                if (cityEmpty) {
                    cityVisibility = View.GONE;
                }
            }
            // 0xe covers nickname data (0x2), view model (0x4) and invalidation (0x8).
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<String> nameData = viewModel != null ? viewModel.getTargetNickname() : null;
                // Observes the nickname LiveData under id 1. A null LiveData leaves the name null.
                updateLiveDataRegistration(1, nameData);
                if (nameData != null) {
                    name = nameData.getValue();
                }
            }
        }
        // The view writes use the same masks as the reads, so every pushed value was computed in
        // this pass.
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.ageText, ageString);
            this.ageText.setVisibility(ageVisibility);
            TextViewBindingAdapter.setText(this.cityText, city);
            this.cityText.setVisibility(cityVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.genderIcon, genderDrawable);
            TextViewBindingAdapter.setText(this.heightText, heightString);
            this.heightText.setVisibility(heightVisibility);
            TextViewBindingAdapter.setText(this.jobText, job);
            this.jobText.setVisibility(jobVisibility);
        }
        // A nickname-only change (flags 0x2) reaches this branch alone, leaving the profile views
        // untouched.
        if ((dirtyFlags & 0xeL) != 0) {
            TextViewBindingAdapter.setText(this.nameText, name);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // Invalidation sets only 0x8, which both masks include.
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // Only BR.viewModel is accepted; any other id returns false.
            setVChatViewModel((VChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setVChatViewModel(@Nullable VChatViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x4 makes the next pass re-read both LiveData sources from the new model and
            // re-register observers on them.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Id 0 is the profile registration and id 1 the nickname registration, as assigned
                // in executeBindings.
                return onChangeViewModelProfile((MediatorLiveData<Profile>) object, fieldId);
            case 1 :
                return onChangeViewModelName((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelProfile(MediatorLiveData<Profile> viewModelProfile, int fieldId) {
        // Only BR._all marks the profile bit. Returning true tells the framework the change needs
        // a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Mirrors the profile handler but sets bit 0x2, which only the name refresh mask 0xe includes.
     */
    private boolean onChangeViewModelName(LiveData<String> viewModelName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
}
