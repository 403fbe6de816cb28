/*
 * Binds one chat message row from six variables: a badge image source string, a profile, a title
 * string, a team message, a dress-up and a click listener. Each setter stores its value, ORs one
 * bit into mDirtyFlags under the object lock, notifies the property change and schedules a rebind.
 * executeBindings then reads all six values at once and snapshots and clears the flags. It derives
 * texts and visibilities for each group of bits and writes to the views only for groups whose bits
 * are set. The constructor maps the 23 views and calls invalidateAll, so the first pass applies
 * every group.
 */
package unnamed;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import biz.zalrefen.FamilyTagView;
import biz.zalrefen.UserLevelView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.user.dress.DressExtend;
import com.netease.bae.user.dress.Dressup;
import com.netease.bae.user.i.meta.Noble;
import com.netease.bae.user.i.meta.Profile;
import com.netease.bae.user.i.meta.UserLevel;
import com.netease.bae.user.i.noble.NobleLevelView;
import com.netease.cloudmusic.live.demo.databinding.LiveUserCardBinding;
import com.netease.cloudmusic.live.demo.utils.BindingAdapters;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;
import com.netease.cloudmusic.utils.BindingUtils;
import com.netease.cloudmusic.utils.DimensionUtils;
import com.netease.cloudmusic.utils.ViewKtxKt;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import team.meta.TeamMessage;
import utils.ViewExtensionsKt;

public class ChatMsgItemBinding extends LiveUserCardBinding {

    /**
     * Holds one delegate and forwards every click to it; one instance is cached per binding, and
     * its delegate is replaced on each rebind that carries a listener.
     */
    public static class DebounceClickListener implements View.OnClickListener {
        private View.OnClickListener listener;

        @Override
        public void onClick(View view) {
            // Views only receive this wrapper after setListener returned it for a non-null
            // delegate, so a delegate is present whenever a click arrives.
            this.listener.onClick(view);
        }

        public DebounceClickListener setListener(View.OnClickListener onClickListener) {
            this.listener = onClickListener;
            // Returning null for a null delegate lets the caller hand null straight to the views
            // instead of a wrapper with nothing to forward to.
            return onClickListener == null ? null : this;
        }
    }

    @NonNull
    private final SimpleDraweeView backgroundView;
    /**
     * Created on the first pass that has a non-null listener and reused on every later pass.
     */
    private DebounceClickListener debounceListener;
    // Each bit marks a changed variable; 0x40 forces a full rebind.
    private long mDirtyFlags = -1L;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final ConstraintLayout constraintRoot;

    static {
        // Maps view ids to their slots in the array filled by mapBindings; the private constructor
        // casts slots 16 to 22 from here, for example slot 21 to the end barrier.
        sViewsWithIds.put(ViewIds.contentContainer, 16);
        sViewsWithIds.put(ViewIds.newBubbleView, 17);
        sViewsWithIds.put(ViewIds.tagContainer, 18);
        sViewsWithIds.put(ViewIds.realContentContainer, 19);
        sViewsWithIds.put(ViewIds.decelerateContainer, 20);
        sViewsWithIds.put(ViewIds.endBarrier, 21);
        sViewsWithIds.put(ViewIds.msg_detail_send_status_view, 22);
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        // Kept in the nickname field under bit 0x1, so this value drives the badge image and
        // visibility.
        this.mNickname = subtitle;
        synchronized (this) {
            // The lock pairs with executeBindings, which reads and clears the flags under the same
            // monitor, so a bit set here lands either in the running pass or in the next one.
            this.mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BindingIds.subtitle);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener onClickListener) {
        this.mClickListener = onClickListener;
        synchronized (this) {
            // Bit 0x20; the four clickable views are also re-bound when 0x40 is set.
            this.mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.clickListener);
        super.requestRebind();
    }

    @Override
    public void setDressup(@Nullable Dressup dressup) {
        this.mDressup = dressup;
        synchronized (this) {
            // Bit 0x10 covers all four decoration images and their visibilities.
            this.mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.dressup);
        super.requestRebind();
    }

