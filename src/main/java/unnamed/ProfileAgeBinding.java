/*
 * Binds a profile header (avatar, nickname, age text and gender icon) to three LiveData values
 * from a VChatViewModel. setViewModel marks the view model dirty. executeBindings then fetches
 * each LiveData, registers it in a fixed observer slot and reads its current value. A later change
 * to any of them reaches onFieldChange, sets that slot's bit and triggers another pass, which
 * updates only the views fed by the changed source.
 */
package unnamed;

import android.graphics.drawable.Drawable;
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

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.message.databinding.ProfileBaseBinding;
import com.netease.bae.message.impl.vchat.vm.VChatViewModel;
import com.netease.bae.user.i.meta.Profile;

public class ProfileAgeBinding extends ProfileBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Dirty bits: 0x1 profile LiveData, 0x2 nickname LiveData, 0x4 avatar LiveData, 0x8 viewModel
     * and 0x10 full rebind. It starts all-ones until invalidateAll replaces it with 0x10.
     */
    private long mDirtyFlags = -1L;

    public ProfileAgeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ProfileAgeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed fields; it matches slots 0 to 2 used by
        // updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (TextView) bindings[4]
            , (AvatarImage) bindings[1]
            , (ImageView) bindings[3]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[2]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.ageText.setTag(null);
        this.avatar.setTag(null);
        this.icon.setTag(null);
        this.container.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x10L;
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
        // Only viewModel is accepted; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((VChatViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable VChatViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 belongs to all three source masks (0x19, 0x1a, 0x1c), so a new view model
            // makes the binding fetch and register every LiveData again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case number is the slot passed to updateLiveDataRegistration: 0 profile, 1 nickname,
        // 2 avatar. An unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeProfile((MediatorLiveData<Profile>) object, fieldId);
            case 1 :
                return onChangeFirstText((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeSecondText((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfile(MediatorLiveData<Profile> Profile, int fieldId) {
        // All three handlers work alike: only a whole-value change (BR._all) sets the bit, and
        // returning true makes the binding schedule a rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeFirstText(LiveData<String> FirstText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSecondText(LiveData<String> SecondText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under the lock, so a change that arrives during this pass
            // schedules another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VChatViewModel viewModel = this.viewModel;
        String nameText1;
        Drawable genderDrawable;
        String avatarUrl;
        String ageString;
        int ageVisibility;
        // 0x1f matches any dirty bit; each source group below is then rechecked with its own mask.
        if ((dirtyFlags & 0x1fL) != 0) {


            // The profile group runs for 0x19: the profile LiveData, the view model or a full
            // rebind.
            if ((dirtyFlags & 0x19L) != 0) {

                        LiveData profileLiveData = null;
                        if (viewModel != null) {
                            profileLiveData = viewModel.getTargetProfile();
                        }
                        // Registering before reading means that changes to the LiveData now in
                        // slot 0 reach onChangeProfile; a null LiveData leaves the slot
                        // unobserved.
                        updateLiveDataRegistration(0, profileLiveData);

                        Profile profile = null;
                        if (profileLiveData != null) {
                            profile = (Profile) profileLiveData.getValue();
                        }

                        // A null profile falls back to age 0 and not female, which shows the text
                        // "0" and the male icon.
                        int ProfileAge = 0;
                        boolean ProfileIsFemale = false;
                        if (profile != null) {
                            ProfileAge = profile.getAge();
                            ProfileIsFemale = profile.isFemale();
                        }
                    if ((dirtyFlags & 0x19L) != 0) {
                        if(ProfileIsFemale) {
                                    dirtyFlags |= 0x40L;
                        }
                        else {
                                    dirtyFlags |= 0x20L;
                        }
                    }

                    // Example: age 25 gives the text "25" and VISIBLE. Age -1 still sets the text
                    // "-1" but hides it with GONE, and age 0 counts as valid.
                    boolean ageValid = ProfileAge >= 0;
                    ageString = String.valueOf(ProfileAge);

                        // Only isFemale true picks the female icon; every other case, including a
                        // null profile, gets the male icon.
                        genderDrawable = ProfileIsFemale ? AppCompatResources.getDrawable(this.icon.getContext(), DrawableIds2.icon_female_16) : AppCompatResources.getDrawable(this.icon.getContext(), DrawableIds2.icon_male_16);

                    if ((dirtyFlags & 0x19L) != 0) {
                        if(ageValid) {
                                    dirtyFlags |= 0x100L;
                        }
                        else {
                                    dirtyFlags |= 0x80L;
                        }
                    }

                        ageVisibility = ageValid ? View.VISIBLE : View.GONE;

            } else {
                genderDrawable = null;
                ageString = null;
                ageVisibility = 0;
            }

            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<String> nameLiveData = null;
                if (viewModel != null) {
                    nameLiveData = viewModel.getTargetNickname();
                }

                // Slot 1 tracks the nickname LiveData; a null view model or LiveData yields a null
                // name.
                updateLiveDataRegistration(1, nameLiveData);

                if (nameLiveData != null) {
                    nameText1 = nameLiveData.getValue();
                } else {
                    nameText1 = null;
                }
            } else {
                nameText1 = null;
            }

            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData<String> avatarUrlLiveData = null;
                if (viewModel != null) {
                    avatarUrlLiveData = viewModel.getTargetAvatar();
                }

                // Slot 2 tracks the avatar LiveData; a null view model or LiveData yields a null
                // URL.
                updateLiveDataRegistration(2, avatarUrlLiveData);

                if (avatarUrlLiveData != null) {
                    avatarUrl = avatarUrlLiveData.getValue();
                } else {
                    avatarUrl = null;
                }
            } else {
                avatarUrl = null;
            }

        } else {
            genderDrawable = null;
            avatarUrl = null;
            ageVisibility = 0;
            ageString = null;
            nameText1 = null;
        }
        // The apply phase reuses the fetch masks, so each view is written only when its own
        // source, the view model or a full rebind is dirty.
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAdapter.setText(this.ageText, ageString);
            this.ageText.setVisibility(ageVisibility);
            ImageViewBindingAdapter.setImageDrawable(this.icon, genderDrawable);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

                BindingAdapters.setAvatarUrl(this.avatar, avatarUrl);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

                TextViewBindingAdapter.setText(this.nameText, nameText1);
        }
    }
}
