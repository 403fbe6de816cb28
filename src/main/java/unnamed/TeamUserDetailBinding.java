/*
 * Fills a user detail layout from two variables, a Profile and a TeamUserDetailExtraMeta. Shown
 * are city text, age with a gender-dependent icon and background, noble and user level views, and
 * an identity view. Each setter stores its value in the superclass field, raises one dirty bit and
 * schedules a rebind. executeBindings then reapplies only the views whose inputs changed. Bit 0x1
 * is the extra meta, 0x2 the profile, and 0x4 a full invalidation, which the constructor triggers
 * once.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.databinding.TeamUserDetailBaseBinding;
import com.netease.bae.message.impl.userdetail.meta.TeamUserDetailExtraMeta;
import com.netease.bae.user.i.meta.Profile;

public class TeamUserDetailBinding extends TeamUserDetailBaseBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * No view is looked up by id here; mapBindings fills six slots: 0 container, 1 city, 2 age, 3
     * user level, 4 noble level and 5 identity.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    /**
     * All bits are set at creation; the constructor's invalidateAll replaces them with 0x4 before
     * any bind runs.
     */
    private long dirtyFlags = -1L;

    @NonNull
    private final android.widget.TextView cityView;

    @NonNull
    private final android.widget.TextView ageView;


    public TeamUserDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }

    /**
     * Bit 0x1 only drives the identity view update in executeBindings.
     */
    @Override
    public void setExtraMeta(@Nullable TeamUserDetailExtraMeta extraMeta) {
        this.extraMeta = extraMeta;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.extraMeta);
        super.requestRebind();
    }

    /**
     * Bit 0x2 drives every profile-derived view and leaves the identity view and the city
     * background alone.
     */
    @Override
    public void setProfile(@Nullable Profile profile) {
        this.profile = profile;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.profile);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter called during the bind
        // raises its bit again for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.netease.bae.message.impl.userdetail.meta.TeamUserDetailExtraMeta extraMeta = this.extraMeta;
        com.netease.bae.user.i.meta.Profile p = this.profile;

        boolean profileIsRealFemale = false;
        com.netease.bae.user.i.meta.UserLevel profileUserLevel = null;
        int profileUserLevelLevel = 0;
        int profileAge = 0;
        boolean profileNobleNotNull = false;
        java.lang.String profileUserUserId = null;
        int profileNobleVisible = 0;
        int profileIsRealFemaleDrawableCommonFemale16DrawableCommonMale16 = 0;
        java.lang.String profileAgeInt1 = null;
        com.netease.bae.user.i.meta.Noble profileNoble = null;
        boolean profileLocationCityEmpty = false;
        int profileLocationCityEmptyProfileLocationCity = 0;
        GradientBuilder profileIsRealFemaleColorGroupA1Alpha60ColorGroupA2Alpha45Builder$null = null;
        com.netease.bae.user.i.meta.Location profileLocation = null;
        java.lang.String profileLocationCity1 = null;

        // Mask 0x6 means the derived values are computed only when the profile changed or on a
        // full rebind; otherwise they keep the defaults above, which the apply step also skips.
        if ((dirtyFlags & 0x6L) != 0) {


            // With a null profile every derived value keeps its default: not real female, age 0,
            // and no user level, user id, location or noble.
            if (p != null) {
                // read profile.realFemale
                profileIsRealFemale = p.isRealFemale();
                // read profile.userLevel
                profileUserLevel = p.getUserLevel();
                // read profile.age
                profileAge = p.getAge();
                // read profile.userId
                profileUserUserId = p.getUserId();
                // read profile.location
                profileLocation = p.getLocation();
                // read profile.noble
                profileNoble = p.getNoble();
            }
            // Bits 0x8 to 0x400 only record, on the local copy, which branch each conditional
            // took; the apply step tests only 0x1, 0x2 and 0x4, so these bits do not change what
            // is applied.
            if ((dirtyFlags & 0x6L) != 0) {
                if (profileIsRealFemale) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x200L;
                }
            }


            // A real female profile picks the female drawable and color a1_60; any other profile,
            // including a null one, gets the male drawable and a2_45.
            profileIsRealFemaleDrawableCommonFemale16DrawableCommonMale16 = profileIsRealFemale ? DrawableIds2.common_female_16 : DrawableIds2.common_male_16;
            profileIsRealFemaleColorGroupA1Alpha60ColorGroupA2Alpha45Builder$null = ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(ageView, profileIsRealFemale ? ColorRes2.a1_60 : ColorRes2.a2_45));
            // read String.valueOf(profile.age)
            profileAgeInt1 = java.lang.String.valueOf(profileAge);
            // read profile.noble != null
            profileNobleNotNull = (profileNoble) != (null);
            if ((dirtyFlags & 0x6L) != 0) {
                if (profileNobleNotNull) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }


            // A missing user level leaves the level at 0, which is the value setUserLevel
            // receives.
            if (profileUserLevel != null) {
                // read profile.userLevel.level
                profileUserLevelLevel = profileUserLevel.getLevel();
            }


            // A null location leaves the city null. The check that follows counts null as not
            // empty, so only an exact "" hides cityView, while null shows it with null text.
            if (profileLocation != null) {
                // read profile.location.city
                profileLocationCity1 = profileLocation.getCity();
            }


            // read profile.noble != null ? View.VISIBLE : View.GONE
            profileNobleVisible = profileNobleNotNull ? android.view.View.VISIBLE : android.view.View.GONE;


            // read profile.location.city != ""
            profileLocationCityEmpty = !"".equals(profileLocationCity1);
            if ((dirtyFlags & 0x6L) != 0) {
                if (profileLocationCityEmpty) {
                    dirtyFlags |= 0x100L;
                } else {
                    dirtyFlags |= 0x80L;
                }
            }


            // read profile.location.city != "" ? View.VISIBLE : View.GONE
            profileLocationCityEmptyProfileLocationCity = profileLocationCityEmpty ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cityView, profileLocationCity1);
            this.cityView.setVisibility(profileLocationCityEmptyProfileLocationCity);
            // The drawable id chosen above is resolved against ageView's context before it is set
            // as the start drawable.
            com.netease.appcommon.ui.BindingAdapters.setDrawableStart(this.ageView, androidx.appcompat.content.res.AppCompatResources.getDrawable(ageView.getContext(), profileIsRealFemaleDrawableCommonFemale16DrawableCommonMale16));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ageView, profileAgeInt1);
            com.netease.cloudmusic.utils.BindingUtils.setCommonBackground(this.ageView, profileIsRealFemaleColorGroupA1Alpha60ColorGroupA2Alpha45Builder$null, ShapeDsl.cornerRadius(3.0f));
            // A null noble hides the view, and setNobleLevel still receives null.
            this.nobleLevelView.setVisibility(profileNobleVisible);
            NobleBindingAdapters.setNobleLevel(this.nobleLevelView, profileNoble);
            NobleBindingAdapters.setUserId(this.nobleLevelView, profileUserUserId);
            UserLevelBindings.setUserLevel(this.userLevelView, profileUserLevelLevel);
        }
        // The city background is constant, so it is drawn only on a full invalidation (bit 0x4)
        // and never on a profile change alone.
        if ((dirtyFlags & 0x4L) != 0) {
            com.netease.cloudmusic.utils.BindingUtils.setCommonBackground(this.cityView, ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(this.cityView, ColorRes2.color_BBCBD0)), ShapeDsl.cornerRadius(3.0f));
        }
        // Mask 0x5 runs on an extra meta change or a full rebind.
        if ((dirtyFlags & 0x5L) != 0) {
            MessageBindings.bindTeamUserIdentity(this.identityView, extraMeta);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 alone satisfies all three masks in executeBindings (0x6, 0x4 and 0x5), so every
            // view is rebound.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for any id other than extraMeta and profile, so callers can tell the
        // variable was not taken.
        if (BR.extraMeta == variableId) {
            setExtraMeta((com.netease.bae.message.impl.userdetail.meta.TeamUserDetailExtraMeta) variable);
            return true;
        } else if (BR.profile == variableId) {
            setProfile((com.netease.bae.user.i.meta.Profile) variable);
            return true;
        }
        return false;
    }

    private TeamUserDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 4, 0, 5 and 3 go to the superclass as the noble level, container, identity and
        // user level views; slots 1 and 2 stay here as city and age.
        super(bindingComponent, root, 0, (com.netease.bae.user.i.noble.NobleLevelView) bindings[4], (android.widget.LinearLayout) bindings[0], (android.widget.TextView) bindings[5], (biz.zalrefen.UserLevelView) bindings[3]);
        this.cityView = (android.widget.TextView) bindings[1];
        this.cityView.setTag(null);
        this.ageView = (android.widget.TextView) bindings[2];
        this.ageView.setTag(null);
        this.nobleLevelView.setTag(null);
        this.containerLayout.setTag(null);
        this.identityView.setTag(null);
        this.userLevelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
