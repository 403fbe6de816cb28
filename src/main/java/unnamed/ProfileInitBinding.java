/*
 * Data binding for a profile setup screen that mirrors two LiveData values of a
 * UserProfileInitViewModel, profile and showProgress, and wires six click listeners. Setters and
 * LiveData callbacks OR bits into mDirtyFlags under the instance lock and request a rebind.
 * executeBindings swaps the flags to zero and updates only the views whose masks match. Bits are
 * 0x1 profile LiveData, 0x2 progress LiveData, 0x4 view model, 0x10 nickname, 0x40 agree, 0x80
 * avatar, 0x100 save, 0x400 birthday, 0x800 back listener and 0x4000 invalidateAll. Views are
 * located once, in the constructor, by mapBindings.
 */
package unnamed;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.appcommon.widget.BaeArrowItem;
import com.netease.appcommon.widget.BaeNormalBtn;
import com.netease.bae.user.meta.InitProfileMeta;
import com.netease.bae.user.page.vm.UserProfileInitViewModel;
import com.netease.cloudmusic.utils.ViewKtxKt;

public class ProfileInitBinding extends com.netease.bae.user.databinding.UserProfileInitBinding {

    /**
     * With no included layouts, mapBindings resolves only the tagged views and the ids below.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Views found by id fill binding slots 9 to 23; slots 0 to 8 come from binding tags.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        viewsWithIds.put(ViewIds4.profileContainer, 9);
        viewsWithIds.put(ViewIds4.avatarContainer, 10);
        viewsWithIds.put(ViewIds4.openBlurAvatarSwitch, 11);
        viewsWithIds.put(ViewIds4.nicknameContainer, 12);
        viewsWithIds.put(ViewIds4.titleNickname, 13);
        viewsWithIds.put(ViewIds4.tvNicknameRequired, 14);
        viewsWithIds.put(ViewIds4.edittextName, 15);
        viewsWithIds.put(ViewIds4.genderContainer, 16);
        viewsWithIds.put(ViewIds4.titleGender, 17);
        viewsWithIds.put(ViewIds4.tvGenderRequired, 18);
        viewsWithIds.put(ViewIds4.radioGroupGender, 19);
        viewsWithIds.put(ViewIds4.radioButtonMale, 20);
        viewsWithIds.put(ViewIds4.radioButtonFemale, 21);
        viewsWithIds.put(ViewIds4.titleInviteCode, 22);
        viewsWithIds.put(ViewIds4.edittextInviteCode, 23);
    }

    /**
     * Created on the first pass that has a non-null birthday listener and kept for later passes.
     */
    private DebouncedClickListener debouncedClickListener;
    /**
     * -1 sets every bit, 0x4000 among them, so the first executeBindings runs every branch even
     * before invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public ProfileInitBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the slot count, one slot per mapped view, indices 0 to 23.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, includedLayouts, viewsWithIds));
    }

    private ProfileInitBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Two local observable fields: id 0 for profile and id 1 for showProgress, matching
        // onFieldChange and updateLiveDataRegistration.
        super(bindingComponent, root, 2
                , (AvatarImage) bindings[1]
                , (ConstraintLayout) bindings[5]
                , (BaeArrowItem) bindings[6]
                , (ConstraintLayout) bindings[10]
                , (BaeNormalBtn) bindings[8]
                , (EditText) bindings[15]
                , (EditText) bindings[23]
                , (ConstraintLayout) bindings[16]
                , (ImageView) bindings[2]
                , (BaeArrowItem) bindings[7]
                , (ProgressBar) bindings[3]
                , (ConstraintLayout) bindings[12]
                , (SwitchCompat) bindings[11]
                , (LinearLayout) bindings[9]
                , (RadioButton) bindings[20]
                , (RadioButton) bindings[21]
                , (RadioGroup) bindings[19]
                , (NestedScrollView) bindings[0]
                , (TextView) bindings[17]
                , (TextView) bindings[22]
                , (TextView) bindings[13]
                , (TextView) bindings[18]
                , (TextView) bindings[14]
                , (TextView) bindings[4]
        );
        // Drops the binding tags on the nine tag-mapped views now that their slots are filled.
        this.avatarImage.setTag(null);
        this.genderRow.setTag(null);
        this.birthdayContainer.setTag(null);
        this.saveButton.setTag(null);
        this.arrowIcon.setTag(null);
        this.regionRow.setTag(null);
        this.loadingBar.setTag(null);
        this.scrollView.setTag(null);
        this.errorText.setTag(null);
        // invalidateAll runs after the root is tagged and queues the first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit is set, including the -1 start value.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Resets the flags rather than ORing into them. 16384 is 0x4000, a bit that every mask
            // in executeBindings includes, so one pass refreshes all views.
            mDirtyFlags = 16384L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by the id used in updateLiveDataRegistration; any other id returns false and
        // marks nothing.
        switch (localFieldId) {
            case 0:
                return onProfileChanged((LiveData<InitProfileMeta>) object, fieldId);
            case 1:
                return onProgressChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onProfileChanged(LiveData<InitProfileMeta> object, int fieldId) {
        // Only a BR.all notification marks the profile dirty; other field ids return false and
        // trigger no rebind.
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onProgressChanged(LiveData<Boolean> object, int fieldId) {
        // The same rule applies to showProgress, which marks bit 0x2.
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Unknown ids fall through to false so the caller knows the variable was not accepted; a
        // value of the wrong type makes the cast throw ClassCastException.
        if (BR.profileViewModel == variableId) {
            setProfileViewModel((UserProfileInitViewModel) variable);
        } else if (BR.genderClickListener == variableId) {
            setGenderClickListener((View.OnClickListener) variable);
        } else if (BR.nicknameClickListener == variableId) {
            setNicknameClickListener((View.OnClickListener) variable);
        } else if (BR.skipClickListener == variableId) {
            setSkipClickListener((View.OnClickListener) variable);
        } else if (BR.agreeClickListener == variableId) {
            setAgreeClickListener((View.OnClickListener) variable);
        } else if (BR.avatarClickListener == variableId) {
            setAvatarClickListener((View.OnClickListener) variable);
        } else if (BR.saveClickListener == variableId) {
            setSaveClickListener((View.OnClickListener) variable);
        } else if (BR.gender == variableId) {
            setGender((Integer) variable);
        } else if (BR.birthdayClickListener == variableId) {
            setBirthdayClickListener((View.OnClickListener) variable);
        } else if (BR.backClickListener == variableId) {
            setBackClickListener((View.OnClickListener) variable);
        } else if (BR.birthday == variableId) {
            setBirthday((String) variable);
        } else if (BR.nickname == variableId) {
            setNickname((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setProfileViewModel(@Nullable UserProfileInitViewModel ProfileViewModel) {
        this.profileViewModel = ProfileViewModel;
        synchronized (this) {
            // 0x4 sits in both the 0x4005 and 0x4006 masks, so a new view model rereads both
            // LiveData values and re-registers their observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.profileViewModel);
        super.requestRebind();
    }

    @Override
    public void setSaveClickListener(@Nullable View.OnClickListener SaveClickListener) {
        this.saveClickListener = SaveClickListener;
        synchronized (this) {
            // 0x100 drives the avatarImage update in executeBindings, which installs this save
            // listener there.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.saveClickListener);
        super.requestRebind();
    }

    @Override
    public void setNicknameClickListener(@Nullable View.OnClickListener NicknameClickListener) {
        this.nicknameClickListener = NicknameClickListener;
        synchronized (this) {
            // 0x10 routes this listener to genderRow.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.nicknameClickListener);
        super.requestRebind();
    }

    @Override
    public void setBirthdayClickListener(@Nullable View.OnClickListener BirthdayClickListener) {
        this.birthdayClickListener = BirthdayClickListener;
        synchronized (this) {
            // 0x400 wraps this listener and installs it on birthdayContainer through the debounce
            // helper.
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.birthdayClickListener);
        super.requestRebind();
    }

    @Override
    public void setAvatarClickListener(@Nullable View.OnClickListener AvatarClickListener) {
        this.avatarClickListener = AvatarClickListener;
        synchronized (this) {
            // 0x80 installs this listener on regionRow.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.avatarClickListener);
        super.requestRebind();
    }

    @Override
    public void setAgreeClickListener(@Nullable View.OnClickListener AgreeClickListener) {
        this.agreeClickListener = AgreeClickListener;
        synchronized (this) {
            // 0x40 installs this listener on arrowIcon.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.agreeClickListener);
        super.requestRebind();
    }

    @Override
    public void setBackClickListener(@Nullable View.OnClickListener BackClickListener) {
        this.backClickListener = BackClickListener;
        synchronized (this) {
            // 0x800 installs this listener on saveButton.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.backClickListener);
        super.requestRebind();
    }

    @Override
    public void setGenderClickListener(@Nullable View.OnClickListener GenderClickListener) {
        // Stores the field only; no dirty bit is set and no rebind is requested.
        this.genderClickListener = GenderClickListener;
    }

    @Override
    public void setSkipClickListener(@Nullable View.OnClickListener SkipClickListener) {
        this.skipClickListener = SkipClickListener;
    }

    /**
     * Like the two setters after it, only assigns the value field, with no notification or rebind.
     */
    public void setGender(@Nullable Integer Gender) {
        genderValue = Gender;
    }

