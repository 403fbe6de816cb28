/*
 * Binds a profile summary row to the VChatViewModel's target Profile, held in a MediatorLiveData,
 * and to a click listener on the avatar. From the Profile value it fills the avatar URL, nickname
 * and age text, chooses a male icon when gender is 1 and a female icon otherwise, sets the city
 * text and hides the divider when the city is empty. Bits 0x1 (LiveData value), 0x2 (view model),
 * 0x4 (listener) and 0x8 (full rebind) mark what changed, and executeBindings snapshots and clears
 * them under the lock before writing only the affected views.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.bae.message.databinding.AvatarClickBinding;

public class ProfileSummaryBinding extends AvatarClickBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes =
            null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds =
            null;

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.TextView nicknameView;
    @NonNull
    private final android.widget.TextView ageView;
    @NonNull
    private final android.view.View cityDivider;
    @NonNull
    private final android.widget.TextView cityView;

    public ProfileSummaryBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root 0, avatar 1, nickname 2, age 3, city divider 4, city 5; the constructor
        // casts exactly these indexes.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ProfileSummaryBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The 1 is the single observed local field, the Profile LiveData registered at index 0 in
        // executeBindings.
        super(bindingComponent, root, 1
            , (com.netease.appcommon.ui.avatar.AvatarImage) bindings[1]
            );
        this.avatar.setTag(null);
        // The base class receives only the avatar; the other five views are kept as private fields
        // here, each with its tag cleared once found.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nicknameView = (android.widget.TextView) bindings[2];
        this.nicknameView.setTag(null);
        this.ageView = (android.widget.TextView) bindings[3];
        this.ageView.setTag(null);
        this.cityDivider = (android.view.View) bindings[4];
        this.cityDivider.setTag(null);
        this.cityView = (android.widget.TextView) bindings[5];
        this.cityView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 satisfies both masks 0xb and 0xc, so a full rebind refreshes every view.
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
        if (BR.viewModel == variableId) {
            setViewModel((com.netease.bae.message.impl.vchat.vm.VChatViewModel) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            // Unknown ids report false so the caller knows the value was ignored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.netease.bae.message.impl.vchat.vm.VChatViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 triggers the profile block (mask 0xb) but not the listener block (mask 0xc).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x4 only reattaches the avatar listener, since 0x4 & 0xb is 0.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the Profile LiveData; any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onProfileChanged((androidx.lifecycle.MediatorLiveData<com.netease.bae.user.i.meta.Profile>) object, fieldId);
        }
        return false;
    }
    private boolean onProfileChanged(androidx.lifecycle.MediatorLiveData<com.netease.bae.user.i.meta.Profile> Profile, int fieldId) {
        // Only a BR._all change marks bit 0x1, and returning true lets the base class schedule a
        // rebind.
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
        // Copy and clear under the lock, so changes made during this pass set new bits for a later
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.netease.bae.message.impl.vchat.vm.VChatViewModel viewModel = this.mViewModel;
        java.lang.String nickname2 = null;
        java.lang.String avatarUrl = null;
        int age = 0;
        com.netease.bae.user.i.meta.Profile profileBean = null;
        int gender = 0;
        java.lang.String city = null;
        com.netease.bae.user.i.meta.Location location = null;
        boolean isMale = false;
        android.graphics.drawable.Drawable icon = null;
        java.lang.String nickname = null;
        java.lang.String nickname1 = null;
        android.view.View.OnClickListener clickListener = this.mClickListener;
        com.netease.bae.user.i.meta.UserBase userBase = null;
        boolean cityEmpty = false;
        int cityDividerAndroidViewViewGONE = 0;
        java.lang.String avatarUrl4 = null;
        androidx.lifecycle.MediatorLiveData<com.netease.bae.user.i.meta.Profile> Profile = null;

        // 0xb covers a new Profile value, a new view model or a full rebind.
        if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    // read com.netease.bae.user.i.meta.Profile
                    Profile = viewModel.getTargetProfile();
                }
                // Registers the current LiveData every pass; a null argument, when there is no
                // view model, drops the earlier registration.
                updateLiveDataRegistration(0, Profile);


                if (Profile != null) {
                    // read com.netease.bae.user.i.meta.Profile.getValue()
                    profileBean = Profile.getValue();
                }


                // With no Profile every value keeps its default: age 0, gender 0, city null, and
                // null avatar and nickname.
                if (profileBean != null) {
                    // read com.netease.bae.user.i.meta.Profile.getValue().nickname
                    nickname1 = profileBean.getNickName();
                    // read com.netease.bae.user.i.meta.Profile.getValue().location
                    location = profileBean.getLocation();
                    // read com.netease.bae.user.i.meta.Profile.getValue().avatar
                    avatarUrl4 = profileBean.getAvatarImgUrl();
                    // read com.netease.bae.user.i.meta.Profile.getValue().age
                    age = profileBean.getAge();
                    // read com.netease.bae.user.i.meta.Profile.getValue().userBase
                    userBase = profileBean.getUserBase();
                }


                if (userBase != null) {
                    // read com.netease.bae.user.i.meta.Profile.getValue().userBase.gender
                    gender = userBase.getGender();
                }


                if (location != null) {
                    // read com.netease.bae.user.i.meta.Profile.getValue().location.city
                    city = location.getCity();
                }
            // read String.valueOf(com.netease.bae.user.i.meta.Profile.getValue().age)
            nickname2 = java.lang.String.valueOf(age);
            // read (com.netease.bae.user.i.meta.Profile.getValue().userBase.gender == 1)
            isMale = (gender == 1);
            // read TextUtils.isEmpty(com.netease.bae.user.i.meta.Profile.getValue().location.city)
            cityEmpty = android.text.TextUtils.isEmpty(city);
            if((dirtyFlags & 0xbL) != 0) {
                if(isMale) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0xbL) != 0) {
                if(cityEmpty) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            // The drawable is loaded through the age view's context because it becomes that view's
            // start drawable.
            if(isMale) {
                    icon = androidx.appcompat.content.res.AppCompatResources.getDrawable(ageView.getContext(), DrawableIds.icon_male_16);
            }
            else {
                    icon = androidx.appcompat.content.res.AppCompatResources.getDrawable(ageView.getContext(), DrawableIds.icon_female_16);
            }
            // read TextUtils.isEmpty(com.netease.bae.user.i.meta.Profile.getValue().location.city) ? View.GONE : View.VISIBLE
            if (cityEmpty)
                cityDividerAndroidViewViewGONE = android.view.View.GONE;
            else
                cityDividerAndroidViewViewGONE = android.view.View.VISIBLE;
            // read com.netease.bae.user.i.meta.Profile.getValue().avatar
            avatarUrl = avatarUrl4;
            // read com.netease.bae.user.i.meta.Profile.getValue().nickname
            nickname = nickname1;
        }
        // The avatar listener is set directly on the view when bit 0x4 or 0x8 is set; a null
        // listener clears it.
        if ((dirtyFlags & 0xcL) != 0) {
            this.avatar.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            com.netease.appcommon.ui.BindingAdapters.setAvatarUrl(this.avatar, avatarUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nicknameView, nickname);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ageView, nickname2);
            com.netease.appcommon.ui.BindingAdapters.setDrawableStart(this.ageView, icon);
            // The city text is still written when empty; only the divider is hidden, so an empty
            // city leaves no separator.
            this.cityDivider.setVisibility(cityDividerAndroidViewViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityView, city);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): com.netease.bae.user.i.meta.Profile
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): clickListener
        flag 3 (0x8L): null
        flag 4 (0x10L): com.netease.bae.user.i.meta.Profile.getValue().userBase.gender != 1
        flag 5 (0x20L): com.netease.bae.user.i.meta.Profile.getValue().userBase.gender == 1
        flag 6 (0x40L): city not empty
        flag 7 (0x80L): city empty
    flag mapping end*/
}
