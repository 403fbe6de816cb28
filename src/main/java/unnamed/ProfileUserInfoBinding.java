/*
 * Binds a profile header layout to six variables: a Profile, a UserRelation and four click
 * listeners. Each setter stores its value in a superclass field, sets one bit in mDirtyFlags and
 * schedules a rebind. executeBindings later takes and clears those bits under the same lock and
 * computes display values such as counts, texts and visibilities. It then writes only the view
 * groups whose bits were set. Bit 0x40, set by invalidateAll, also applies the fixed styling that
 * does not depend on any variable, so a full bind must run before the header looks complete.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.bae.profile.databinding.MineProfileHeaderBinding;
import com.netease.bae.user.i.meta.Noble;
import com.netease.bae.user.i.meta.Profile;
import com.netease.bae.user.i.meta.UserBase;
import com.netease.bae.user.i.meta.UserLevel;
import com.netease.bae.user.i.meta.UserRelation;
import com.netease.cloudmusic.utils.BindingUtils;
import com.netease.cloudmusic.utils.StatusBarUtils;
import com.netease.cloudmusic.utils.ViewKtxKt;

public class ProfileUserInfoBinding extends MineProfileHeaderBinding  {

    /**
     * No included layouts, so mapBindings gets null for that argument.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots 19 to 26 of the bindings array; these views have no binding
     * expressions and are found by id rather than by binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.headerBackgroundImg, 19);
        sViewsWithIds.put(ViewIds.tvFriends, 20);
        sViewsWithIds.put(ViewIds.line1, 21);
        sViewsWithIds.put(ViewIds.following, 22);
        sViewsWithIds.put(ViewIds.line2, 23);
        sViewsWithIds.put(ViewIds.followers, 24);
        sViewsWithIds.put(ViewIds.line3, 25);
        sViewsWithIds.put(ViewIds.visitorsTitle, 26);
    }
    /**
     * Created on the first bind with a non-null nameClicker, then reused by every later bind so
     * only one wrapper object exists.
     */
    private OnClickListenerImpl mNameClickerListener;
    /**
     * Low bits hold one flag per variable: 0x1 chatClicker, 0x2 relation, 0x4 profile, 0x8
     * nameClicker, 0x10 avatarClicker, 0x20 followClicker; 0x40 means a full rebind. Higher bits
     * are only ever set on the local copy inside executeBindings. Starting at -1 makes
     * hasPendingBindings true until the first bind clears it.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public ProfileUserInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 27 slots: tagged views fill slots 0 to 18 and sViewsWithIds fills 19 to 26.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ProfileUserInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed by position, so their order must match the superclass constructor's
        // parameter order; the 0 means no observable fields are tracked, consistent with
        // onFieldChange.
        super(bindingComponent, root, 0
            , (com.netease.appcommon.ui.avatar.AvatarImage) bindings[3]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.TextView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[22]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[1]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[19]
            , (android.view.View) bindings[21]
            , (android.view.View) bindings[23]
            , (android.view.View) bindings[25]
            , (android.widget.TextView) bindings[4]
            , (com.netease.bae.user.i.noble.NobleLevelView) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[2]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[7]
            , (biz.zalrefen.UserLevelView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[26]
            );
        // Clears the binding tags that mapBindings used to find each view.
        this.avatar.setTag(null);
        this.genderIcon.setTag(null);
        this.followLayout.setTag(null);
        this.fansCountView.setTag(null);
        this.friendsLayout.setTag(null);
        this.followCountView.setTag(null);
        this.followingLayout.setTag(null);
        this.avatarLayout.setTag(null);
        // The root layout is kept here rather than in the superclass, and slot 0 always holds it.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nicknameView.setTag(null);
        this.nobleLevelView.setTag(null);
        this.statusBarGuide.setTag(null);
        this.friendCountView.setTag(null);
        this.newFansView.setTag(null);
        this.userNo.setTag(null);
        this.userLevelView.setTag(null);
        this.followersLayout.setTag(null);
        this.viewCountView.setTag(null);
        this.visitorsView.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Schedules the first full bind, which also applies the fixed styling.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x40 alone is enough, because every view group's mask
                // in executeBindings includes 0x40.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the -1 initial value, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Dispatches on generated BR ids; a value of the wrong type throws ClassCastException at
        // the cast.
        if (BR.chatClicker == variableId) {
            setChatClicker((android.view.View.OnClickListener) variable);
        }
        else if (BR.relation == variableId) {
            setRelation((com.netease.bae.user.i.meta.UserRelation) variable);
        }
        else if (BR.profile == variableId) {
            setProfile((com.netease.bae.user.i.meta.Profile) variable);
        }
        else if (BR.nameClicker == variableId) {
            setNameClicker((android.view.View.OnClickListener) variable);
        }
        else if (BR.avatarClicker == variableId) {
            setAvatarClicker((android.view.View.OnClickListener) variable);
        }
        else if (BR.followClicker == variableId) {
            setFollowClicker((android.view.View.OnClickListener) variable);
        }
        else {
            // Unknown ids return false so the caller can tell this layout does not use the
            // variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChatClicker(@Nullable android.view.View.OnClickListener ChatClicker) {
        // Only the flag update is locked; the field write and the notifications happen outside the
        // lock.
        this.mChatClicker = ChatClicker;
        synchronized(this) {
            // Bit 0x1 makes executeBindings reattach chatClicker to the four count layouts.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.chatClicker);
        super.requestRebind();
    }
    @Override
    public void setRelation(@Nullable com.netease.bae.user.i.meta.UserRelation Relation) {
        this.mRelation = Relation;
        synchronized(this) {
            // Bit 0x2 drives the relation group: new-fans badge, view count and visitors text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.relation);
        super.requestRebind();
    }
    @Override
    public void setProfile(@Nullable com.netease.bae.user.i.meta.Profile Profile) {
        this.mProfile = Profile;
        synchronized(this) {
            // Bit 0x4 drives the profile group: avatar, nickname, noble and user levels, and the
            // follow, fans and friend counts.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.profile);
        super.requestRebind();
    }
    @Override
    public void setNameClicker(@Nullable android.view.View.OnClickListener NameClicker) {
        this.mNameClicker = NameClicker;
        synchronized(this) {
            // Bit 0x8 makes executeBindings rewrap the listener and reattach it to userNo.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.nameClicker);
        super.requestRebind();
    }
    @Override
    public void setAvatarClicker(@Nullable android.view.View.OnClickListener AvatarClicker) {
        this.mAvatarClicker = AvatarClicker;
        synchronized(this) {
            // Bit 0x10 makes executeBindings reattach the listener to both avatar views.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.avatarClicker);
        super.requestRebind();
    }
    @Override
    public void setFollowClicker(@Nullable android.view.View.OnClickListener FollowClicker) {
        this.mFollowClicker = FollowClicker;
        synchronized(this) {
            // Bit 0x20 makes executeBindings reattach the listener to genderIcon.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.followClicker);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so only the setters and invalidateAll ever trigger
        // a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reading and clearing under one lock means a setter that runs during this bind sets a
        // fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Fields are copied to locals once so the whole pass works on one consistent set of
        // values.
        View.OnClickListener chatClicker = mChatClicker;
        UserRelation relation = mRelation;
        Profile profile = mProfile;
        View.OnClickListener nameClicker = mNameClicker;
        View.OnClickListener avatarClicker = mAvatarClicker;
        View.OnClickListener followClicker = mFollowClicker;

        // 0x42 is the relation bit or the full-rebind bit.
        long relationDirty = dirtyFlags & 0x42L;
        boolean relationIsNull;
        if (relationDirty != 0L) {
            relationIsNull = relation == null;
            if (relationDirty != 0L) {
                if (relationIsNull) {
                    // Marks which branch later stages take. The null-relation bits lead to
                    // defaults. The non-null bits, such as 0x80000 and 0x800000000 for new fans,
                    // 0x20000 for view count and 0x2000000000 or 0x200000000000 for view delta,
                    // are what allow the relation getters to be called.
                    dirtyFlags = dirtyFlags | 0x40000L | 0x100000L | 0x1000000000L | 0x4000000000L | 0x400000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x20000L | 0x80000L | 0x800000000L | 0x2000000000L | 0x200000000000L;
                }
            }
        } else {
            relationIsNull = false;
        }

        long profileDirty = dirtyFlags & 0x44L;
        // 8 is the value of View.GONE, used for the visitors badge.
        int viewDeltaGone = 8;
        String noText = null;
        boolean profileIsNull;
        boolean nobleIsNull;
        int nobleVisibility;
        Noble noble;
        String userId;
        if (profileDirty != 0L) {
            if (profile != null) {
                noble = profile.getNoble();
                userId = profile.getUserId();
            } else {
                noble = null;
                userId = null;
            }
            profileIsNull = profile == null;
            if (profileDirty != 0L) {
                if (profileIsNull) {
                    // With a non-null profile, 0x800 allows reading the user relation, 0x2000000
                    // the nickname and 0x20000000 the avatar url; a null profile gets defaults
                    // instead.
                    dirtyFlags = dirtyFlags | 0x1000L | 0x4000000L | 0x40000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x800L | 0x2000000L | 0x20000000L;
                }
            }
            boolean hasNoble = noble != null;
            nobleIsNull = noble == null;
            if ((dirtyFlags & 0x44L) != 0L) {
                // These bits depend only on whether noble exists; 0x8000000 later allows reading
                // the noble level.
                dirtyFlags |= hasNoble ? 0x400L : 0x200L;
            }
            if ((dirtyFlags & 0x44L) != 0L) {
                if (nobleIsNull) {
                    dirtyFlags |= 0x10000000L;
                } else {
                    dirtyFlags |= 0x8000000L;
                }
            }
            // The noble level view is shown whenever the profile has a Noble, whatever its level.
            nobleVisibility = hasNoble ? View.VISIBLE : View.GONE;
        } else {
            noble = null;
            userId = null;
            nobleVisibility = 0;
            profileIsNull = false;
            nobleIsNull = false;
        }

        OnClickListenerImpl nameClickerImpl;
        // The listener is rewrapped on nameClicker changes and full rebinds; in other passes the
        // local stays null, but nothing is written to userNo then.
        if ((dirtyFlags & 0x48L) != 0L && nameClicker != null) {
            OnClickListenerImpl listenerImpl = mNameClickerListener;
            if (listenerImpl == null) {
                listenerImpl = new OnClickListenerImpl();
                mNameClickerListener = listenerImpl;
            }
            // setValue returns null for a null listener, so userNo gets no click wrapper.
            nameClickerImpl = listenerImpl.setValue(nameClicker);
        } else {
            nameClickerImpl = null;
        }

        int newFansCount;
        boolean noNewFans;
        boolean tooManyNewFans;
        int viewCount;
        int viewDelta;
        boolean noViewDelta;
        boolean tooManyViewDelta;
        // The mask joins the non-null-relation branch bits, so this block is skipped when the
        // relation is null or was not changed.
        if ((dirtyFlags & 0x2028000a0000L) != 0L) {
            if ((dirtyFlags & 0x800080000L) != 0L) {
                if (relation != null) {
                    newFansCount = relation.getNewFansCount();
                } else {
                    newFansCount = 0;
                }
                noNewFans = (dirtyFlags & 0x80000L) != 0L && newFansCount == 0;
                long newFansFlags = dirtyFlags & 0x800000000L;
                if (newFansFlags != 0L) {
                    // Example: 1500 new fans is over 999, so the badge later shows 999; exactly
                    // 999 is shown as is.
                    tooManyNewFans = newFansCount > 999;
                    if (newFansFlags != 0L) {
                        dirtyFlags |= tooManyNewFans ? 0x1000000L : 0x800000L;
                    }
                } else {
                    tooManyNewFans = false;
                }
            } else {
                newFansCount = 0;
                noNewFans = false;
                tooManyNewFans = false;
            }
            // View count is read only when the relation is non-null; otherwise it is 0.
            viewCount = (dirtyFlags & 0x20000L) != 0L && relation != null ? relation.getViewCount() : 0;
            if ((dirtyFlags & 0x202000000000L) != 0L) {
                if (relation != null) {
                    viewDelta = relation.getViewDelta();
                } else {
                    viewDelta = 0;
                }
                noViewDelta = (dirtyFlags & 0x2000000000L) != 0L && viewDelta == 0;
                long viewDeltaFlags = dirtyFlags & 0x200000000000L;
                if (viewDeltaFlags != 0L) {
                    // Example: a delta of 150 is over 99 and is shown as 99; a delta of 0 hides
                    // the visitors badge instead.
                    tooManyViewDelta = viewDelta > 99;
                    if (viewDeltaFlags != 0L) {
                        dirtyFlags |= tooManyViewDelta ? 0x400000000L : 0x200000000L;
                    }
                } else {
                    tooManyViewDelta = false;
                }
            } else {
                viewDelta = 0;
                noViewDelta = false;
                tooManyViewDelta = false;
            }
        } else {
            viewDelta = 0;
            newFansCount = 0;
            noNewFans = false;
            viewCount = 0;
            noViewDelta = false;
            tooManyViewDelta = false;
            tooManyNewFans = false;
        }

        UserRelation userRelation;
        boolean userRelationIsNull;
        String nickname;
        String avatarUrl;
        // Runs only when a non-null profile set its branch bits.
        if ((dirtyFlags & 0x22000800L) != 0L) {
            if ((dirtyFlags & 0x2000000L) != 0L) {
                UserBase userBase;
                if (profile != null) {
                    userBase = profile.getUserBase();
                } else {
                    userBase = null;
                }
                if (userBase != null) {
                    nickname = userBase.getNickname();
                } else {
                    nickname = null;
                }
            } else {
                nickname = null;
            }
            avatarUrl = (dirtyFlags & 0x20000000L) != 0L && profile != null ? profile.getAvatarImgUrl() : null;
            if ((dirtyFlags & 0x800L) != 0L) {
                if (profile != null) {
                    userRelation = profile.getUserRelation();
                } else {
                    userRelation = null;
                }
                userRelationIsNull = userRelation == null;
            } else {
                userRelation = null;
                userRelationIsNull = false;
            }
        } else {
            nickname = null;
            avatarUrl = null;
            userRelation = null;
            userRelationIsNull = false;
        }

        // True when the profile's Noble reports level 0; a null Noble is folded in below.
        boolean noNobleLevel = (dirtyFlags & 0x8000000L) != 0L && (noble != null ? noble.getLevel() : 0) == 0;

        long profileFlags = dirtyFlags & 0x44L;
        int userLevelVisibility;
        if (profileFlags != 0L) {
            // A null profile turns nickname and avatar url into empty strings and treats the user
            // relation as missing.
            if (profileIsNull) {
                userRelationIsNull = true;
            }
            if (profileIsNull) {
                nickname = "";
            }
            if (nobleIsNull) {
                noNobleLevel = true;
            }
            if (profileIsNull) {
                avatarUrl = "";
            }
            if (profileFlags != 0L) {
                // Branch bits for the counts: 0x80, 0x8000 and 0x80000000000 allow reading friend,
                // fans and follow counts; the other set leads to empty texts.
                if (userRelationIsNull) {
                    dirtyFlags = dirtyFlags | 0x100L | 0x10000L | 0x100000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x80L | 0x8000L | 0x80000000000L;
                }
            }
            if ((dirtyFlags & 0x44L) != 0L) {
                if (noNobleLevel) {
                    dirtyFlags = dirtyFlags | 0x400000L | 0x40000000000L;
                } else {
                    dirtyFlags = dirtyFlags | 0x200000L | 0x20000000000L;
                }
            }
            // The user level view and the noble level are exclusive. Example: noble level 3 hides
            // the user level view, while a missing Noble or level 0 shows it.
            userLevelVisibility = noNobleLevel ? View.VISIBLE : View.GONE;
        } else {
            nickname = null;
            avatarUrl = null;
            userRelationIsNull = false;
            noNobleLevel = false;
            userLevelVisibility = 0;
        }

        long relationFlags = dirtyFlags & 0x42L;
        int newFansVisibility;
        String viewCountText;
        int viewDeltaVisibility;
        if (relationFlags != 0L) {
            // A null relation gives a view count of 0 and hides both the new-fans and visitors
            // badges.
            if (relationIsNull) {
                viewCount = 0;
            }
            if (relationIsNull) {
                noNewFans = true;
            }
            if (relationIsNull) {
                noViewDelta = true;
            }
            if (relationFlags != 0L) {
                dirtyFlags |= noNewFans ? 0x4000L : 0x2000L;
            }
            if ((dirtyFlags & 0x42L) != 0L) {
                dirtyFlags |= noViewDelta ? 0x10000000000L : 0x8000000000L;
            }
            // The view count text is computed from viewCount, which is 0 when the relation is
            // null.
            viewCountText = CompactNumber.format(viewCount);
            newFansVisibility = noNewFans ? View.GONE : View.VISIBLE;
            // 0 is View.VISIBLE; the badge hides only when the delta is 0 or the relation is null.
            viewDeltaVisibility = !noViewDelta ? 0 : viewDeltaGone;
        } else {
            viewCountText = null;
            newFansVisibility = 0;
            viewDeltaVisibility = 0;
        }

        // This bit is set only for a non-null relation, so otherwise the count is zeroed; the text
        // below also uses 0 for a null relation.
        if ((dirtyFlags & 0x800000000L) != 0L) {
            if (tooManyNewFans) {
                newFansCount = 999;
            }
        } else {
            newFansCount = 0;
        }

        String followCountText;
        boolean tooManyFans;
        int fansCount;
        String friendCountText;
        int level;
        // Level is read only when there is no noble level, and counts only when the profile's user
        // relation exists.
        if ((dirtyFlags & 0x80000408080L) != 0L) {
            if ((dirtyFlags & 0x400000L) != 0L) {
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
            if ((dirtyFlags & 0x80000008080L) != 0L) {
                if (profile != null) {
                    // Reloads the user relation from the profile, since the earlier read happened
                    // only under bit 0x800.
                    userRelation = profile.getUserRelation();
                }
                followCountText = (dirtyFlags & 0x80000000000L) != 0L
                        ? String.valueOf(userRelation != null ? userRelation.getFollowCount() : 0) : null;
                long fansFlags = dirtyFlags & 0x8000L;
                if (fansFlags != 0L) {
                    if (userRelation != null) {
                        fansCount = userRelation.getFansCount();
                    } else {
                        fansCount = 0;
                    }
                    // Fans use the same 999 limit as new fans; 1200 fans are shown as 999.
                    tooManyFans = fansCount > 999;
                    if (fansFlags != 0L) {
                        dirtyFlags |= tooManyFans ? 0x100000000L : 0x80000000L;
                    }
                } else {
                    fansCount = 0;
                    tooManyFans = false;
                }
                friendCountText = (dirtyFlags & 0x80L) != 0L
                        ? String.valueOf(userRelation != null ? userRelation.getFriendCount() : 0) : null;
            } else {
                followCountText = null;
                friendCountText = null;
                fansCount = 0;
                tooManyFans = false;
            }
        } else {
            followCountText = null;
            friendCountText = null;
            fansCount = 0;
            tooManyFans = false;
            level = 0;
        }

        String viewDeltaText;
        if ((dirtyFlags & 0x200000000000L) != 0L) {
            // Example: a delta of 42 puts "42" into the profile_plus format string; a delta of 150
            // puts in "99".
            String viewDeltaValue = String.valueOf(tooManyViewDelta ? 99 : viewDelta);
            viewDeltaText = String.format(visitorsView.getResources().getString(Strings.profile_plus), viewDeltaValue);
        } else {
            viewDeltaText = null;
        }

        long profileBindFlags = dirtyFlags & 0x44L;
        if (profileBindFlags != 0L) {
            // A missing user relation blanks the friend and follow texts rather than showing 0.
            if (userRelationIsNull) {
                friendCountText = "";
            }
            // With a noble level present, the user level is forced to 0 while its view is hidden.
            if (!noNobleLevel) {
                level = 0;
            }
            if (userRelationIsNull) {
                followCountText = "";
            }
        } else {
            followCountText = null;
            friendCountText = null;
            level = 0;
        }

        long relationBindFlags = dirtyFlags & 0x42L;
        String newFansText;
        String visitorsText;
        if (relationBindFlags != 0L) {
            // A null relation gives an empty visitors text and "0" new fans.
            visitorsText = relationIsNull ? "" : viewDeltaText;
            newFansText = String.valueOf(relationIsNull ? 0 : newFansCount);
        } else {
            visitorsText = null;
            newFansText = null;
        }
        String fansCountValue = (dirtyFlags & 0x8000L) != 0L ? String.valueOf(tooManyFans ? 999 : fansCount) : null;
        // Fans text is empty for a missing user relation; outside the profile group it is null and
        // not written.
        String fansCountText = profileBindFlags != 0L ? userRelationIsNull ? "" : fansCountValue : noText;

        // 0x50 is avatarClicker or full rebind; the avatar and its layout share one listener.
        if ((dirtyFlags & 0x50L) != 0L) {
            avatar.setOnClickListener(avatarClicker);
            avatarLayout.setOnClickListener(avatarClicker);
        }
        // Every profile-derived view is written together whenever the profile or a full rebind is
        // pending.
        if (profileBindFlags != 0L) {
            BindingAdapters.setAvatar(avatar, avatarUrl);
            TextViewBindingAdapter.setText(fansCountView, fansCountText);
            TextViewBindingAdapter.setText(followCountView, followCountText);
            TextViewBindingAdapter.setText(nicknameView, nickname);
            nobleLevelView.setVisibility(nobleVisibility);
            NobleBindingAdapters.setNobleLevel(nobleLevelView, noble);
            NobleBindingAdapters.setUserId(nobleLevelView, userId);
            TextViewBindingAdapter.setText(friendCountView, friendCountText);
            UserLevelBindings.setUserLevel(userLevelView, level);
            userLevelView.setVisibility(userLevelVisibility);
        }
        // 0x60 is followClicker or full rebind.
        if ((0x60L & dirtyFlags) != 0L) {
            genderIcon.setOnClickListener(followClicker);
        }
        // Runs only on a full rebind: this styling takes no variable input, so it is not reapplied
        // on ordinary updates.
        if ((0x40L & dirtyFlags) != 0L) {
            IconBindingAdapters.setIconRippleBackground(genderIcon, 0);
            Guideline guideline = this.statusBarGuide;
            // Places the guideline at the status bar height measured through the guideline itself,
            // pushing header content below the bar.
            BindingAdapters.setGuideBegin(guideline, StatusBarUtils.getStatusBarHeightByView(guideline));
            TextView newFans = this.newFansView;
            int strokeColorRes = Colors.white;
            // The new-fans and visitors badges get the same look: an a1 fill with a 1.0F white
            // stroke, passed to setCommonBackground with 8.0F.
            StrokeSpec newFansStroke = ShapeDsl.stroke(ViewDataBinding.getColorFromResource(newFans, strokeColorRes), 1.0F);
            TextView newFansFill = this.newFansView;
            int fillColorRes = Colors.a1;
            BindingUtils.setCommonBackground(newFans,
                    GradientBuilder.solid(ViewDataBinding.getColorFromResource(newFansFill, fillColorRes)).withStroke(newFansStroke), 8.0F);
            TextView visitors = visitorsView;
            BindingUtils.setCommonBackground(visitors,
                    GradientBuilder.solid(ViewDataBinding.getColorFromResource(visitorsView, fillColorRes))
                    .withStroke(ShapeDsl.stroke(ViewDataBinding.getColorFromResource(visitors, strokeColorRes), 1.0F)), 8.0F);
        }
        // 0x41 is chatClicker or full rebind; all four count layouts share that one listener.
        if ((0x41L & dirtyFlags) != 0L) {
            followLayout.setOnClickListener(chatClicker);
            friendsLayout.setOnClickListener(chatClicker);
            this.followingLayout.setOnClickListener(chatClicker);
            followersLayout.setOnClickListener(chatClicker);
        }
        // Written only when the relation or a full rebind is pending, so profile-only changes
        // leave these views alone.
        if (relationBindFlags != 0L) {
            TextViewBindingAdapter.setText(this.newFansView, newFansText);
            this.newFansView.setVisibility(newFansVisibility);
            TextViewBindingAdapter.setText(viewCountView, viewCountText);
            TextViewBindingAdapter.setText(visitorsView, visitorsText);
            visitorsView.setVisibility(viewDeltaVisibility);
        }
        // Attached through debounceClickListener; a null wrapper is passed when nameClicker is
        // null.
        if ((dirtyFlags & 0x48L) != 0L) {
            ViewKtxKt.debounceClickListener(userNo, nameClickerImpl);
        }
    }

    // Forwards clicks to the listener last set; setValue returns null for a null listener.
    public static class OnClickListenerImpl implements View.OnClickListener {
        private View.OnClickListener value;

        /**
         * Called on every nameClicker bind, so the single wrapper attached to userNo always points
         * at the latest listener.
         */
        public OnClickListenerImpl setValue(View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            // Delegates to the held listener.
            value.onClick(view);
        }
    }

}