    public void setNickname(@Nullable String Nickname) {
        nicknameValue = Nickname;
    }

    public void setBirthday(@Nullable String Birthday) {
        birthdayValue = Birthday;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags atomically; a change that arrives mid-pass sets fresh
        // bits and schedules another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Locals keep their defaults when a branch is skipped. The view writes that use them are
        // gated by the same masks, so a skipped branch's defaults are not written to views.
        LiveData<InitProfileMeta> profileObj = null;
        UserProfileInitViewModel profileViewModel = this.profileViewModel;
        InitProfileMeta profileValue = null;
        String profileNickName = null;
        String profileGender = null;
        String profileBirthday = null;
        View.OnClickListener nicknameClickListener = this.nicknameClickListener;
        View.OnClickListener agreeClickListener = this.agreeClickListener;
        View.OnClickListener avatarClickListener = this.avatarClickListener;
        View.OnClickListener saveClickListener = this.saveClickListener;
        View.OnClickListener birthdayClickListener = this.birthdayClickListener;
        View.OnClickListener backClickListener = this.backClickListener;
        DebouncedClickListener birthdayClickListenerDebounced = null;
        int genderRowColorInt = 0;
        int errorTextVisibility = 0;
        LiveData<Boolean> progressObj = null;
        boolean profileNickNameEmpty = false;
        boolean profileGenderEmpty = false;
        boolean profileBirthdayEmpty = false;
        boolean progressGetValueJavaLangBooleanUnboxed = false;
        int progressJavaLangBooleanInvisibleVisible = 0;
        String genderRowText = null;
        String regionRowText = null;

        // 0x4007 means any of profile, progress, view model or invalidateAll. For example, a
        // profile-only change gives 0x1, which passes 0x4005 but not 0x4006, so the progress bar
        // is left alone.
        if ((dirtyFlags & 0x4007L) != 0) {
            if ((dirtyFlags & 0x4005L) != 0) {

                if (profileViewModel != null) {
                    // read ProfileViewModel.profile
                    profileObj = profileViewModel.getProfile();
                }
                // Registers the current profile LiveData as local field 0, so later changes come
                // back through onFieldChange with id 0.
                updateLiveDataRegistration(0, profileObj);

                if (profileObj != null) {
                    // read ProfileViewModel.profile.getValue()
                    profileValue = profileObj.getValue();
                }

                // With no profile value all three strings stay null, so the nickname and the
                // language name both count as empty.
                if (profileValue != null) {
                    profileNickName = profileValue.getNickname();
                    profileGender = profileValue.getLanguageName();
                    profileBirthday = profileValue.formatBirthday();
                }

                // TextUtils.isEmpty treats null and "" alike.
                profileNickNameEmpty = TextUtils.isEmpty(profileNickName);
                profileGenderEmpty = TextUtils.isEmpty(profileGender);
                // These bits go only into the local copy; they record which side of each test was
                // taken.
                if ((dirtyFlags & 0x4005L) != 0) {
                    if (profileNickNameEmpty) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
                if ((dirtyFlags & 0x4005L) != 0) {
                    if (profileGenderEmpty) {
                        dirtyFlags |= 0x100000L;
                    } else {
                        dirtyFlags |= 0x80000L;
                    }
                }

                // Here a null birthday does not count as empty; only an exact "" sets the flag.
                if (profileBirthday != null) {
                    profileBirthdayEmpty = profileBirthday.equals("");
                }
                if ((dirtyFlags & 0x4005L) != 0) {
                    if (profileBirthdayEmpty) {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                    } else {
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x800000L;
                    }
                }
                // INVISIBLE keeps errorText's space in the layout while the text is hidden.
                errorTextVisibility = profileNickNameEmpty ? View.VISIBLE : View.INVISIBLE;
                // Picks one of two colour resource ids by whether the birthday is empty, then
                // resolves the colour against genderRow's context.
                genderRowColorInt = ViewDataBinding.getColorFromResource(genderRow,
                        profileBirthdayEmpty ? ResourceIds3.b_55 : ResourceIds3.b_100);
            }
            if ((dirtyFlags & 0x4006L) != 0) {

                if (profileViewModel != null) {
                    // read ProfileViewModel.showProgress
                    progressObj = profileViewModel.getShowProgress();
                }
                // Registers showProgress as local field 1, matching onProgressChanged.
                updateLiveDataRegistration(1, progressObj);

                // read ProfileViewModel.showProgress.getValue()
                progressGetValueJavaLangBooleanUnboxed = ViewDataBinding.safeUnbox(progressObj != null ? progressObj.getValue() : null);
                if ((dirtyFlags & 0x4006L) != 0) {
                    if (progressGetValueJavaLangBooleanUnboxed) {
                        dirtyFlags |= 0x10000L;
                    } else {
                        dirtyFlags |= 0x8000L;
                    }
                }
                // read ProfileViewModel.showProgress.getValue() ? View.VISIBLE : View.GONE
                progressJavaLangBooleanInvisibleVisible = progressGetValueJavaLangBooleanUnboxed ? View.VISIBLE : View.GONE;
            }
        }
        // A single DebouncedClickListener is reused, with only its delegate swapped. A null
        // birthday listener leaves the wrapped value null, so birthdayContainer gets no listener.
        if ((dirtyFlags & 0x4400L) != 0 && birthdayClickListener != null) {
            if (debouncedClickListener == null) {
                debouncedClickListener = new DebouncedClickListener();
            }
            birthdayClickListenerDebounced = debouncedClickListener.setDelegate(birthdayClickListener);
        }
        // Row texts are built only under the profile mask, the same mask that gates writing them
        // to the views.
        if ((dirtyFlags & 0x4005L) != 0) {
            // An empty language name shows as "". A null birthday passes through as null text
            // instead of the hint.
            regionRowText = profileGenderEmpty ? "" : profileGender;
            // an empty birthday shows the "select birthday" hint instead
            genderRowText = profileBirthdayEmpty
                    ? genderRow.getResources().getString(StringResources6.account_selectBirthday)
                    : profileBirthday;
        }
        // Under 0x4100, the save listener bit or invalidateAll sets avatarImage's click listener,
        // a null listener included.
        if ((dirtyFlags & 0x4100L) != 0) {
            this.avatarImage.setOnClickListener(saveClickListener);
        }
        // Under 0x4010, genderRow takes the nickname listener.
        if ((dirtyFlags & 0x4010L) != 0) {
            this.genderRow.setOnClickListener(nicknameClickListener);
        }
        // This block applies the birthday text and colour to genderRow, the language name to
        // regionRow and the nickname-driven visibility to errorText.
        if ((dirtyFlags & 0x4005L) != 0) {
            BindingAdapters.bindText(this.genderRow, genderRowText);
            BindingAdapters.bindTextColor(this.genderRow, genderRowColorInt);
            BindingAdapters.bindText(this.regionRow, regionRowText);
            this.errorText.setVisibility(errorTextVisibility);
        }
        // Runs even when the wrapped listener is null, so a cleared birthday listener still
        // reaches birthdayContainer.
        if ((dirtyFlags & 0x4400L) != 0) {
            ViewKtxKt.debounceClickListener(this.birthdayContainer, birthdayClickListenerDebounced);
        }
        // Under 0x4800, saveButton takes the back listener.
        if ((dirtyFlags & 0x4800L) != 0) {
            this.saveButton.setOnClickListener(backClickListener);
        }
        // Under 0x4040, arrowIcon takes the agree listener.
        if ((dirtyFlags & 0x4040L) != 0) {
            this.arrowIcon.setOnClickListener(agreeClickListener);
        }
        // Under 0x4080, regionRow takes the avatar listener.
        if ((dirtyFlags & 0x4080L) != 0) {
            this.regionRow.setOnClickListener(avatarClickListener);
        }
        // Only the progress mask touches loadingBar, so profile-only changes leave it as it is.
        if ((dirtyFlags & 0x4006L) != 0) {
            this.loadingBar.setVisibility(progressJavaLangBooleanInvisibleVisible);
        }
    }

    /**
     * Forwards clicks to its delegate; executeBindings keeps one instance and swaps the delegate.
     */
    public static class DebouncedClickListener implements View.OnClickListener {
        private View.OnClickListener delegate;

        public DebouncedClickListener setDelegate(View.OnClickListener delegate) {
            this.delegate = delegate;
            // A null delegate yields null, so callers install no wrapper that forwards to nothing.
            return delegate == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            delegate.onClick(view);
        }
    }

}
