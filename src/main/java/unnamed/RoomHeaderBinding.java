/*
 * Binds a room header view group to three view models, a click listener and a title string.
 * Setters and LiveData callbacks only set bits in dirtyFlags and request a rebind. executeBindings
 * takes a snapshot of the bits and computes values for each dirty group of inputs. It adds extra
 * bits for the branches it takes, which gate later reads, and then writes views only where the
 * matching mask is set. The LiveData it reads are registered under local ids 0 to 5, and
 * onFieldChange routes those ids back to the per-field handlers, which mark the field's bit.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.user.i.meta.Profile;
import com.netease.cloudmusic.live.demo.databinding.LiveRoomHeaderBinding;
import com.netease.cloudmusic.live.demo.header.vm.JoinTeamViewModel;
import com.netease.cloudmusic.live.demo.room.detail.RankUserInfo;
import com.netease.cloudmusic.live.demo.room.detail.RoomAuthority;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetail;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;
import com.netease.cloudmusic.live.demo.room.detail.RoomInfo;
import com.netease.cloudmusic.live.demo.room.detail.RoomRelation;
import com.netease.cloudmusic.live.demo.sync.vm.SyncViewModel;
import com.netease.cloudmusic.ui.button.CustomButton;
import com.netease.cloudmusic.ui.button.CustomLoadingButton;
import com.netease.cloudmusic.utils.BindingUtils;

import java.util.List;

public class RoomHeaderBinding extends LiveRoomHeaderBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    /**
     * Bit layout: 0x1 to 0x20 are LiveData fields 0 to 5, 0x40 the header model, 0x80 the detail
     * model, 0x100 the sync model, 0x200 the click listener, 0x400 the title and 0x800 a full
     * rebind. Higher bits are set only inside executeBindings to record which way a derived
     * condition went.
     */
    private long dirtyFlags;

    static {
        // With no id table, every bound view is located by its tag across the root views.
        viewIdMap = null;
        includedLayouts = null;
    }

    public RoomHeaderBinding(
            @Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // 17 sizes the bindings array. Slots 0 to 16 are cast to the superclass's view fields in
        // the private constructor.
        this(
                bindingComponent,
                roots,
                ViewDataBinding.mapBindings(
                        bindingComponent, roots, 17, includedLayouts, viewIdMap));
    }

    private RoomHeaderBinding(
            DataBindingComponent bindingComponent, View[] roots,
            Object[] bindings) {
        super(
                bindingComponent, roots[0], 6, (Barrier) bindings[6],
                (View) bindings[0], (AvatarImage) bindings[2],
                (Space) bindings[9], (ImageView) bindings[7],
                (Space) bindings[16], (ImageView) bindings[10],
                (ImageView) bindings[11], (CustomLoadingButton) bindings[8],
                (TextView) bindings[4], (AvatarImage) bindings[13],
                (AvatarImage) bindings[14], (AvatarImage) bindings[15],
                (LinearLayoutCompat) bindings[12], (Space) bindings[1],
                (Barrier) bindings[5], (TextView) bindings[3]);
        // The -1 is replaced by invalidateAll's 0x800. Every mask in executeBindings contains that
        // bit, so the first pass computes and writes everything.
        this.dirtyFlags = -1;
        this.barrier.setTag(null);
        this.divider.setTag(null);
        this.avatar.setTag(null);
        this.spacerTop.setTag(null);
        this.iconTop.setTag(null);
        this.spacerBottom.setTag(null);
        this.iconLeft.setTag(null);
        this.iconRight.setTag(null);
        this.actionButton.setTag(null);
        this.label.setTag(null);
        this.avatarOne.setTag(null);
        this.avatarTwo.setTag(null);
        this.avatarThree.setTag(null);
        this.row.setTag(null);
        this.spacerEnd.setTag(null);
        this.endBarrier.setTag(null);
        this.countText.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    /**
     * Handles local field 4, the LiveData from the header model's getJoinedLiveData. Only a
     * whole-value change (_all) sets bit 0x10 and returns true; any other field id reports no
     * change.
     */
    private boolean onCanFollowChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 5, the sync model's getFirePowerLive value, maps to bit 0x20, which drives the
     * label group (mask 0x920).
     */
    private boolean onTimestampChanged(LiveData<Long> liveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 3, the ranked user list, maps to bit 0x8, which drives the three rank avatars
     * (mask 0xd08).
     */
    private boolean onRankListChanged(LiveData<List<RankUserInfo>> liveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 1, the detail model's getRoomOpen value, maps to bit 0x2, which affects the top
     * icon's visibility and the top spacing.
     */
    private boolean onSwitchChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 2, the detail model's isFamilyRoom value, maps to bit 0x4, which affects the
     * action button and the top spacing.
     */
    private boolean onOwnerFlagChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local field 0, the room detail LiveData, maps to bit 0x1, which drives the avatar, the
     * follow icon and the slogan text.
     */
    private boolean onRoomDetailChanged(LiveData<RoomDetail> liveData, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Each setter stores the value, sets its own bit under the lock, notifies property observers
     * and schedules a rebind. Here 0x200 appears only in mask 0xa00, so only the click listeners
     * are rewired.
     */
    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BindingIds.clickListener);
        super.requestRebind();
    }

    /**
     * 0x40 is part of mask 0x8d4, so a new header model re-evaluates only the action button's
     * visibility.
     */
    @Override
    public void setHeaderState(@Nullable JoinTeamViewModel HeaderState) {
        this.mHeaderState = HeaderState;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingIds.headerViewModel);
        super.requestRebind();
    }

    /**
     * 0x400 is in mask 0xd08 because the title is used as the fallback URL for missing rank
     * avatars.
     */
    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BindingIds.title);
        super.requestRebind();
    }

    /**
     * 0x100 is in both the rank list mask 0xd08 and the label mask 0x920.
     */
    @Override
    public void setSyncState(@Nullable SyncViewModel syncState) {
        this.mSyncState = syncState;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BindingIds.syncViewModel);
        super.requestRebind();
    }

    /**
     * 0x80 appears in every room-detail mask (0x881, 0x882, 0x886 and 0x8d4), so swapping the
     * detail model recomputes all of them and re-registers their LiveData.
     */
    @Override
    public void setDetailState(@Nullable RoomDetailViewModel detailState) {
        this.mDetailState = detailState;
        synchronized (this) {
            dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingIds.roomDetailViewModel);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Takes the pending bits and clears them under the lock. Changes that arrive during the
        // pass set new bits and trigger a later rebind.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        JoinTeamViewModel HeaderState = this.mHeaderState;
        RoomDetailViewModel DetailState = this.mDetailState;
        SyncViewModel SyncState = this.mSyncState;
        View.OnClickListener clickListener = this.mClickListener;
        String title = this.mTitle;

        RoomDetail roomDetailGet;
        String icon;
        boolean iconEmpty;
        Drawable followDrawable;
        int iconTopVisibility;
        boolean roomClosed;
        boolean privacyRoom;
        String slogan;
        Boolean privacyRoomValue;
        LiveData<Boolean> DetailPrivacyRoomLive;
        // 0x8d7 is the union of the detail-model groups below. When none of them is dirty, their
        // locals get defaults that no later write uses, since each write is guarded by the same
        // mask.
        if ((dirtyFlags & 0x8d7L) != 0L) {
            if ((dirtyFlags & 0x881L) != 0L) {
                LiveData<RoomDetail> roomDetailSource = null;
                if (DetailState != null) {
                    // read DetailState.roomDetail
                    roomDetailSource = DetailState.getRoomInfo();
                }
                // Points field 0 at the current LiveData, replacing any earlier registration, so
                // later value changes arrive in onRoomDetailChanged.
                updateLiveDataRegistration(0, roomDetailSource);

                roomDetailGet = null;
                if (roomDetailSource != null) {
                    // read DetailState.roomDetail.getValue()
                    roomDetailGet = roomDetailSource.getValue();
                }

                RoomInfo roomDetailRoomInfo = null;
                RoomRelation roomDetailRelation = null;
                if (roomDetailGet != null) {
                    // read DetailState.roomDetail.getValue().roomInfo
                    roomDetailRoomInfo = roomDetailGet.getRoomInfo();
                    // read DetailState.roomDetail.getValue().relation
                    roomDetailRelation = roomDetailGet.getRelation();
                }

                icon = null;
                slogan = null;
                if (roomDetailRoomInfo != null) {
                    // read DetailState.roomDetail.getValue().roomInfo.icon
                    icon = roomDetailRoomInfo.getIcon();
                    // read DetailState.roomDetail.getValue().roomInfo.slogan
                    slogan = roomDetailRoomInfo.getSlogan();
                }

                RoomAuthority roomDetailRelationRoomUserStatus = null;
                if (roomDetailRelation != null) {
                    // read DetailState.roomDetail.getValue().relation.roomUserStatus
                    roomDetailRelationRoomUserStatus = roomDetailRelation.getRoomUserStatus();
                }

                // read TextUtils.isEmpty(DetailState.roomDetail.getValue().roomInfo.icon)
                iconEmpty = TextUtils.isEmpty(icon);
                // 0x80000 records an empty room icon and later triggers the creator-avatar lookup.
                // 0x40000 records that the room icon itself is used.
                if ((dirtyFlags & 0x881L) != 0L) {
                    if (iconEmpty) {
                        dirtyFlags |= 0x80000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                    }
                }

                boolean collectRoomOwner = false;
                if (roomDetailRelationRoomUserStatus != null) {
                    // read DetailState.roomDetail.getValue().relation.roomUserStatus.collectRoomOwner
                    collectRoomOwner = roomDetailRelationRoomUserStatus.getCollectRoomOwner();
                }
                // These bits record the follow state. The drawable below is still chosen directly
                // from collectRoomOwner.
                if ((dirtyFlags & 0x881L) != 0L) {
                    if (collectRoomOwner) {
                        dirtyFlags |= 0x80000000L;
                    } else {
                        dirtyFlags |= 0x40000000L;
                    }
                }

                // A missing detail, relation or status leaves collectRoomOwner false, which gives
                // the icon_follow drawable.
                if (collectRoomOwner) {
                    followDrawable = AppCompatResources.getDrawable(iconTop.getContext(), DrawableResources5.icon_followed);
                } else {
                    followDrawable = AppCompatResources.getDrawable(iconTop.getContext(), DrawableResources5.icon_follow);
                }
            } else {
                iconEmpty = false;
                followDrawable = null;
                roomDetailGet = null;
                slogan = null;
                icon = null;
            }

            if ((dirtyFlags & 0x886L) != 0L) {
                LiveData<Boolean> DetailRoomOpenLive = null;
                if (DetailState != null) {
                    // read DetailState.roomOpenLive
                    DetailRoomOpenLive = DetailState.getRoomOpen();
                }
                // Field 1 must be registered here so that toggling the open state re-runs this
                // group through bit 0x2.
                updateLiveDataRegistration(1, DetailRoomOpenLive);

                // read ViewDataBinding.safeUnbox(DetailState.roomOpenLive.getValue())
                boolean roomOpen = ViewDataBinding.safeUnbox(DetailRoomOpenLive != null ? DetailRoomOpenLive.getValue() : null);
                if ((dirtyFlags & 0x882L) != 0L) {
                    if (roomOpen) {
                        dirtyFlags |= 0x8000L;
                    } else {
                        dirtyFlags |= 0x4000L;
                    }
                }
                // The top icon is hidden whenever the room is not open.
                iconTopVisibility = (dirtyFlags & 0x882L) != 0L && !roomOpen ? View.GONE : View.VISIBLE;
                // A null or absent open value unboxes to false, so an unknown state counts as
                // closed. The 0x8000000 bit then triggers the privacy read that decides the top
                // spacing.
                roomClosed = !roomOpen;
                if ((dirtyFlags & 0x886L) != 0L) {
                    if (roomClosed) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
            } else {
                roomClosed = false;
                iconTopVisibility = 0;
            }

            // Privacy is read here for the action-button group (mask 0x8d4), which also needs bit
            // 0x4 and the header model.
            if ((dirtyFlags & 0x8d4L) != 0L) {
                if (DetailState != null) {
                    // read DetailState.privacyRoomLive
                    DetailPrivacyRoomLive = DetailState.isFamilyRoom();
                } else {
                    DetailPrivacyRoomLive = null;
                }
                updateLiveDataRegistration(2, DetailPrivacyRoomLive);

                if (DetailPrivacyRoomLive != null) {
                    // read DetailState.privacyRoomLive.getValue()
                    privacyRoomValue = DetailPrivacyRoomLive.getValue();
                } else {
                    privacyRoomValue = null;
                }

                // A null privacy value unboxes to false, so it is treated as not private.
                privacyRoom = ViewDataBinding.safeUnbox(privacyRoomValue);
                if ((dirtyFlags & 0x8d4L) != 0L) {
                    // 0x2000000 marks a private room and makes the joined state get read further
                    // down. 0x1000000 means that read is skipped.
                    if (privacyRoom) {
                        dirtyFlags |= 0x2000000L;
                    } else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
            } else {
                DetailPrivacyRoomLive = null;
                privacyRoomValue = null;
                privacyRoom = false;
            }
        } else {
            followDrawable = null;
            roomDetailGet = null;
            DetailPrivacyRoomLive = null;
            privacyRoomValue = null;
            roomClosed = false;
            iconTopVisibility = 0;
            icon = null;
            iconEmpty = false;
            privacyRoom = false;
            slogan = null;
        }

        RankUserInfo valueInt0;
        RankUserInfo valueInt2;
        RankUserInfo valueInt1;
        boolean firstMissing;
        boolean thirdMissing;
        boolean secondMissing;
        long charmValue;
        // 0xd28 is the union of the rank list group (0xd08) and the label group (0x920), both read
        // from the sync model.
        if ((dirtyFlags & 0xd28L) != 0L) {
            if ((dirtyFlags & 0xd08L) != 0L) {
                LiveData<List<RankUserInfo>> rankListLive = null;
                if (SyncState != null) {
                    // read SyncState.rankList
                    rankListLive = SyncState.getRankListLive();
                }
                updateLiveDataRegistration(3, rankListLive);

                List<RankUserInfo> value = null;
                if (rankListLive != null) {
                    // read SyncState.rankList.getValue()
                    value = rankListLive.getValue();
                }

                // getFromList returns null for an index past the end. A two-entry list therefore
                // leaves valueInt2 null.
                if (value != null) {
                    valueInt0 = ViewDataBinding.getFromList(value, 0);
                    valueInt2 = ViewDataBinding.getFromList(value, 2);
                    valueInt1 = ViewDataBinding.getFromList(value, 1);
                } else {
                    valueInt1 = null;
                    valueInt0 = null;
                    valueInt2 = null;
                }

                // A slot counts as missing whether the list is too short, null, or holds a null
                // element.
                firstMissing = valueInt0 == null;
                thirdMissing = valueInt2 == null;
                secondMissing = valueInt1 == null;
                // 0x10000, 0x1000 and 0x400000 mark present first, third and second entries and
                // gate the avatar URL reads below. 0x20000, 0x2000 and 0x800000 mark those entries
                // missing.
                if ((dirtyFlags & 0xd08L) != 0L) {
                    if (firstMissing) {
                        dirtyFlags |= 0x20000L;
                    } else {
                        dirtyFlags |= 0x10000L;
                    }
                }
                if ((dirtyFlags & 0xd08L) != 0L) {
                    if (thirdMissing) {
                        dirtyFlags |= 0x2000L;
                    } else {
                        dirtyFlags |= 0x1000L;
                    }
                }
                if ((dirtyFlags & 0xd08L) != 0L) {
                    if (secondMissing) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
            } else {
                valueInt1 = null;
                firstMissing = false;
                valueInt0 = null;
                valueInt2 = null;
                thirdMissing = false;
                secondMissing = false;
            }

            if ((dirtyFlags & 0x920L) != 0L) {
                LiveData<Long> SyncCharmValue = null;
                if (SyncState != null) {
                    // read SyncState.charmValue
                    SyncCharmValue = SyncState.getFirePowerLive();
                }
                // Field 5 tracks the value shown on the label. A null value unboxes to 0 in the
                // next step.
                updateLiveDataRegistration(5, SyncCharmValue);

                // read ViewDataBinding.safeUnbox(SyncState.charmValue.getValue())
                charmValue = ViewDataBinding.safeUnbox(SyncCharmValue != null ? SyncCharmValue.getValue() : null);
            } else {
                charmValue = 0L;
            }
        } else {
            valueInt1 = null;
            firstMissing = false;
            charmValue = 0L;
            valueInt0 = null;
            valueInt2 = null;
            thirdMissing = false;
            secondMissing = false;
        }

        // Reads a URL only when that entry's presence bit was set in this pass, so a missing entry
        // is never dereferenced.
        String valueInt2AvatarImgUrl = (dirtyFlags & 0x1000L) != 0L && valueInt2 != null ? valueInt2.getAvatarImgUrl() : null;
        String valueInt0AvatarImgUrl = (dirtyFlags & 0x10000L) != 0L && valueInt0 != null ? valueInt0.getAvatarImgUrl() : null;

        boolean notPrivacy;
        // Privacy is read here only for a closed room (bit 0x8000000). Otherwise notPrivacy stays
        // false and the top spacing stays 0.
        if ((dirtyFlags & 0x8000000L) != 0L) {
            if (DetailState != null) {
                // read DetailState.privacyRoomLive
                DetailPrivacyRoomLive = DetailState.isFamilyRoom();
            }
            updateLiveDataRegistration(2, DetailPrivacyRoomLive);

            // read ViewDataBinding.safeUnbox(DetailState.privacyRoomLive.getValue())
            privacyRoom = ViewDataBinding.safeUnbox(DetailPrivacyRoomLive != null ? DetailPrivacyRoomLive.getValue() : privacyRoomValue);
            if ((dirtyFlags & 0x8d4L) != 0L) {
                if (privacyRoom) {
                    dirtyFlags |= 0x2000000L;
                } else {
                    dirtyFlags |= 0x1000000L;
                }
            }
            notPrivacy = !privacyRoom;
        } else {
            notPrivacy = false;
        }

        String RoomDetailCreatorAvatarImgUrl;
        // The creator's avatar is read only when the room icon was empty (bit 0x80000).
        if ((dirtyFlags & 0x80000L) != 0L) {
            Profile roomDetailCreator = null;
            if (roomDetailGet != null) {
                // read DetailState.roomDetail.getValue().creator
                roomDetailCreator = roomDetailGet.getCreator();
            }

            if (roomDetailCreator != null) {
                // read DetailState.roomDetail.getValue().creator.avatarImgUrl
                RoomDetailCreatorAvatarImgUrl = roomDetailCreator.getAvatarImgUrl();
            } else {
                RoomDetailCreatorAvatarImgUrl = null;
            }
        } else {
            RoomDetailCreatorAvatarImgUrl = null;
        }

        String valueInt1AvatarImgUrl = (dirtyFlags & 0x400000L) != 0L && valueInt1 != null ? valueInt1.getAvatarImgUrl() : null;

        // a missing rank entry falls back to the title
        String firstAvatarUrl;
        String secondAvatarUrl;
        String thirdAvatarUrl;
        // Example: with the rank list [a, b], the first two avatars get the URLs of a and b and
        // the third gets the title string. With a null list, all three get the title.
        if ((dirtyFlags & 0xd08L) != 0L) {
            thirdAvatarUrl = thirdMissing ? title : valueInt2AvatarImgUrl;
            firstAvatarUrl = firstMissing ? title : valueInt0AvatarImgUrl;
            secondAvatarUrl = secondMissing ? title : valueInt1AvatarImgUrl;
        } else {
            firstAvatarUrl = null;
            thirdAvatarUrl = null;
            secondAvatarUrl = null;
        }

        // read TextUtils.isEmpty(DetailState.roomDetail.getValue().roomInfo.icon) ? DetailState.roomDetail.getValue().creator.avatarImgUrl : DetailState.roomDetail.getValue().roomInfo.icon
        String icon1 = (dirtyFlags & 0x881L) != 0L ? (iconEmpty ? RoomDetailCreatorAvatarImgUrl : icon) : null;

        int topSpaceHeight;
        if ((dirtyFlags & 0x886L) != 0L) {
            // topSpaceHeight is 14 only for a room that is closed and not private. An open room
            // gives 0, and so does a closed private room.
            if (!roomClosed) {
                notPrivacy = false;
            }
            if ((dirtyFlags & 0x886L) != 0L) {
                if (notPrivacy) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
            if (notPrivacy) {
                topSpaceHeight = 14;
            } else {
                topSpaceHeight = 0;
            }
        } else {
            topSpaceHeight = 0;
        }

        boolean notJoined;
        // The joined state is read only for a private room (bit 0x2000000), and field 4 is
        // registered only then. An unknown value unboxes to false and so counts as not joined.
        if ((dirtyFlags & 0x2000000L) != 0L) {
            LiveData<Boolean> headerStateJoinedLiveData = null;
            if (HeaderState != null) {
                // read HeaderState.joinedLiveData
                headerStateJoinedLiveData = HeaderState.getJoinedLiveData();
            }
            updateLiveDataRegistration(4, headerStateJoinedLiveData);

            notJoined = !ViewDataBinding.safeUnbox(headerStateJoinedLiveData != null ? headerStateJoinedLiveData.getValue() : null);
        } else {
            notJoined = false;
        }

        int actionButtonVisibility;
        // Example: a private room that is not joined gives VISIBLE. A private room that is joined,
        // or a room that is not private, gives GONE.
        if ((dirtyFlags & 0x8d4L) != 0L) {
            if (!privacyRoom) {
                notJoined = false;
            }
            if ((dirtyFlags & 0x8d4L) != 0L) {
                if (notJoined) {
                    dirtyFlags |= 0x20000000L;
                } else {
                    dirtyFlags |= 0x10000000L;
                }
            }
            if (!notJoined) {
                actionButtonVisibility = View.GONE;
            } else {
                actionButtonVisibility = View.VISIBLE;
            }
        } else {
            actionButtonVisibility = 0;
        }

        // The same listener goes to all nine clickable views, and a null listener clears them all.
        if ((dirtyFlags & 0xa00L) != 0L) {
            this.divider.setOnClickListener(clickListener);
            avatar.setOnClickListener(clickListener);
            iconTop.setOnClickListener(clickListener);
            this.iconLeft.setOnClickListener(clickListener);
            this.iconRight.setOnClickListener(clickListener);
            this.actionButton.setOnClickListener(clickListener);
            label.setOnClickListener(clickListener);
            row.setOnClickListener(clickListener);
            countText.setOnClickListener(clickListener);
        }
        // Static styling (the background, the press drawables and the button colors) depends on no
        // input, so it runs only on a full rebind: the first pass or after invalidateAll.
        if ((dirtyFlags & 0x800L) != 0L) {
            View divider = this.divider;
            BindingUtils.setCommonBackground(divider, ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(divider, ColorResources4.black_30)), 20.0F);
            ImageView iconLeft = this.iconLeft;
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setPressDrawable(iconLeft,
                    AppCompatResources.getDrawable(iconLeft.getContext(), DrawableResources5.icon_more), null);
            ImageView iconRight = this.iconRight;
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setPressDrawable(iconRight,
                    AppCompatResources.getDrawable(iconRight.getContext(), DrawableResources5.icon_share), null);
            CustomButton normalButton = this.actionButton;
            normalButton.setNormalBackgroundColor(ViewDataBinding.getColorFromResource(normalButton, ColorResources4.theme_100));
            CustomButton pressButton = this.actionButton;
            pressButton.setPressBackgroundColor(ViewDataBinding.getColorFromResource(pressButton, ColorResources4.theme_50));
        }
        // The avatar, follow icon and slogan text share the room-detail group, so they refresh
        // together when the detail model or field 0 changes.
        if ((dirtyFlags & 0x881L) != 0L) {
            com.netease.appcommon.ui.BindingAdapters.setAvatarUrl(avatar, icon1);
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setPressDrawable(iconTop, followDrawable, null);
            TextViewBindingAdapter.setText(countText, slogan);
        }
        if ((dirtyFlags & 0x886L) != 0L) {
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setLayoutHeight(spacerTop, topSpaceHeight);
        }
        if ((dirtyFlags & 0x882L) != 0L) {
            iconTop.setVisibility(iconTopVisibility);
        }
        if ((dirtyFlags & 0x8d4L) != 0L) {
            this.actionButton.setVisibility(actionButtonVisibility);
        }
        // Runs when the sync model, field 5 or a full rebind is pending, passing 0 when no value
        // is available.
        if ((dirtyFlags & 0x920L) != 0L) {
            CharmBindingAdapter.setCharmValue(label, charmValue);
        }
        if ((dirtyFlags & 0xd08L) != 0L) {
            com.netease.appcommon.ui.BindingAdapters.setAvatarUrl(avatarOne, firstAvatarUrl);
            com.netease.appcommon.ui.BindingAdapters.setAvatarUrl(this.avatarTwo, secondAvatarUrl);
            com.netease.appcommon.ui.BindingAdapters.setAvatarUrl(avatarThree, thirdAvatarUrl);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x800 is enough, because every mask in executeBindings includes it.
            dirtyFlags = 0x800L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids match the updateLiveDataRegistration calls: 0 room detail, 1 open state, 2
        // privacy, 3 rank list, 4 joined, 5 label value. An unknown id reports no change.
        switch (localFieldId) {
            case 0:
                return onRoomDetailChanged((LiveData<RoomDetail>) object, fieldId);
            case 1:
                return onSwitchChanged((LiveData<Boolean>) object, fieldId);
            case 2:
                return onOwnerFlagChanged((LiveData<Boolean>) object, fieldId);
            case 3:
                return onRankListChanged((LiveData<List<RankUserInfo>>) object, fieldId);
            case 4:
                return onCanFollowChanged((LiveData<Boolean>) object, fieldId);
            case 5:
                return onTimestampChanged((LiveData<Long>) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each known id goes through its typed setter, so a variable set by id marks the same bits
        // as a direct call. An unknown id returns false.
        if (BindingIds.headerViewModel == variableId) {
            setHeaderState((JoinTeamViewModel) variable);
        } else if (BindingIds.roomDetailViewModel == variableId) {
            setDetailState((RoomDetailViewModel) variable);
        } else if (BindingIds.syncViewModel == variableId) {
            setSyncState((SyncViewModel) variable);
        } else if (BindingIds.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (BindingIds.title == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
