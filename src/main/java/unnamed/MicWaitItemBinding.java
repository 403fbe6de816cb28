/*
 * Binds one entry of a mic waiting queue. A queued item with its user profile, plus a click
 * handler, fill the avatar, nickname, age badge, level, family tag, medal, real-person icon, sort
 * number and the accept, reject and self-action controls. setItem and setClickHandler store their
 * value, set bit 0x1 or 0x2 and request a rebind, while invalidateAll sets 0x4. executeBindings
 * snapshots and clears the bits. When 0x1 or 0x4 is set it derives every display value from the
 * item in one pass. It reattaches the single click handler to four views on 0x2 or 0x4, and
 * applies the fixed drawables and backgrounds only on 0x4.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.bae.user.i.meta.Profile;
import com.netease.bae.user.i.meta.UserBase;
import com.netease.cloudmusic.live.demo.databinding.AbstractMicWaitItemBinding;
import com.netease.cloudmusic.live.demo.mic.apply.MicWaitInQueue;
import com.netease.cloudmusic.utils.BindingUtils;
import com.netease.cloudmusic.utils.DimensionUtils;

public class MicWaitItemBinding extends AbstractMicWaitItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The barrier is found by id into slot 12. No expression binds it.
        sViewsWithIds.put(ViewIds5.barrier, 12);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    /**
     * Bits: 0x1 means the item changed, 0x2 the click handler changed and 0x4 a full rebind. The
     * field holds all ones until the constructor's invalidateAll sets it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public MicWaitItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: 0 is the root, 1 to 11 are tagged views and 12 is the barrier.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private MicWaitItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.TextView) bindings[5]
            , (com.netease.appcommon.ui.avatar.AvatarImage) bindings[2]
            , (androidx.constraintlayout.widget.Barrier) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (biz.zalrefen.FamilyTagView) bindings[7]
            , (biz.zalrefen.UserLevelView) bindings[6]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[1]
            );
        // These setTag(null) calls erase the binding tags that mapBindings used to find the views.
        this.acceptButton.setTag(null);
        this.ageText.setTag(null);
        this.avatar.setTag(null);
        this.selfActionText.setTag(null);
        this.familyTagView.setTag(null);
        this.levelView.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.medalImage.setTag(null);
        this.nickNameText.setTag(null);
        this.realManIcon.setTag(null);
        this.rejectButton.setTag(null);
        this.sortText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Unknown ids return false so the caller can tell this layout has no such variable.
        boolean variableSet = true;
        if (LiveBindingIds.item == variableId) {
            setItem((com.netease.cloudmusic.live.demo.mic.apply.MicWaitInQueue) variable);
        }
        else if (LiveBindingIds.clickHandler == variableId) {
            setClickHandler((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.netease.cloudmusic.live.demo.mic.apply.MicWaitInQueue Item) {
        // The item is a plain field with no observer registered. Changing the item afterwards does
        // not rebind by itself; setItem has to be called again.
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(LiveBindingIds.item);
        super.requestRebind();
    }
    public void setClickHandler(@Nullable View.OnClickListener ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(LiveBindingIds.clickHandler);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock makes a setter that runs during this pass
        // schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MicWaitInQueue Item = this.item;
        View.OnClickListener ClickHandler = this.clickHandler;
        boolean itemNormal = false;
        boolean userMe = false;
        Profile userUser = null;
        int itemSort = 0;
        String itemMedalImageUrl = null;
        String applyJavaLangStringItemSort = null;
        String userNickName = null;
        String userAvatarImgUrl = null;
        String userFamilyTag = null;
        int userLevel = 0;
        UserBase userUserBase = null;
        boolean userFemale = false;
        int userAge = 0;
        String userAgeString = null;
        Drawable userGenderDrawable = null;
        int userGenderColor = 0;
        GradientBuilder userGenderBackground = null;
        boolean medalImageUrlEmpty = false;
        boolean familyTagEmpty = false;
        boolean userRealMan = false;
        int userMeVisibility = 0;
        int medalVisibility = 0;
        int familyTagVisibility = 0;
        int realManVisibility = 0;
        int actionVisibility = 0;

        // Example with a null item: sort and age show "0", and the gender badge uses the male
        // drawable and a2_45. The medal, family tag, real-person icon and self-action text are
        // gone, and both action buttons are visible.
        if ((dirtyFlags & 0x5L) != 0) {

                if (Item != null) {
                    // read item.user
                    userUser = Item.getUser();
                    // read item.medalImageUrl
                    itemMedalImageUrl = Item.getMedalImageUrl();
                    // read item.sort
                    itemSort = Item.getSort();
                    // read item.normal
                    itemNormal = Item.getNormal();
                    // read item.me
                    userMe = Item.isMe();
                }
                // The 0x8 to 0x40000 bits set in this method record which side of each condition
                // was taken. They exist only in the local copy and vanish when the method returns.
                if((dirtyFlags & 0x5L) != 0) {
                    if(itemNormal) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(userMe) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }

                // A null user leaves the nickname and avatar URL null and the level and age at 0.
                if (userUser != null) {
                    // read user.nickName
                    userNickName = userUser.getNickName();
                    // read user.avatarImgUrl
                    userAvatarImgUrl = userUser.getAvatarImgUrl();
                    // read user.familyTag
                    userFamilyTag = userUser.getFamilyTag();
                    // read user.level
                    userLevel = userUser.getLevel();
                    // read user.userBase
                    userUserBase = userUser.getUserBase();
                    // read user.female
                    userFemale = userUser.isFemale();
                    // read user.age
                    userAge = userUser.getAge();
                }
                // Female picks the female drawable and color a1_60. Otherwise, including when the
                // user is null, the male drawable and a2_45 are used.
                if((dirtyFlags & 0x5L) != 0) {
                    if(userFemale) {
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }
                    // read TextUtils.isEmpty(item.medalImageUrl)
                    medalImageUrlEmpty = TextUtils.isEmpty(itemMedalImageUrl);
                    // read String.valueOf(item.sort)
                    applyJavaLangStringItemSort = String.valueOf(itemSort);
                    // read item.me ? View.VISIBLE : View.GONE
                    userMeVisibility = userMe ? android.view.View.VISIBLE : android.view.View.GONE;
                // For example, sort 3 becomes "3". An empty or null medal URL hides the medal
                // view.
                if((dirtyFlags & 0x5L) != 0) {
                    if(medalImageUrlEmpty) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    // read TextUtils.isEmpty(user.familyTag)
                    familyTagEmpty = TextUtils.isEmpty(userFamilyTag);
                    // read AppCompatResources.getDrawable(view.getContext(), user.female ? R.drawable.common_female_12 : R.drawable.common_male_12)
                    userGenderDrawable = AppCompatResources.getDrawable(ageText.getContext(), userFemale ? DrawableResources5.common_female_12:DrawableResources5.common_male_12);
                    // read user.female ? ViewDataBinding.getColorFromResource(view, R.color.a1_60) : ViewDataBinding.getColorFromResource(view, R.color.a2_45)
                    userGenderColor = (userFemale) ? (ViewDataBinding.getColorFromResource(ageText, ColorResources4.a1_60)) : (ViewDataBinding.getColorFromResource(ageText, ColorResources4.a2_45));
                    // read String.valueOf(user.age)
                    userAgeString = String.valueOf(userAge);
                    // read TextUtils.isEmpty(item.medalImageUrl) ? View.GONE : View.VISIBLE
                    medalVisibility = (medalImageUrlEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                if((dirtyFlags & 0x5L) != 0) {
                    if(familyTagEmpty) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }

                // A null userBase keeps realMan false, so the real-person icon is gone.
                if (userUserBase != null) {
                    // read user.userBase.realMan
                    userRealMan = userUserBase.isRealMan();
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(userRealMan) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    // read TextUtils.isEmpty(user.familyTag) ? View.GONE : View.VISIBLE
                    familyTagVisibility = (familyTagEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                    // read ShapeDsl.solidColor(userGenderColor)
                    userGenderBackground = ShapeDsl.solidColor(userGenderColor);
                    // read user.userBase.realMan ? View.VISIBLE : View.GONE
                    realManVisibility = (userRealMan) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }

        // userMeVisibility was computed above from the real isMe value, before this block can
        // overwrite userMe. So the self-action text still follows whether the entry is the user's
        // own.
        if ((dirtyFlags & 0x5L) != 0) {
                // the accept and reject buttons are hidden for normal items and for the current user
                if(itemNormal) {
                    // Example: normal true and me false turns userMe true here. Both buttons
                    // become gone, yet the self-action text stays gone because it used the
                    // original false.
                    userMe = true;
                }
                if((dirtyFlags & 0x5L) != 0) {
                    if(userMe) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }
                    actionVisibility = (userMe) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
        }
        // The same handler instance goes to all four views, and it receives the clicked view on
        // each call. A null handler clears all four listeners.
        if ((dirtyFlags & 0x6L) != 0) {
            this.acceptButton.setOnClickListener(ClickHandler);
            this.avatar.setOnClickListener(ClickHandler);
            this.selfActionText.setOnClickListener(ClickHandler);
            this.rejectButton.setOnClickListener(ClickHandler);
        }
        // Runs on item change or a full rebind, and pushes every value derived above in one batch.
        if ((dirtyFlags & 0x5L) != 0) {
            this.acceptButton.setVisibility(actionVisibility);
            TextViewBindingAdapter.setText(this.ageText, userAgeString);
            com.netease.appcommon.ui.BindingAdapters.setDrawableStart(this.ageText, userGenderDrawable);
            BindingUtils.setCommonBackground(this.ageText, userGenderBackground, 2.0F);
            com.netease.appcommon.ui.BindingAdapters.setAvatarUrl(this.avatar, userAvatarImgUrl);
            this.selfActionText.setVisibility(userMeVisibility);
            this.familyTagView.setVisibility(familyTagVisibility);
            ProfileBindingAdapter.bindFamilyTag(this.familyTagView, userUser);
            UserLevelBindings.setUserLevel(this.levelView, userLevel);
            this.medalImage.setVisibility(medalVisibility);
            // The medal height is 14dp converted to pixels.
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setImgUrlFixHeight(this.medalImage, itemMedalImageUrl, DimensionUtils.dpToPx(14f));
            TextViewBindingAdapter.setText(this.nickNameText, userNickName);
            this.realManIcon.setVisibility(realManVisibility);
            this.rejectButton.setVisibility(actionVisibility);
            TextViewBindingAdapter.setText(this.sortText, applyJavaLangStringItemSort);
            }
        // Only invalidateAll sets 0x4, so these fixed pressed drawables and the stroked
        // self-action background are applied on the first bind and after invalidateAll, not on
        // setter calls.
        if ((dirtyFlags & 0x4L) != 0) {
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setPressDrawable(this.acceptButton, AppCompatResources.getDrawable(this.acceptButton.getContext(), DrawableResources5.icon_party_accept), null);
            BindingUtils.setCommonBackground(this.selfActionText, ShapeDsl.stroke(ViewDataBinding.getColorFromResource(this.selfActionText, ColorResources4.b_55), 1f), 19.5f);
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setPressDrawable(this.rejectButton, AppCompatResources.getDrawable(this.rejectButton.getContext(), DrawableResources5.icon_party_reject), null);
        }
    }
}