    @Override
    public void setTeamMessage(@Nullable TeamMessage teamMessage) {
        this.mTeamMessage = teamMessage;
        synchronized (this) {
            // Bit 0x8 drives both the progress bar and the failure icon.
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(BindingIds.teamMessage);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                // Also true right after construction, because invalidateAll leaves 0x40 set until
                // the first pass.
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing: every group mask below includes 0x40, so this one bit
            // makes the next pass redo all groups.
            this.mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override
    public void setProfile(@Nullable Profile profile) {
        this.mProfile = profile;
        synchronized (this) {
            // Bit 0x2 refreshes avatar, family tag, medal, new-user mark, name, noble level and
            // user level together.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(BindingIds.profile);
        super.requestRebind();
    }

    @Override
    public void setNickname(@Nullable String nickname) {
        // Kept in the subtitle field under bit 0x4, which sets the title text and hides the title
        // when the value is null or empty.
        this.mSubtitle = nickname;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(BindingIds.nickname);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BindingIds.subtitle == variableId) {
            setSubtitle((String) variable);
        } else if (BindingIds.profile == variableId) {
            setProfile((Profile) variable);
        } else if (BindingIds.nickname == variableId) {
            setNickname((String) variable);
        } else if (BindingIds.teamMessage == variableId) {
            setTeamMessage((TeamMessage) variable);
        } else if (BindingIds.dressup == variableId) {
            setDressup((Dressup) variable);
        } else {
            if (BindingIds.clickListener != variableId) {
                return false;
            }
            setClickListener((View.OnClickListener) variable);
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No variable is observed for field changes, so nothing here ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock; a setter that runs during this pass sets fresh bits
        // and requests its own rebind.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String nickname = this.mNickname;
        Profile profile = this.mProfile;
        String subtitle = this.mSubtitle;
        TeamMessage teamMessage = this.mTeamMessage;
        Dressup dressup = this.mDressup;
        View.OnClickListener clickListener = this.mClickListener;
        // From here on, bits above 0x40 are ORed in only to record which branch a value took;
        // later steps test them before reading extra data, such as 0x80 before the user level.
        long nicknameDirty = dirtyFlags & 0x41L;
        int badgeVisibility;
        if (nicknameDirty != 0L) {
            boolean nicknameEmpty = TextUtils.isEmpty(nickname);
            if (nicknameDirty != 0L) {
                dirtyFlags |= nicknameEmpty ? 4194304L : 2097152L;
            }
            if (nicknameEmpty) {
                // Example: a null or empty badge source hides the badge, while "a" shows it.
                badgeVisibility = View.GONE;
            } else {
                badgeVisibility = View.VISIBLE;
            }
        } else {
            // Default only: the badge is written solely under the same 0x41 mask, so this value
            // never reaches a view; the other group defaults below follow the same rule.
            badgeVisibility = View.VISIBLE;
        }
        long profileDirty = dirtyFlags & 0x42L;
        boolean roomNewUser;
        int hasNoble;
        boolean familyTagEmpty;
        int newUserVisibility;
        Noble noble;
        String profileNickName;
        String avatarImgUrl;
        String medalImageUrl;
        String userId;
        int medalVisibility;
        if (profileDirty != 0L) {
            String familyTag;
            // A null profile gives the same result as one with every field empty: not a new user,
            // no noble, and medal and family tag hidden.
            if (profile != null) {
                roomNewUser = profile.isRoomNewUser();
                noble = profile.getNoble();
                profileNickName = profile.getNickName();
                avatarImgUrl = profile.getAvatarImgUrl();
                medalImageUrl = profile.getMedalImageUrl();
                userId = profile.getUserId();
                familyTag = profile.getFamilyTag();
            } else {
                roomNewUser = false;
                noble = null;
                profileNickName = null;
                avatarImgUrl = null;
                medalImageUrl = null;
                userId = null;
                familyTag = null;
            }
            if (profileDirty != 0L) {
                long branchFlags;
                long levelFlag;
                // 0x80 marks a regular user and later permits reading the user level; 0x100 marks
                // a room new user.
                if (roomNewUser) {
                    branchFlags = dirtyFlags | 0x100L;
                    levelFlag = 1073741824L;
                } else {
                    branchFlags = dirtyFlags | 0x80L;
                    levelFlag = 536870912L;
                }
                dirtyFlags = branchFlags | levelFlag;
            }
            // The view held in the level field shows only for room new users.
            newUserVisibility = roomNewUser ? View.VISIBLE : View.GONE;
            if (noble != null) {
                hasNoble = 1;
            } else {
                hasNoble = 0;
            }
            boolean medalEmpty = TextUtils.isEmpty(medalImageUrl);
            familyTagEmpty = TextUtils.isEmpty(familyTag);
            if ((dirtyFlags & 0x42L) != 0L) {
                // 0x1000 (has a noble) permits the rank lookup below.
                if (hasNoble != 0) {
                    dirtyFlags |= 0x1000L;
                } else {
                    dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x42L) != 0L) {
                dirtyFlags |= medalEmpty ? 262144L : 131072L;
            }
            if ((dirtyFlags & 0x42L) != 0L) {
                if (familyTagEmpty) {
                    dirtyFlags |= 0x1000000000L;
                } else {
                    // 0x800000000 (non-empty family tag) permits the family level check below.
                    dirtyFlags |= 0x800000000L;
                }
            }
            medalVisibility = medalEmpty ? View.GONE : View.VISIBLE;
        } else {
            noble = null;
            profileNickName = null;
            newUserVisibility = View.VISIBLE;
            roomNewUser = false;
            familyTagEmpty = false;
            hasNoble = 0;
            avatarImgUrl = null;
            medalImageUrl = null;
            userId = null;
            medalVisibility = View.VISIBLE;
        }
        long subtitleDirty = dirtyFlags & 0x44L;
        int titleVisibility;
        if (subtitleDirty != 0L) {
            boolean subtitleEmpty = TextUtils.isEmpty(subtitle);
            if (subtitleDirty != 0L) {
                dirtyFlags |= subtitleEmpty ? 17179869184L : 8589934592L;
            }
            titleVisibility = subtitleEmpty ? View.GONE : View.VISIBLE;
        } else {
            titleVisibility = View.VISIBLE;
        }
        long messageDirty = dirtyFlags & 0x48L;
        int sending;
        int failVisibility;
        if (messageDirty != 0L) {
            IMMessage raw;
            if (teamMessage != null) {
                raw = teamMessage.getRaw();
            } else {
                raw = null;
            }
            MsgStatusEnum status;
            if (raw != null) {
                status = raw.getStatus();
            } else {
                status = null;
            }
            if (status == MsgStatusEnum.sending) {
                sending = 1;
            } else {
                sending = 0;
            }
            int failed;
            if (status == MsgStatusEnum.fail) {
                failed = 1;
            } else {
                failed = 0;
            }
            if (messageDirty != 0L) {
                if (sending != 0) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x48L) != 0L) {
                dirtyFlags |= failed != 0 ? 67108864L : 33554432L;
            }
            if (failed != 0) {
                failVisibility = View.VISIBLE;
            } else {
                failVisibility = View.GONE;
            }
        } else {
            failVisibility = View.VISIBLE;
            sending = 0;
        }
        long dressupDirty = dirtyFlags & 0x50L;
        String rightBottomDecorate;
        int rightBottomVisibility;
        int middleBottomVisibility;
        String leftBottomDecorate;
        int rightVisibility;
        String middleBottomDecorate;
        int leftBottomVisibility;
        String rightDecorate;
        if (dressupDirty != 0L) {
            DressExtend extraJsonDto;
            if (dressup != null) {
                extraJsonDto = dressup.getExtraJsonDto();
            } else {
                extraJsonDto = null;
            }
            if (extraJsonDto != null) {
                leftBottomDecorate = extraJsonDto.getLeftBottomDecorate();
                rightDecorate = extraJsonDto.getRightDecorate();
                rightBottomDecorate = extraJsonDto.getRightBottomDecorate();
                middleBottomDecorate = extraJsonDto.getMiddleBottomDecorate();
            } else {
                middleBottomDecorate = null;
                leftBottomDecorate = null;
                rightDecorate = null;
                rightBottomDecorate = null;
            }
            boolean leftBottomEmpty = TextUtils.isEmpty(leftBottomDecorate);
            boolean rightEmpty = TextUtils.isEmpty(rightDecorate);
            boolean rightBottomEmpty = TextUtils.isEmpty(rightBottomDecorate);
            boolean middleBottomEmpty = TextUtils.isEmpty(middleBottomDecorate);
            if (dressupDirty != 0L) {
                dirtyFlags |= leftBottomEmpty ? 65536L : 32768L;
            }
            if ((dirtyFlags & 0x50L) != 0L) {
                dirtyFlags |= rightEmpty ? 16777216L : 8388608L;
            }
            if ((dirtyFlags & 0x50L) != 0L) {
                dirtyFlags |= rightBottomEmpty ? 274877906944L : 137438953472L;
            }
            if ((dirtyFlags & 0x50L) != 0L) {
                dirtyFlags |= middleBottomEmpty ? 268435456L : 134217728L;
            }
            if (leftBottomEmpty) {
                leftBottomVisibility = View.GONE;
            } else {
                leftBottomVisibility = View.VISIBLE;
            }
            rightBottomVisibility = rightBottomEmpty ? View.GONE : View.VISIBLE;
            middleBottomVisibility = middleBottomEmpty ? View.GONE : View.VISIBLE;
            rightVisibility = rightEmpty ? View.GONE : View.VISIBLE;
        } else {
            rightVisibility = View.VISIBLE;
            leftBottomVisibility = View.VISIBLE;
            rightDecorate = null;
            middleBottomDecorate = null;
            leftBottomDecorate = null;
            rightBottomDecorate = null;
            rightBottomVisibility = View.VISIBLE;
            middleBottomVisibility = View.VISIBLE;
        }
        DebounceClickListener debounceClickListener;
        // Both 0x20 and 0x40 count here, so a full rebind reattaches the listener too; a null
        // listener leaves debounceClickListener null, and null is then passed to the four views.
        if ((dirtyFlags & 0x60L) != 0L && clickListener != null) {
            DebounceClickListener cachedListener = this.debounceListener;
            if (cachedListener == null) {
                cachedListener = new DebounceClickListener();
                this.debounceListener = cachedListener;
            }
            debounceClickListener = cachedListener.setListener(clickListener);
        } else {
            debounceClickListener = null;
        }
        int hideFamilyTag;
        // Set when the tag text is non-empty but the profile has no family level; example: tag "A"
        // with a null family level hides the tag.
        if ((dirtyFlags & 0x800000000L) != 0L && (profile != null ? profile.getFamilyLevel() : null) == null) {
            hideFamilyTag = 1;
        } else {
            hideFamilyTag = 0;
        }
        int level;
        // Only read for regular users; a room new user keeps level 0.
        if ((dirtyFlags & 0x80L) != 0L) {
            UserLevel userLevel;
            if (profile != null) {
                userLevel = profile.getUserLevel();
            } else {
                userLevel = null;
            }
            if (userLevel != null) {
                level = userLevel.getLevel();
            } else {
                level = 0;
            }
        } else {
            level = 0;
        }
        boolean needShowProgress;
        // Consulted only when the message status is sending.
        if ((dirtyFlags & 0x100000L) != 0L && teamMessage != null) {
            needShowProgress = teamMessage.needShowProgress();
        } else {
            needShowProgress = false;
        }
        int showNobleLevel;
        if ((dirtyFlags & 0x1000L) != 0L) {
            int rank;
            if (noble != null) {
                rank = noble.getRank();
            } else {
                rank = 0;
            }
            // Example: rank 3 gives 0 and hides the noble level view, while rank 4 or 5 shows it.
            if (rank >= 4) {
                showNobleLevel = 1;
            } else {
                showNobleLevel = 0;
            }
        } else {
            showNobleLevel = 0;
        }
        long profileResolveDirty = dirtyFlags & 0x42L;
        int nobleLevelVisibility;
        int familyTagVisibility;
        if (profileResolveDirty != 0L) {
            // Final resolution: new users get level 0, no noble hides the noble view, and an empty
            // family tag hides the tag, so the tag shows only with non-empty text and a non-null
            // family level.
            if (roomNewUser) {
                level = 0;
            }
            if (hasNoble == 0) {
                showNobleLevel = 0;
            }
            if (familyTagEmpty) {
                hideFamilyTag = 1;
            }
            if (profileResolveDirty != 0L) {
                dirtyFlags |= showNobleLevel != 0 ? 4294967296L : 2147483648L;
            }
            if ((dirtyFlags & 0x42L) != 0L) {
                dirtyFlags |= hideFamilyTag != 0 ? 16384L : 8192L;
            }
            nobleLevelVisibility = showNobleLevel != 0 ? View.VISIBLE : View.GONE;
            familyTagVisibility = hideFamilyTag != 0 ? View.GONE : View.VISIBLE;
        } else {
            nobleLevelVisibility = View.VISIBLE;
            level = 0;
            familyTagVisibility = View.VISIBLE;
        }
        long messageResolveDirty = dirtyFlags & 0x48L;
        int progressVisibility;
        if (messageResolveDirty != 0L) {
            // The progress bar only shows while the message is still sending.
            if (sending == 0) {
                needShowProgress = false;
            }
            if (messageResolveDirty != 0L) {
                dirtyFlags |= needShowProgress ? 1024L : 512L;
            }
            // Example: status sending with needShowProgress true shows the bar; status fail hides
            // the bar and shows the failure icon instead.
            progressVisibility = needShowProgress ? View.VISIBLE : View.GONE;
        } else {
            progressVisibility = View.VISIBLE;
        }
        if ((dirtyFlags & 0x44L) != 0L) {
            // The title text comes from the value set through setNickname, not setSubtitle.
            TextViewBindingAdapter.setText(this.title, subtitle);
            this.title.setVisibility(titleVisibility);
        }
        // Static styling, applied only on a full rebind: the title's white_20 background with
        // corner radius 2, and the failure drawable on the icon.
        if ((dirtyFlags & 0x40L) != 0L) {
            TextView textView = this.title;
            BindingUtils.setCommonBackground(textView,
                    ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(textView, ColorIds.white_20)),
                    ShapeDsl.cornerRadius(2.0F));
            ImageView imageView = this.icon;
            BindingAdapters.setPressDrawable(imageView,
                    AppCompatResources.getDrawable(imageView.getContext(), DrawableIds.ic_msg_detail_send_fail), null);
        }
        if ((dirtyFlags & 0x42L) != 0L) {
            // All profile-derived views update together whenever 0x2 or 0x40 is set, even if only
            // one profile field changed.
            AvatarBindingAdapters.setAvatarUrl(this.avatar, avatarImgUrl);
            this.familyTag.setVisibility(familyTagVisibility);
            ProfileBindingAdapter.bindFamilyTag(this.familyTag, profile);
            this.dressView.setVisibility(medalVisibility);
            // The medal height is fixed at 12dp, converted to pixels.
            BindingAdapters.setImgUrlFixHeight(this.dressView, medalImageUrl, DimensionUtils.dpToPx(12.0F));
            this.level.setVisibility(newUserVisibility);
            TextViewBindingAdapter.setText(this.label, profileNickName);
            this.nobleLevel.setVisibility(nobleLevelVisibility);
            NobleBindingAdapters.setNobleLevel(this.nobleLevel, noble);
            NobleBindingAdapters.setUserId(this.nobleLevel, userId);
            UserLevelBindings.setUserLevel(this.userLevel, level);
        }
        if ((dirtyFlags & 0x60L) != 0L) {
            // The same wrapper, or null, goes to the avatar, family tag, icon and level views.
            ViewKtxKt.debounceClickListener(this.avatar, debounceClickListener);
            ViewKtxKt.debounceClickListener(this.familyTag, debounceClickListener);
            ViewKtxKt.debounceClickListener(this.icon, debounceClickListener);
            ViewKtxKt.debounceClickListener(this.level, debounceClickListener);
        }
        if ((0x41L & dirtyFlags) != 0L) {
            this.badge.setVisibility(badgeVisibility);
            BindingAdapters.setDraweeSrc(this.badge, nickname);
        }
        if ((dirtyFlags & 0x50L) != 0L) {
            this.frame.setVisibility(rightVisibility);
            // Each decoration passes true as the flip argument when the layout is not
            // right-to-left; a null or empty decoration hides its view.
            ViewExtensionsKt.bindRtlImageWithFlip(this.frame, rightDecorate, !RtlUtils.isRtl());
            this.avatarFrame.setVisibility(leftBottomVisibility);
            ViewExtensionsKt.bindRtlImageWithFlip(this.avatarFrame, leftBottomDecorate, !RtlUtils.isRtl());
            this.backgroundView.setVisibility(middleBottomVisibility);
            ViewExtensionsKt.bindRtlImageWithFlip(this.backgroundView, middleBottomDecorate, !RtlUtils.isRtl());
            this.cover.setVisibility(rightBottomVisibility);
            ViewExtensionsKt.bindRtlImageWithFlip(this.cover, rightBottomDecorate, !RtlUtils.isRtl());
        }
        if ((dirtyFlags & 0x48L) != 0L) {
            // The progress bar and failure icon share the 0x48 mask, so both reflect the same
            // status snapshot.
            this.progress.setVisibility(progressVisibility);
            this.icon.setVisibility(failVisibility);
        }
    }

    public ChatMsgItemBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Maps 23 views from the inflated layout into the array that the private constructor
        // unpacks.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 23, sIncludes, sViewsWithIds));
    }

