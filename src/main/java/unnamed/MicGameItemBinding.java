/*
 * Binds one seat item from a LiveRoomViewModel plus a scale and a click listener. The seat has an
 * avatar, an empty badge, a mic icon and a background image. Setters and observable callbacks only
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes those bits and
 * registers listeners on the current observables. It derives visibilities from the count, muted
 * and scale values, and then writes only the views whose inputs changed. Derived conditions are
 * tracked as extra local bits, so a later step can reread an observable that an earlier step
 * skipped.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.cloudmusic.live.demo.databinding.UserAvatarItemBinding;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public class MicGameItemBinding extends UserAvatarItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    @NonNull
    private final ImageView micImage;

    /**
     * Pending-change bits: 0x1 getMicSeats value, 0x2 getGiftList, 0x4 getInviteList, 0x8
     * getCount, 0x10 getMuted, 0x20 user, 0x40 scale, 0x80 click listener and 0x100 full refresh.
     * Bits from 0x200 upward are set only on the local copy in executeBindings, to record which
     * way a derived condition went. The field starts at -1, so everything reads as dirty until the
     * constructor's invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    public MicGameItemBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // mapBindings collects the five bound views of root into an array by slot, which the
        // private constructor then unpacks.
        this(component, root, mapBindings(component, root, 5, sIncludes, sViewsWithIds));
    }

    private MicGameItemBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Slots 0 to 3 go to the base constructor, and slot 4 is the mic image kept here. The 5 is
        // the number of observable slots, matching onFieldChange cases 0 to 4.
        super(component, root, 5, (AvatarImage) bindings[1], (ImageView) bindings[2], (ConstraintLayout) bindings[0], (CommonSimpleDraweeView) bindings[3]);
        // Tags are cleared after mapping. invalidateAll comes last, so the first rebind finds
        // every view already assigned.
        avatar.setTag(null);
        this.badge.setTag(null);
        this.micImage = (ImageView) bindings[4];
        this.micImage.setTag(null);
        this.container.setTag(null);
        this.background.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Each onXChanged handler marks only its own bit, and only for a whole-object change (_all).
     * Any other field id returns false and leaves the flags untouched.
     */
    private boolean onItemChanged(ObservableString item, int localFieldId) {
        if (localFieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onSubtitleChanged(ObservableString subtitle, int localFieldId) {
        if (localFieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onNameChanged(ObservableString name, int localFieldId) {
        if (localFieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onStateChanged(ObservableInt state, int localFieldId) {
        if (localFieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onMutedChanged(ObservableBoolean muted, int localFieldId) {
        if (localFieldId == BindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Local ids follow the updateRegistration slots used in executeBindings: 0 getMicSeats, 1
     * getGiftList, 2 getInviteList, 3 getCount, 4 getMuted.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onItemChanged((ObservableString) object, fieldId);
            case 1:
                return onSubtitleChanged((ObservableString) object, fieldId);
            case 2:
                return onNameChanged((ObservableString) object, fieldId);
            case 3:
                return onStateChanged((ObservableInt) object, fieldId);
            case 4:
                return onMutedChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Each setter stores its variable, marks its bit, announces the property and requests a
     * rebind. The views themselves change only when executeBindings runs.
     */
    @Override
    public void setUser(@Nullable LiveRoomViewModel viewModel) {
        this.user = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.viewModel);
        super.requestRebind();
    }

    @Override
    public void setScale(@Nullable Float scale) {
        this.scale = scale;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BindingIds.scale);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BindingIds.clickListener);
        super.requestRebind();
    }

    /**
     * Dispatches by variable id, and the user arrives under the viewModel id. An unknown id
     * returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BindingIds.viewModel == variableId) {
            setUser((LiveRoomViewModel) variable);
        } else if (BindingIds.scale == variableId) {
            setScale((Float) variable);
        } else {
            if (BindingIds.clickListener != variableId) {
                return false;
            }
            setClickListener((View.OnClickListener) variable);
        }
        return true;
    }

    /**
     * True while any change is still waiting for executeBindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * Replaces rather than adds. 0x100 alone is enough, because every mask that guards a view
     * write includes it, so all views are recomputed.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    /**
     * Takes and clears the bits under the lock, then works on a local copy. A change that arrives
     * mid-bind stays in mDirtyFlags for the next pass.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        LiveRoomViewModel user = this.user;
        Float scale = this.scale;
        View.OnClickListener clickListener = this.clickListener;
        String userItem;
        boolean userIsNull;
        String giftlistValue;
        String username;
        ObservableInt state;
        int stateValue;
        boolean stateIsThree;
        // 0x13f covers full refresh, user and the five observables. Each inner mask joins 0x100,
        // the user bit and the observables it reads. For example, a gift list change (0x2) rereads
        // only the gift list.
        if ((dirtyFlags & 0x13fL) != 0L) {
            if ((dirtyFlags & 0x121L) != 0L) {
                ObservableField item;
                if (user != null) {
                    item = user.getMicSeats();
                } else {
                    item = null;
                }
                // updateRegistration moves slot 0's listener onto the current observable, or drops
                // it when null. A later change to that field then returns through onFieldChange.
                updateRegistration(0, item);
                if (item != null) {
                    userItem = (String) item.get();
                } else {
                    userItem = null;
                }
            } else {
                userItem = null;
            }
            // Marks 0x400 when the user is absent and 0x200 when present. 0x200 later gates the
            // count read used for the idle test.
            if ((dirtyFlags & 0x128L) != 0L) {
                userIsNull = user == null;
                if (userIsNull) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            } else {
                userIsNull = false;
            }
            if ((dirtyFlags & 0x122L) != 0L) {
                ObservableField giftlist;
                if (user != null) {
                    giftlist = user.getGiftList();
                } else {
                    giftlist = null;
                }
                updateRegistration(1, giftlist);
                if (giftlist != null) {
                    giftlistValue = (String) giftlist.get();
                } else {
                    giftlistValue = null;
                }
            } else {
                giftlistValue = null;
            }
            if ((dirtyFlags & 0x124L) != 0L) {
                ObservableField inviteList;
                if (user != null) {
                    inviteList = user.getInviteList();
                } else {
                    inviteList = null;
                }
                updateRegistration(2, inviteList);
                if (inviteList != null) {
                    username = (String) inviteList.get();
                } else {
                    username = null;
                }
            } else {
                username = null;
            }
            // This mask also includes the muted bit, because the mic image depends on the count
            // and muted together.
            if ((dirtyFlags & 0x138L) != 0L) {
                if (user != null) {
                    state = user.getCount();
                } else {
                    state = null;
                }
                updateRegistration(3, state);
                if (state != null) {
                    stateValue = state.get();
                } else {
                    stateValue = 0;
                }
                // A count of 3 sets 0x4000, which later causes the muted value to be read. Any
                // other count sets 0x2000, including the 0 used when the observable is missing.
                stateIsThree = stateValue == 3;
                if (stateIsThree) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            } else {
                state = null;
                stateIsThree = false;
                stateValue = 0;
            }
        } else {
            userItem = null;
            giftlistValue = null;
            username = null;
            state = null;
            stateIsThree = false;
            stateValue = 0;
            userIsNull = false;
        }
        boolean scaleAboveFifty;
        if ((dirtyFlags & 0x178L) != 0L) {
            // safeUnbox turns a null scale into 0, so a missing scale is not above 50. Exactly
            // 50.0 also gives false.
            scaleAboveFifty = ViewDataBinding.safeUnbox(scale) > 50.0F;
            if (scaleAboveFifty) {
                dirtyFlags |= 0x40000L;
            } else {
                dirtyFlags |= 0x20000L;
            }
        } else {
            scaleAboveFifty = false;
        }
        boolean stateIsIdle;
        ObservableBoolean muted;
        boolean mutedValue;
        boolean notMuted;
        // Entered when the user is present (0x200) or the scale is above 50 (0x40000). Only then
        // are the count for the idle test and the muted value for the background read.
        if ((dirtyFlags & 0x40200L) != 0L) {
            if ((dirtyFlags & 0x200L) != 0L) {
                if (user != null) {
                    state = user.getCount();
                }
                updateRegistration(3, state);
                if (state != null) {
                    stateValue = state.get();
                }
                // Idle means a count of 0. A missing count observable leaves stateValue at 0 from
                // the earlier branch, so it also counts as idle.
                stateIsIdle = stateValue == 0;
            } else {
                stateIsIdle = false;
            }
            if ((dirtyFlags & 0x40000L) != 0L) {
                if (user != null) {
                    muted = user.getMuted();
                } else {
                    muted = null;
                }
                updateRegistration(4, muted);
                if (muted != null) {
                    mutedValue = muted.get();
                } else {
                    mutedValue = false;
                }
                // notMuted is computed only when the scale is above 50. Otherwise it stays false.
                notMuted = !mutedValue;
            } else {
                muted = null;
                mutedValue = false;
                notMuted = false;
            }
        } else {
            muted = null;
            mutedValue = false;
            stateIsIdle = false;
            notMuted = false;
        }
        // The badge replaces the avatar while the seat is empty or idle.
        int badgeVisibility;
        int avatarVisibility;
        if ((dirtyFlags & 0x128L) != 0L) {
            if (userIsNull) {
                // With no view model the seat counts as idle, so the empty badge shows.
                stateIsIdle = true;
            }
            if (stateIsIdle) {
                dirtyFlags |= 0x400000L | 0x1000000L;
            } else {
                dirtyFlags |= 0x200000L | 0x800000L;
            }
            // For example, a user with count 2 is not idle, so the badge is GONE and the avatar
            // VISIBLE.
            badgeVisibility = stateIsIdle ? View.VISIBLE : View.GONE;
            avatarVisibility = stateIsIdle ? View.GONE : View.VISIBLE;
        } else {
            badgeVisibility = 0;
            avatarVisibility = 0;
        }
        // notMuted survives only if the scale is above 50. When it does, 0x100000 forces the count
        // to be reread for the background test.
        if ((dirtyFlags & 0x178L) != 0L) {
            if (!scaleAboveFifty) {
                notMuted = false;
            }
            if (notMuted) {
                dirtyFlags |= 0x100000L;
            } else {
                dirtyFlags |= 0x80000L;
            }
        } else {
            notMuted = false;
        }
        if ((dirtyFlags & 0x100000L) != 0L) {
            if (user != null) {
                state = user.getCount();
            }
            updateRegistration(3, state);
            // Rereads the count, because the earlier read may have been skipped. When the
            // observable is missing, it falls back to stateValue.
            stateIsThree = (state != null ? state.get() : stateValue) == 3;
            if ((dirtyFlags & 0x138L) != 0L) {
                if (stateIsThree) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
        }
        // The background shows while the scale is above 50, the user is unmuted and the state is 3.
        int backgroundVisibility;
        if ((dirtyFlags & 0x178L) != 0L) {
            // For example, scale 60, unmuted and count 3 give VISIBLE. Scale 40, muted, or count 2
            // give GONE.
            boolean showBackground = notMuted ? stateIsThree : false;
            dirtyFlags |= showBackground ? 0x10000L : 0x8000L;
            backgroundVisibility = showBackground ? View.VISIBLE : View.GONE;
        } else {
            backgroundVisibility = 0;
        }
        // Reads muted whenever the count is 3. The mic image needs it even when a low scale
        // skipped the earlier read.
        if ((dirtyFlags & 0x4000L) != 0L) {
            if (user != null) {
                muted = user.getMuted();
            }
            updateRegistration(4, muted);
            if (muted != null) {
                mutedValue = muted.get();
            }
        }
        int micImageVisibility;
        // The mic image shows only for count 3 with muted true. Count 3 and muted gives VISIBLE;
        // count 1 and muted gives GONE.
        if ((dirtyFlags & 0x138L) != 0L) {
            if (!stateIsThree) {
                mutedValue = false;
            }
            dirtyFlags |= mutedValue ? 0x1000L : 0x800L;
            micImageVisibility = mutedValue ? View.VISIBLE : View.GONE;
        } else {
            micImageVisibility = 0;
        }
        // Views are written last, each guarded by the mask of its inputs, so unrelated changes
        // leave them alone. 0x180 means full refresh or a new click listener.
        if ((dirtyFlags & 0x180L) != 0L) {
            this.avatar.setOnClickListener(clickListener);
            this.badge.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x128L) != 0L) {
            this.avatar.setVisibility(avatarVisibility);
            this.badge.setVisibility(badgeVisibility);
        }
        if ((dirtyFlags & 0x121L) != 0L) {
            // The avatar URL comes from the getMicSeats value.
            BindingAdapters.setAvatarUrl(this.avatar, userItem);
        }
        if ((dirtyFlags & 0x124L) != 0L) {
            // The avatar frame URL comes from the getInviteList value.
            AvatarFrameKt.bindAvatarFrameUrl(this.avatar, username, true);
        }
        if ((dirtyFlags & 0x100L) != 0L) {
            // The badge's pressed drawable depends on no variable, so it is set only on a full
            // refresh.
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setPressDrawable(this.badge, AppCompatResources.getDrawable(this.badge.getContext(), DrawableIds.image_mic_empty_game), null);
        }
        if ((dirtyFlags & 0x138L) != 0L) {
            this.micImage.setVisibility(micImageVisibility);
        }
        if ((dirtyFlags & 0x178L) != 0L) {
            this.background.setVisibility(backgroundVisibility);
        }
        if ((dirtyFlags & 0x122L) != 0L) {
            // The background image source is the getGiftList value, set independently of its
            // visibility.
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setDraweeSrc(this.background, giftlistValue);
        }
    }
}
