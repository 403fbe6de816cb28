/*
 * Binds a sign-in panel: a button and a title line driven by a RewardMeta, plus seven included
 * reward cards, day1 to day7, that it runs as contained child bindings. setRewardMeta stores the
 * meta, sets bit 0x80 and requests a rebind. executeBindings takes a snapshot of the bits. If the
 * meta changed or a full refresh (0x100) is pending, it restyles the button and title from the
 * signed-in state, and then it runs each card's pending bindings. invalidateAll,
 * hasPendingBindings and setLifecycleOwner reach all seven cards.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.profile.databinding.ProfileRewardBinding;

public class SignInRewardBinding extends ProfileRewardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are fourteen slots: 0 is the root, 1 is a TextView passed to the superclass, 2 is
        // the title TextView kept here, 3 to 9 are the seven cards included under the root, and 10
        // to 13 are views found by id. The indexes in the constructor's casts depend on this
        // numbering.
        sIncludes = new ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(0, 
            new String[] {"reward_item", "reward_item", "reward_item", "reward_item", "reward_item", "reward_item", "reward_item"},
            new int[] {3, 4, 5, 6, 7, 8, 9},
            new int[] {ProfileLayouts.reward_item, ProfileLayouts.reward_item, ProfileLayouts.reward_item, ProfileLayouts.reward_item, ProfileLayouts.reward_item, ProfileLayouts.reward_item, ProfileLayouts.reward_item});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(ProfileIds.titleContainer, 10);
        sViewsWithIds.put(ProfileIds.title, 11);
        sViewsWithIds.put(ProfileIds.day, 12);
        sViewsWithIds.put(ProfileIds.tomorrow, 13);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    @NonNull
    private final android.widget.TextView mTitleView;

    public SignInRewardBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private SignInRewardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 7 is the count of observed local fields, one per card, which matches localFieldId 0
        // to 6 in onFieldChange.
        super(bindingComponent, root, 7
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (com.netease.bae.profile.databinding.ProfileCardBinding) bindings[3]
            , (com.netease.bae.profile.databinding.ProfileCardBinding) bindings[4]
            , (com.netease.bae.profile.databinding.ProfileCardBinding) bindings[5]
            , (com.netease.bae.profile.databinding.ProfileCardBinding) bindings[6]
            , (com.netease.bae.profile.databinding.ProfileCardBinding) bindings[7]
            , (com.netease.bae.profile.databinding.ProfileCardBinding) bindings[8]
            , (com.netease.bae.profile.databinding.ProfileCardBinding) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[13]
            );
        this.signInButton.setTag(null);
        // Each card is registered as contained in the order day1 to day7, the same order
        // as the bits 0x1 to 0x40.
        setContainedBinding(this.day1);
        setContainedBinding(this.day2);
        setContainedBinding(this.day3);
        setContainedBinding(this.day4);
        setContainedBinding(this.day5);
        setContainedBinding(this.day6);
        setContainedBinding(this.day7);
        // The root and the title view are held in this class. The title text is set from the
        // RewardMeta in executeBindings.
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.mTitleView = (android.widget.TextView) bindings[2];
        this.mTitleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x100 drops the meta bit, but 0x100 lies inside the 0x180 mask, so the
                // button and title are still restyled on the next pass.
                mDirtyFlags = 0x100L;
        }
        // The cards are invalidated too, because executeBindingsOn runs a card only when it has
        // pending bindings of its own.
        day1.invalidateAll();
        day2.invalidateAll();
        day3.invalidateAll();
        day4.invalidateAll();
        day5.invalidateAll();
        day6.invalidateAll();
        day7.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked under the lock. The cards are then asked outside it, in order day1
        // to day7, stopping at the first pending one.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (day1.hasPendingBindings()) {
            return true;
        }
        if (day2.hasPendingBindings()) {
            return true;
        }
        if (day3.hasPendingBindings()) {
            return true;
        }
        if (day4.hasPendingBindings()) {
            return true;
        }
        if (day5.hasPendingBindings()) {
            return true;
        }
        if (day6.hasPendingBindings()) {
            return true;
        }
        if (day7.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only rewardMeta is accepted. Any other id returns false and changes nothing.
        if (ProfileBR.rewardMeta == variableId) {
            setRewardMeta((com.netease.bae.user.i.meta.RewardMeta) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRewardMeta(@Nullable com.netease.bae.user.i.meta.RewardMeta RewardMeta) {
        // A null meta is accepted, and executeBindings then treats it as not signed in.
        this.rewardMeta = RewardMeta;
        synchronized(this) {
            // Bit 0x80 alone is enough to restyle the button and title, because the binding pass
            // tests the 0x180 mask.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(ProfileBR.rewardMeta);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Case n maps to day n+1 and bit 1 << n. For example, case 3 maps to day4 and 0x8.
        switch (localFieldId) {
            case 0 :
                return onItemChangedAt0((com.netease.bae.profile.databinding.ProfileCardBinding) object, fieldId);
            case 1 :
                return onItemChangedAt1((com.netease.bae.profile.databinding.ProfileCardBinding) object, fieldId);
            case 2 :
                return onItemChangedAt2((com.netease.bae.profile.databinding.ProfileCardBinding) object, fieldId);
            case 3 :
                return onItemChangedAt3((com.netease.bae.profile.databinding.ProfileCardBinding) object, fieldId);
            case 4 :
                return onItemChangedAt4((com.netease.bae.profile.databinding.ProfileCardBinding) object, fieldId);
            case 5 :
                return onItemChangedAt5((com.netease.bae.profile.databinding.ProfileCardBinding) object, fieldId);
            case 6 :
                return onItemChangedAt6((com.netease.bae.profile.databinding.ProfileCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onItemChangedAt0(com.netease.bae.profile.databinding.ProfileCardBinding day1, int fieldId) {
        // Only a whole-object change of the card sets its bit and returns true. A single-field id
        // returns false and leaves the flags alone.
        if (fieldId == ProfileBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemChangedAt1(com.netease.bae.profile.databinding.ProfileCardBinding day2, int fieldId) {
        // day2, bit 0x2, same rule as day1.
        if (fieldId == ProfileBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemChangedAt2(com.netease.bae.profile.databinding.ProfileCardBinding day3, int fieldId) {
        // day3, bit 0x4.
        if (fieldId == ProfileBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemChangedAt3(com.netease.bae.profile.databinding.ProfileCardBinding day4, int fieldId) {
        // day4, bit 0x8.
        if (fieldId == ProfileBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemChangedAt4(com.netease.bae.profile.databinding.ProfileCardBinding day5, int fieldId) {
        // day5, bit 0x10.
        if (fieldId == ProfileBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemChangedAt5(com.netease.bae.profile.databinding.ProfileCardBinding day6, int fieldId) {
        // day6, bit 0x20.
        if (fieldId == ProfileBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onItemChangedAt6(com.netease.bae.profile.databinding.ProfileCardBinding day7, int fieldId) {
        // day7, bit 0x40.
        if (fieldId == ProfileBR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen together under the lock, so a setRewardMeta that
            // races this pass either lands in this snapshot or sets 0x80 again for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean RewardMetaSignedInBoolean = false;
        // The field is read once into a local, so every value below is derived from the same meta
        // object.
        com.netease.bae.user.i.meta.RewardMeta RewardMeta = rewardMeta;
        java.lang.String signInButtonText = null;
        java.lang.String availabilityText = null;
        int signInButtonTextColor = 0;
        GradientBuilder signInButtonBackground = null;

        if ((dirtyFlags & 0x180L) != 0) {

                // With a null meta the flag stays false, and the not-signed-in look is used.
                if (RewardMeta != null) {
                    // read RewardMeta.signedIn
                    RewardMetaSignedInBoolean = RewardMeta.getSignedIn();
                }
            if((dirtyFlags & 0x180L) != 0) {
                if(RewardMetaSignedInBoolean) {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
            }
                    // Signed in gives white_60 text, a solid profile_FF5F73 background, the
                    // signin_received label and the availableTomorrow title. Not signed in gives
                    // white text, a gradient from profile_FF8700 to profile_F53AB1, the
                    // signin_signIn label and the availableToday title.
                    signInButtonTextColor = ((RewardMetaSignedInBoolean) ? (androidx.databinding.ViewDataBinding.getColorFromResource(signInButton, ProfileColors.white_60)) : (androidx.databinding.ViewDataBinding.getColorFromResource(signInButton, ProfileColors.white)));
                if ((dirtyFlags & 0x180L) != 0) {

                    signInButtonBackground = ((RewardMetaSignedInBoolean) ? (ShapeDsl.solidColor(androidx.databinding.ViewDataBinding.getColorFromResource(signInButton, ProfileColors.profile_FF5F73))) : (ShapeDsl.gradientColors(androidx.databinding.ViewDataBinding.getColorFromResource(signInButton, ProfileColors.profile_FF8700), androidx.databinding.ViewDataBinding.getColorFromResource(signInButton, ProfileColors.profile_F53AB1))));
                    signInButtonText = ((RewardMetaSignedInBoolean) ? (signInButton.getResources().getString(ProfileStrings.signin_received)) : (signInButton.getResources().getString(ProfileStrings.signin_signIn)));
                    // The string id is chosen first, then looked up once through the title view's
                    // resources.
                    availabilityText = mTitleView.getResources().getString(((RewardMetaSignedInBoolean) ? (ProfileStrings.signin_availableTomorrow) : (ProfileStrings.signin_availableToday)));
                    // the button stays enabled only while not yet signed in
                    RewardMetaSignedInBoolean = !RewardMetaSignedInBoolean;
                }
        }
        if ((dirtyFlags & 0x180L) != 0) {

            // The same 0x180 mask guards both the computation and these view updates, so values
            // are never applied from a pass that skipped computing them.
            this.signInButton.setEnabled(RewardMetaSignedInBoolean);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.signInButton, signInButtonText);
            this.signInButton.setTextColor(signInButtonTextColor);
            com.netease.cloudmusic.utils.BindingUtils.setCommonBackground(this.signInButton, signInButtonBackground, 19.5f);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mTitleView, availabilityText);
        }
        // The cards bind after the button and title, in order day1 to day7, and each one only if
        // it has pending work of its own.
        executeBindingsOn(day1);
        executeBindingsOn(day2);
        executeBindingsOn(day3);
        executeBindingsOn(day4);
        executeBindingsOn(day5);
        executeBindingsOn(day6);
        executeBindingsOn(day7);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Every card gets the same owner as this panel, so lifecycle-aware bindings inside the
        // cards follow it.
        this.day1.setLifecycleOwner(lifecycleOwner);
        this.day2.setLifecycleOwner(lifecycleOwner);
        this.day3.setLifecycleOwner(lifecycleOwner);
        this.day4.setLifecycleOwner(lifecycleOwner);
        this.day5.setLifecycleOwner(lifecycleOwner);
        this.day6.setLifecycleOwner(lifecycleOwner);
        this.day7.setLifecycleOwner(lifecycleOwner);
    }
}