    private ChatMsgItemBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Slot 0 is the root and slot 12 the middle-bottom decoration view; the remaining slots go
        // to the superclass fields.
        super(dataBindingComponent, view, 0, (TextView) bindings[9], (AvatarImage) bindings[1], (SimpleDraweeView) bindings[2], (ConstraintLayout) bindings[16], (ConstraintLayout) bindings[20], (SimpleDraweeView) bindings[13], (Barrier) bindings[21], (FamilyTagView) bindings[6], (SimpleDraweeView) bindings[10], (CommonSimpleDraweeView) bindings[4], (ProgressBar) bindings[14], (ImageView) bindings[15], (FrameLayout) bindings[22], (View) bindings[17], (ImageView) bindings[7], (TextView) bindings[3], (NobleLevelView) bindings[5], (FrameLayout) bindings[19], (SimpleDraweeView) bindings[11], (HorizontalScrollView) bindings[18], (UserLevelView) bindings[8]);
        // Clears each bound view's tag once mapping is done.
        this.title.setTag(null);
        this.avatar.setTag(null);
        this.badge.setTag(null);
        this.frame.setTag(null);
        this.familyTag.setTag(null);
        this.avatarFrame.setTag(null);
        this.constraintRoot = (ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.backgroundView = (SimpleDraweeView) bindings[12];
        this.backgroundView.setTag(null);
        this.dressView.setTag(null);
        this.progress.setTag(null);
        this.icon.setTag(null);
        this.level.setTag(null);
        this.label.setTag(null);
        this.nobleLevel.setTag(null);
        this.cover.setTag(null);
        this.userLevel.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view.
        setRootTag(view);
        // Sets 0x40 and schedules the first full pass.
        invalidateAll();
    }
}
