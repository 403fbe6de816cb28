/*
 * Data-binding implementation for a match card that fills its views from a VChatViewModel's
 * profile, nickname and avatar LiveData. Setting the view model or a change in an observed
 * LiveData ORs a bit into mDirtyFlags and requests a rebind. executeBindings then snapshots and
 * clears those bits, recomputes only the sections whose bits are set, and re-registers the
 * LiveData it reads. Bits 0x1, 0x2 and 0x4 track the profile, nickname and avatar LiveData, 0x8
 * the view model and 0x10 a full invalidation. The profile section runs on mask 0x19, the nickname
 * on 0x1a and the avatar on 0x1c.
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
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.message.databinding.VChatCardBinding;
import com.netease.bae.message.impl.vchat.vm.VChatViewModel;
import com.netease.bae.user.i.meta.Location;
import com.netease.bae.user.i.meta.Profile;
import com.netease.bae.user.i.meta.UserInfo;

public class MatchProfileBinding extends VChatCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Only matchAnimate is located by id, at index 9; the other views reach the bindings array
        // through their layout binding tags.
        viewIdMap.put(ViewIds3.matchAnimate, 9);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public MatchProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated view tree once and returns a 10-slot array of views,
        // which the private constructor casts into the base class fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIdMap));
    }
    private MatchProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed local fields, matching the LiveData slots 0 to 2 that
        // onFieldChange handles.
        super(bindingComponent, root, 3
            , (TextView) bindings[5]
            , (AvatarImage) bindings[1]
            , (TextView) bindings[7]
            , (ConstraintLayout) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[8]
            , (ImageView) bindings[9]
            , (TextView) bindings[2]
            );
        // The tags that mapBindings used to find these views are cleared, and setRootTag then
        // associates this binding with the root view.
        this.nameView.setTag(null);
        this.avatarView.setTag(null);
        this.subtitleView.setTag(null);
        this.cardLayout.setTag(null);
        this.coverView.setTag(null);
        this.priceView.setTag(null);
        this.footerLayout.setTag(null);
        this.tagView.setTag(null);
        this.extraView.setTag(null);
        setRootTag(root);
        // invalidateAll runs last, after every field is assigned, because it schedules the first
        // binding pass over those views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than ORing is enough because 0x10 is part of every section mask
                // in executeBindings; it also replaces the all-ones initial value.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit, including the all-ones initial value, means executeBindings still
            // has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the viewModel variable is recognised; any other id returns false so the caller
        // knows this layout did not take it.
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
            // Bit 0x8 is in all three section masks, so a new view model makes every section
            // re-read and re-register its LiveData.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a registered LiveData changes; localFieldId is the slot passed to
        // updateLiveDataRegistration, so 0, 1 and 2 are the profile, nickname and avatar LiveData.
        // A true result makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeProfileLiveData((MediatorLiveData<Profile>) object, fieldId);
            case 1 :
                return onChangeLiveStringFlag2((LiveData<String>) object, fieldId);
            case 2 :
                return onChangeLiveStringFlag4((LiveData<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfileLiveData(MediatorLiveData<Profile> profileLiveData, int fieldId) {
        // Only a whole-object change (BR._all), which is what a LiveData update reports, dirties
        // the profile section; any other field id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveStringFlag2(LiveData<String> titleLiveData, int fieldId) {
        // Same rule as the profile handler, setting bit 0x2 for the nickname section.
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveStringFlag4(LiveData<String> avatarLiveData, int fieldId) {
        // Same rule again, setting bit 0x4 for the avatar section.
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
        // Flags are copied and zeroed under the lock, so a change that arrives while the views are
        // being written adds its bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        VChatViewModel viewModel = this.viewModel;
        String ageText = null;
        int ageVisibility = 0;
        String city = null;
        int cityVisibility = 0;
        Drawable cardBackground = null;
        Drawable genderIcon = null;
        String heightText = null;
        int heightVisibility = 0;
        String job = null;
        int jobVisibility = 0;
        String titleText = null;
        String avatarUrl = null;

        // 0x1f is the union of all five bits, so any pending change enters this block and is then
        // routed by the narrower masks.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                LiveData<Profile> profileLiveData = null;
                if (viewModel != null) {
                    profileLiveData = viewModel.getTargetProfile();
                }
                // Slot 0 ties later profile changes to onChangeProfileLiveData; when the view
                // model is null, the null LiveData drops any earlier observer in that slot.
                updateLiveDataRegistration(0, profileLiveData);

                Profile profile = null;
                if (profileLiveData != null) {
                    profile = profileLiveData.getValue();
                }
                UserInfo userInfo = null;
                Location location = null;
                int age = 0;
                boolean female = false;
                // With no profile the defaults stand: age 0, male, and no job, height or city, so
                // every optional view is hidden and the male drawables are used.
                if (profile != null) {
                    userInfo = profile.getUserInfo();
                    location = profile.getLocation();
                    age = profile.getAge();
                    female = profile.isFemale();
                }
                if (female) {
                    dirtyFlags |= 0x100L;
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x800L;
                }

                int height = 0;
                if (userInfo != null) {
                    job = userInfo.getJob();
                    height = userInfo.getHeight();
                }
                if (location != null) {
                    city = location.getCity();
                }
                // The age text is set even for 0: age 25 shows "25" and stays visible, while age 0
                // gives "0" but hasAge is false, so nameView is GONE.
                ageText = String.valueOf(age);
                boolean hasAge = age > 0;
                // Both drawables follow the gender flag: female picks the female icon for
                // coverView and the female card background for cardLayout, otherwise the male
                // ones.
                genderIcon = AppCompatResources.getDrawable(coverView.getContext(),
                        female ? DrawableIds.female : DrawableIds.male);
                cardBackground = AppCompatResources.getDrawable(cardLayout.getContext(),
                        female ? DrawableIds.background_match_female_icon : DrawableIds.background_match_male_icon);
                dirtyFlags |= hasAge ? 0x400L : 0x200L;

                // TextUtils.isEmpty treats null and "" alike, so a missing or blank job or city
                // hides its view.
                boolean jobEmpty = TextUtils.isEmpty(job);
                boolean hasHeight = height > 0;
                String heightValue = String.valueOf(height);
                boolean cityEmpty = TextUtils.isEmpty(city);
                ageVisibility = hasAge ? View.VISIBLE : View.GONE;
                dirtyFlags |= jobEmpty ? 0x10000L : 0x8000L;
                dirtyFlags |= hasHeight ? 0x40L : 0x20L;
                dirtyFlags |= cityEmpty ? 0x4000L : 0x2000L;
                jobVisibility = jobEmpty ? View.GONE : View.VISIBLE;
                heightVisibility = hasHeight ? View.VISIBLE : View.GONE;
                // The height is passed as the format argument of the common_cmUnit string; the
                // text is built even for height 0, in which case priceView is GONE.
                heightText = priceView.getResources().getString(StringIds.common_cmUnit, heightValue);
                cityVisibility = cityEmpty ? View.GONE : View.VISIBLE;
            }

            // Mask 0x1a: the nickname LiveData changed, the view model changed, or everything was
            // invalidated.
            if ((dirtyFlags & 0x1aL) != 0) {
                LiveData<String> titleLiveData = null;
                if (viewModel != null) {
                    titleLiveData = viewModel.getTargetNickname();
                }
                // Slot 1 routes nickname updates to onChangeLiveStringFlag2.
                updateLiveDataRegistration(1, titleLiveData);
                if (titleLiveData != null) {
                    titleText = titleLiveData.getValue();
                }
            }

            // Mask 0x1c covers an avatar change, a new view model or a full invalidation; slot 2
            // routes avatar updates to onChangeLiveStringFlag4.
            if ((dirtyFlags & 0x1cL) != 0) {
                LiveData<String> avatarLiveData = null;
                if (viewModel != null) {
                    avatarLiveData = viewModel.getTargetAvatar();
                }
                updateLiveDataRegistration(2, avatarLiveData);
                if (avatarLiveData != null) {
                    avatarUrl = avatarLiveData.getValue();
                }
            }
        }
        // Views are written only for sections whose bits were set, so a nickname-only change (0x2)
        // touches just extraView; locals of skipped sections keep their defaults but are never
        // applied.
        if ((dirtyFlags & 0x19L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, ageText);
            this.nameView.setVisibility(ageVisibility);
            TextViewBindingAdapter.setText(this.subtitleView, city);
            this.subtitleView.setVisibility(cityVisibility);
            ViewBindingAdapter.setBackground(this.cardLayout, cardBackground);
            ImageViewBindingAdapter.setImageDrawable(this.coverView, genderIcon);
            TextViewBindingAdapter.setText(this.priceView, heightText);
            this.priceView.setVisibility(heightVisibility);
            TextViewBindingAdapter.setText(this.tagView, job);
            this.tagView.setVisibility(jobVisibility);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            // The avatar URL, which is null when there is no view model or no value, goes to the
            // shared setAvatarUrl adapter.
            BindingAdapters.setAvatarUrl(this.avatarView, avatarUrl);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            TextViewBindingAdapter.setText(this.extraView, titleText);
        }
    }
}
