/*
 * Binds a room panel layout to room detail, mic, mic-queue and chat view models and a click
 * listener, turning their LiveData values into view visibility, drawables, text and click
 * handlers. Setters and LiveData change callbacks only set bits in one shared dirty mask and
 * request a rebind. executeBindings later takes the mask and zeroes it under the object lock,
 * recomputes only the values whose inputs are dirty, re-registers each LiveData it reads, and
 * writes to the views guarded by the same masks. Construction maps 26 views, clears their tags and
 * calls invalidateAll, so the first pass applies every binding, including one-time static styling.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.netease.cloudmusic.live.demo.chat.vm.ChatViewModel;
import com.netease.cloudmusic.live.demo.databinding.RoomPanelBinding;
import com.netease.cloudmusic.live.demo.mic.apply.MicWaitInQueue;
import com.netease.cloudmusic.live.demo.mic.apply.PartyMicQueueViewModel;
import com.netease.cloudmusic.live.demo.mic.vm.MicViewModel;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetail;
import com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel;
import com.netease.cloudmusic.live.demo.utils.BindingAdapters;
import com.netease.cloudmusic.utils.BindingUtils;

import java.util.List;

/**
 * The superclass constructor receives most views and stores them in fields such as nameText and
 * micIcon; this class fills in the three extra view fields and the binding logic.
 */
public class RoomMicBindingImpl extends RoomPanelBinding  {

    /**
     * Null because the layout has no included sub-layouts for mapBindings to resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to their slots in the bindings array for views that have an id but carry no
     * binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 22 to 25 are above the highest tagged slot, 21. Those views are reachable by id
        // only, and no expression in executeBindings writes to them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Ids.sweep_progress, 22);
        sViewsWithIds.put(Ids.pkEntranceIcon, 23);
        sViewsWithIds.put(Ids.imgToMic, 24);
        sViewsWithIds.put(Ids.titleJoin, 25);
    }
    // views
    @NonNull
    private final View backgroundView;
    /**
     * stickerIcon, backgroundView and dividerView are declared here and not in the superclass
     * constructor call, so the private constructor assigns them from slots 5, 6 and 12.
     */
    @NonNull
    private final AppCompatImageView stickerIcon;
    @NonNull
    private final View dividerView;
    /**
     * Created lazily on the first bind that has a non-null listener, then reused by later binds so
     * hintText always gets the same wrapper instance.
     */
    private DelegatingClickListener clickDelegate;
    /**
     * Bits 0x1 to 0x2000 match LiveData registration ids 0 to 13 (bit = 1 << id). 0x4000, 0x8000,
     * 0x10000, 0x40000 and 0x80000 mark new room detail, mic, mic-apply, chat and click-listener
     * variables. 0x100000 means invalidate everything. Higher bits only record, inside
     * executeBindings, which branch a boolean took. The initial -1 reports pending work until
     * invalidateAll replaces it.
     */
    private long mDirtyFlags = -1L;

    /**
     * Public entry point used by the binding framework with the inflated root views.
     */
    public RoomMicBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings walks the roots and fills a 26-slot array: tagged views by their tag index,
        // the four id-only views through sViewsWithIds.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 26, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the mapped array and hands the typed views to the superclass in the order its
     * constructor expects.
     */
    private RoomMicBindingImpl(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // 14 is the number of local observable slots, which matches the cases 0 to 13 handled in
        // onFieldChange.
        super(bindingComponent, roots[0], 14
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[19]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[21]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[14]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[10]
            , (android.widget.ImageView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[18]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[4]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[22]
            , (android.widget.TextView) bindings[25]
            );
        // Clears the binding tags set in the layout, so later mapping or lookups do not mistake
        // these views for unbound ones.
        this.barrier.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        this.badgeIcon.setTag(null);
        this.countText.setTag(null);
        this.hintText.setTag(null);
        this.topPanel.setTag(null);
        this.coverImage.setTag(null);
        this.bottomPanel.setTag(null);
        this.avatarImage.setTag(null);
        // Slot 12 is cast to a plain View because only its background and visibility are bound.
        this.dividerView = (android.view.View) bindings[12];
        this.dividerView.setTag(null);
        this.stickerIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[5];
        this.stickerIcon.setTag(null);
        this.backgroundView = (android.view.View) bindings[6];
        this.backgroundView.setTag(null);
        this.micIcon.setTag(null);
        this.muteIcon.setTag(null);
        this.cardPanel.setTag(null);
        this.voiceIcon.setTag(null);
        this.footerPanel.setTag(null);
        this.heartIcon.setTag(null);
        this.starIcon.setTag(null);
        this.crownIcon.setTag(null);
        this.frame.setTag(null);
        // Links the roots to this binding so the framework can find the binding from its root
        // view.
        setRootTag(roots);
        // Marks every binding dirty and schedules the first executeBindings, which also applies
        // the one-time styling gated on 0x100000.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x100000L;
        }
        requestRebind();
    }

    /**
     * Reads the mask under the same lock that the setters and change handlers use, so a bit set on
     * another thread is seen.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches a generic variable id to the typed setter. The cast throws ClassCastException if
     * the object has the wrong type for that id.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.roomDetailViewModel == variableId) {
            setRoomDetailViewModel((com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel) variable);
        }
        else if (BR.micViewModel == variableId) {
            setMicViewModel((com.netease.cloudmusic.live.demo.mic.vm.MicViewModel) variable);
        }
        else if (BR.micApplyState == variableId) {
            setMicApplyState((com.netease.cloudmusic.live.demo.mic.apply.PartyMicQueueViewModel) variable);
        }
        else if (BR.playCenterViewModel == variableId) {
            setPlayCenterViewModel((com.netease.cloudmusic.live.demo.playcenter.PlayCenterViewModel) variable);
        }
        else if (BR.chatViewModel == variableId) {
            setChatViewModel((com.netease.cloudmusic.live.demo.chat.vm.ChatViewModel) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            // An unknown id leaves all state untouched and returns false so the caller can tell
            // the variable was not consumed.
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Each observed setter follows the same order: store the reference, set its dirty bit under
     * the lock, notify property listeners, then request a rebind.
     */
    @Override
    public void setRoomDetailViewModel(@Nullable com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel RoomDetailViewModel) {
        this.roomDetailViewModel = RoomDetailViewModel;
        synchronized(this) {
            // 0x4000 is part of every mask that reads the room detail view model: room status,
            // sticker guide, sticker state and the queue count.
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(BR.roomDetailViewModel);
        super.requestRebind();
    }
    @Override
    public void setMicViewModel(@Nullable com.netease.cloudmusic.live.demo.mic.vm.MicViewModel MicViewModel) {
        this.micViewModel = MicViewModel;
        synchronized(this) {
            // 0x8000 is part of the four mic masks, 0x108001, 0x108004, 0x108010 and 0x10a000.
            mDirtyFlags |= 0x8000L;
        }
        notifyPropertyChanged(BR.micViewModel);
        super.requestRebind();
    }
    @Override
    public void setMicApplyState(@Nullable com.netease.cloudmusic.live.demo.mic.apply.PartyMicQueueViewModel MicApplyState) {
        this.micApplyState = MicApplyState;
        synchronized(this) {
            // 0x10000 is part of every queue mask and of the room status mask, so the queue count
            // is recomputed when the mic-apply model changes.
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(BR.micApplyState);
        super.requestRebind();
    }
    /**
     * Only stores the reference. It sets no dirty bit, sends no notification and requests no
     * rebind.
     */
    public void setPlayCenterViewModel(@Nullable com.netease.cloudmusic.live.demo.playcenter.PlayCenterViewModel PlayCenterViewModel) {
        this.playCenterViewModel = PlayCenterViewModel;
    }
    @Override
    public void setChatViewModel(@Nullable com.netease.cloudmusic.live.demo.chat.vm.ChatViewModel ChatViewModel) {
        this.chatViewModel = ChatViewModel;
        synchronized(this) {
            // 0x40000 is tested only by the session title mask 0x140020.
            mDirtyFlags |= 0x40000L;
        }
        notifyPropertyChanged(BR.chatViewModel);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // 0x80000 triggers reinstalling the click handlers on all clickable views in the next
            // executeBindings.
            mDirtyFlags |= 0x80000L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    /**
     * Called when a registered LiveData changes. localFieldId is the registration id passed to
     * updateLiveDataRegistration. A true result tells the framework to schedule a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Each handler marks only bit 1 << id. The LiveData value itself is read again in
                // executeBindings, not here.
                return onChangeVmFlag0((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeRoomFlag1((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeVmFlag2((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeRoomFlag3((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 4 :
                return onChangeVmFlag4((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeChatText5((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeWaitQueue6((androidx.lifecycle.LiveData<java.util.List<UserHolder<com.netease.cloudmusic.live.demo.mic.apply.MicWaitInQueue>>>) object, fieldId);
            case 7 :
                return onChangeFlag7((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeRoomFlag8((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeRoomFlag9((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 10 :
                return onChangeApplyFlag10((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 11 :
                return onChangeApplyFlag11((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 12 :
                return onChangeApplyFlag12((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 13 :
                return onChangeVmFlag13((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * LiveData changes arrive with fieldId BR._all, which is the only id that marks this slot
     * dirty. Any other id is ignored and returns false.
     */
    private boolean onChangeVmFlag0(androidx.lifecycle.LiveData<java.lang.Boolean> vmFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRoomFlag1(androidx.lifecycle.LiveData<java.lang.Boolean> roomFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmFlag2(androidx.lifecycle.LiveData<java.lang.Boolean> vmFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRoomFlag3(androidx.lifecycle.LiveData<java.lang.Integer> roomFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmFlag4(androidx.lifecycle.LiveData<java.lang.Boolean> vmFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeChatText5(androidx.lifecycle.MutableLiveData<java.lang.String> chatText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 is registered twice in executeBindings, once for the count text and once for the
     * empty check. Both registrations observe the same wait-queue LiveData, so one bit covers
     * both.
     */
    private boolean onChangeWaitQueue6(androidx.lifecycle.LiveData<java.util.List<UserHolder<com.netease.cloudmusic.live.demo.mic.apply.MicWaitInQueue>>> waitQueue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 holds the sticker guide LiveData. Its bit 0x80 reaches only the background view's
     * visibility.
     */
    private boolean onChangeFlag7(androidx.lifecycle.MutableLiveData<java.lang.Boolean> flag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRoomFlag8(androidx.lifecycle.LiveData<java.lang.Boolean> roomFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRoomFlag9(androidx.lifecycle.LiveData<java.lang.Boolean> roomFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeApplyFlag10(androidx.lifecycle.LiveData<java.lang.Boolean> applyFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeApplyFlag11(androidx.lifecycle.LiveData<java.lang.Boolean> applyFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeApplyFlag12(androidx.lifecycle.LiveData<java.lang.Boolean> applyFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmFlag13(androidx.lifecycle.LiveData<java.lang.Boolean> vmFlag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs on the UI thread after a rebind request. Each section fetches a LiveData only when its
     * mask meets the dirty bits, then the final section writes the computed values to views under
     * the same masks.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking the mask and zeroing it in one locked step means changes arriving during this
        // pass set fresh bits and trigger another pass, instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copies keep each value stable for the whole pass even if a setter replaces a field
        // meanwhile.
        RoomDetailViewModel roomDetailViewModel = this.roomDetailViewModel;
        MicViewModel micViewModel = this.micViewModel;
        PartyMicQueueViewModel micApplyState = this.micApplyState;
        ChatViewModel chatViewModel = this.chatViewModel;
        View.OnClickListener clickListener = this.clickListener;
        boolean roomStatusNotTwo;
        int stickerGuideVisibility;
        int stickerStateVisibility;
        // 0x1142ca combines invalidate, the room detail and mic-apply variables, and the LiveData
        // slots that this room block or the later queue-count logic depend on.
        if ((dirtyFlags & 0x1142caL) != 0) {
            // This mask includes the wait-queue and free-mode bits, not just room info, because
            // roomStatusNotTwo feeds the queue-count visibility that those inputs also affect.
            long roomStatusDirty = dirtyFlags & 0x11404aL;
            if (roomStatusDirty != 0) {
                // The room status is the user's identity in the room (0 owner, 1 admin, 2 ordinary user).
                LiveData<RoomDetail> roomStatusLive = null;
                // With no view model the LiveData stays null. Passing null to
                // updateLiveDataRegistration drops any earlier observer in slot 3.
                if (roomDetailViewModel != null) {
                    roomStatusLive = roomDetailViewModel.getRoomInfo();
                }
                updateLiveDataRegistration(3, roomStatusLive);
                RoomDetail roomStatusDetail = roomStatusLive != null ? roomStatusLive.getValue() : null;
                // A null view model, LiveData or value gives identity 0, so roomStatusNotTwo is
                // true. Example: identity 1 gives true, identity 2 gives false.
                roomStatusNotTwo = (roomStatusDetail != null ? roomStatusDetail.identity() : 0) != 2;
                if (roomStatusDirty != 0) {
                    if (roomStatusNotTwo) {
                        // Bit 0x40000000 is tested below to decide whether the wait-queue
                        // emptiness check runs.
                        dirtyFlags |= 0x40000000L;
                    }
                    else {
                        dirtyFlags |= 0x20000000L;
                    }
                }
            } else {
                // Placeholder. It is read only under mask 0x11404a, which is exactly the condition
                // that computed it.
                roomStatusNotTwo = false;
            }
            // Mask 0x104080: invalidate, room detail variable, and LiveData slot 7.
            long stickerGuideDirty = dirtyFlags & 0x104080L;
            if (stickerGuideDirty != 0) {
                LiveData<Boolean> stickerGuideFlag = null;
                if (roomDetailViewModel != null) {
                    stickerGuideFlag = roomDetailViewModel.getStickerGuide();
                }
                updateLiveDataRegistration(7, stickerGuideFlag);
                // safeUnbox turns a null Boolean into false, so a missing or unset guide flag
                // leaves the background view visible.
                boolean stickerGuideValue = ViewDataBinding.safeUnbox(stickerGuideFlag != null ? stickerGuideFlag.getValue() : null);
                if (stickerGuideDirty != 0) {
                    if (stickerGuideValue) {
                        dirtyFlags |= 0x400000000000L;
                    }
                    else {
                        dirtyFlags |= 0x200000000000L;
                    }
                }
                // Inverted mapping: a true guide flag hides backgroundView, false shows it.
                stickerGuideVisibility = stickerGuideValue ? View.GONE : View.VISIBLE;
            } else {
                stickerGuideVisibility = 0;
            }
            // Mask 0x104200: invalidate, room detail variable, and LiveData slot 9.
            long stickerStateDirty = dirtyFlags & 0x104200L;
            if (stickerStateDirty != 0) {
                LiveData<Boolean> stickerStateLive = null;
                if (roomDetailViewModel != null) {
                    stickerStateLive = roomDetailViewModel.getTurnRedShow();
                }
                updateLiveDataRegistration(9, stickerStateLive);
                boolean stickerStateValue = ViewDataBinding.safeUnbox(stickerStateLive != null ? stickerStateLive.getValue() : null);
                if (stickerStateDirty != 0) {
                    if (stickerStateValue) {
                        dirtyFlags |= 0x100000000000L;
                    }
                    else {
                        dirtyFlags |= 0x80000000000L;
                    }
                }
                // Direct mapping: dividerView is visible only while the red flag is true. A null
                // value hides it.
                stickerStateVisibility = !stickerStateValue ? View.GONE : View.VISIBLE;
            } else {
                stickerStateVisibility = 0;
            }
        } else {
            // Placeholders. Each view write below is gated by a mask contained in 0x1142ca, so
            // these defaults never reach a view.
            stickerGuideVisibility = 0;
            stickerStateVisibility = 0;
            roomStatusNotTwo = false;
        }
        int hintTextVisibility;
        int crownIconVisibility;
        int frameVisibility;
        Drawable voiceIconDrawable;
        int voiceIconVisibility;
        Drawable micIconDrawable;
        // 0x10a015 joins invalidate, the mic variable and mic LiveData slots 0, 2, 4 and 13.
        if ((dirtyFlags & 0x10a015L) != 0) {
            // The active state drives two outputs, the mic icon's drawable and the voice icon's
            // visibility, which are written together under 0x108001.
            long activeDirty = dirtyFlags & 0x108001L;
            if (activeDirty != 0) {
                LiveData<Boolean> activeLive = null;
                if (micViewModel != null) {
                    activeLive = micViewModel.getActiveLive();
                }
                updateLiveDataRegistration(0, activeLive);
                boolean activeValue = ViewDataBinding.safeUnbox(activeLive != null ? activeLive.getValue() : null);
                if (activeDirty != 0) {
                    if (activeValue) {
                        dirtyFlags |= 0x4000000000L;
                        dirtyFlags |= 0x1000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x2000000000L;
                        dirtyFlags |= 0x800000000000L;
                    }
                }
                // True selects icon_mic_to_offline, false or null selects icon_to_mic. The icon's
                // own context is used so the theme resolves correctly.
                micIconDrawable = AppCompatResources.getDrawable(this.micIcon.getContext(),
                        activeValue ? Drawables.icon_mic_to_offline : Drawables.icon_to_mic);
                // The voice icon is shown only while active. Example: a null value unboxes to
                // false and gives GONE.
                voiceIconVisibility = !activeValue ? View.GONE : View.VISIBLE;
            } else {
                micIconDrawable = null;
                voiceIconVisibility = 0;
            }
            // showMic drives two views with opposite visibility, so crownIcon and hintText are
            // never both visible after this block runs.
            long showMicDirty = dirtyFlags & 0x108004L;
            if (showMicDirty != 0) {
                LiveData<Boolean> showMicLive = null;
                if (micViewModel != null) {
                    showMicLive = micViewModel.getShowMicLive();
                }
                updateLiveDataRegistration(2, showMicLive);
                boolean showMicValue = ViewDataBinding.safeUnbox(showMicLive != null ? showMicLive.getValue() : null);
                if (showMicDirty != 0) {
                    if (showMicValue) {
                        dirtyFlags |= 0x10000000000L;
                        dirtyFlags |= 0x4000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x8000000000L;
                        dirtyFlags |= 0x2000000000000L;
                    }
                }
                // Example: true gives crownIcon VISIBLE and hintText GONE; false or null gives the
                // reverse.
                crownIconVisibility = showMicValue ? View.VISIBLE : View.GONE;
                hintTextVisibility = showMicValue ? View.GONE : View.VISIBLE;
            } else {
                hintTextVisibility = 0;
                crownIconVisibility = 0;
            }
            // Mask 0x108010: invalidate, mic variable, and LiveData slot 4.
            long occupiedDirty = dirtyFlags & 0x108010L;
            if (occupiedDirty != 0) {
                LiveData<Boolean> occupiedLive = null;
                if (micViewModel != null) {
                    occupiedLive = micViewModel.getOccupiedLive();
                }
                updateLiveDataRegistration(4, occupiedLive);
                boolean occupiedValue = ViewDataBinding.safeUnbox(occupiedLive != null ? occupiedLive.getValue() : null);
                if (occupiedDirty != 0) {
                    if (occupiedValue) {
                        dirtyFlags |= 0x1000000000L;
                    }
                    else {
                        dirtyFlags |= 0x800000000L;
                    }
                }
                // The frame is shown only while the occupied flag is true.
                frameVisibility = !occupiedValue ? View.GONE : View.VISIBLE;
            } else {
                frameVisibility = 0;
            }
            // Mask 0x10a000: invalidate, mic variable, and LiveData slot 13.
            long processingDirty = dirtyFlags & 0x10a000L;
            if (processingDirty != 0) {
                LiveData<Boolean> processingLive = null;
                if (micViewModel != null) {
                    processingLive = micViewModel.getProcessingLive();
                }
                updateLiveDataRegistration(13, processingLive);
                boolean processingValue = ViewDataBinding.safeUnbox(processingLive != null ? processingLive.getValue() : null);
                if (processingDirty != 0) {
                    if (processingValue) {
                        dirtyFlags |= 0x4000000L;
                    }
                    else {
                        dirtyFlags |= 0x2000000L;
                    }
                }
                // True selects icon_room_voice_off, false or null selects icon_room_voice_on.
                voiceIconDrawable = AppCompatResources.getDrawable(this.voiceIcon.getContext(),
                        processingValue ? Drawables.icon_room_voice_off : Drawables.icon_room_voice_on);
            } else {
                voiceIconDrawable = null;
            }
        } else {
            // Defaults are never applied: every mic-view write below is gated by a mask inside
            // 0x10a015.
            crownIconVisibility = 0;
            voiceIconDrawable = null;
            voiceIconVisibility = 0;
            frameVisibility = 0;
            hintTextVisibility = 0;
            micIconDrawable = null;
        }
        List<UserHolder<MicWaitInQueue>> waitQueueValue;
        LiveData<List<UserHolder<MicWaitInQueue>>> waitQueueLive;
        int micIconVisibility;
        String waitQueueSize;
        int starIconVisibility;
        int cardPanelVisibility;
        int muteIconVisibility;
        // 0x111d40 joins invalidate, the mic-apply variable and queue LiveData slots 6, 8, 10, 11
        // and 12.
        if ((dirtyFlags & 0x111d40L) != 0) {
            // The wait-queue LiveData is kept in a local because the queue-empty check below falls
            // back to it.
            if ((dirtyFlags & 0x110040L) != 0) {
                if (micApplyState != null) {
                    waitQueueLive = micApplyState.getWaitQueueList();
                } else {
                    waitQueueLive = null;
                }
                updateLiveDataRegistration(6, waitQueueLive);
                if (waitQueueLive != null) {
                    waitQueueValue = waitQueueLive.getValue();
                } else {
                    waitQueueValue = null;
                }
                // The count is formatted as a decimal string. Example: three queued entries give
                // "3", and a null list gives "0".
                waitQueueSize = String.valueOf(waitQueueValue != null ? waitQueueValue.size() : 0);
            } else {
                waitQueueLive = null;
                waitQueueValue = null;
                waitQueueSize = null;
            }
            // Mask 0x110100: invalidate, mic-apply variable, and LiveData slot 8.
            long queueFullDirty = dirtyFlags & 0x110100L;
            if (queueFullDirty != 0) {
                LiveData<Boolean> queueFullLiveData = null;
                if (micApplyState != null) {
                    queueFullLiveData = micApplyState.getQueueFullLiveData();
                }
                updateLiveDataRegistration(8, queueFullLiveData);
                boolean queueFullValue = ViewDataBinding.safeUnbox(queueFullLiveData != null ? queueFullLiveData.getValue() : null);
                if (queueFullDirty != 0) {
                    if (queueFullValue) {
                        dirtyFlags |= 0x10000000000000L;
                    }
                    else {
                        dirtyFlags |= 0x8000000000000L;
                    }
                }
                // cardPanel is shown only while the queue-full flag is true.
                cardPanelVisibility = !queueFullValue ? View.GONE : View.VISIBLE;
            } else {
                cardPanelVisibility = 0;
            }
            // Mask 0x110400: invalidate, mic-apply variable, and LiveData slot 10.
            long normalIdleDirty = dirtyFlags & 0x110400L;
            if (normalIdleDirty != 0) {
                LiveData<Boolean> normalQueueIdleLiveData = null;
                if (micApplyState != null) {
                    normalQueueIdleLiveData = micApplyState.getNormalQueueIdleLiveData();
                }
                updateLiveDataRegistration(10, normalQueueIdleLiveData);
                boolean normalQueueIdleValue = ViewDataBinding.safeUnbox(normalQueueIdleLiveData != null ? normalQueueIdleLiveData.getValue() : null);
                if (normalIdleDirty != 0) {
                    if (normalQueueIdleValue) {
                        dirtyFlags |= 0x400000L;
                    }
                    else {
                        dirtyFlags |= 0x200000L;
                    }
                }
                // starIcon is shown only while the normal-queue-idle flag is true.
                starIconVisibility = !normalQueueIdleValue ? View.GONE : View.VISIBLE;
            } else {
                starIconVisibility = 0;
            }
            // Mask 0x110800: invalidate, mic-apply variable, and LiveData slot 11.
            long hintDirty = dirtyFlags & 0x110800L;
            if (hintDirty != 0) {
                LiveData<Boolean> hintVisible = null;
                if (micApplyState != null) {
                    hintVisible = micApplyState.canApplyLive();
                }
                updateLiveDataRegistration(11, hintVisible);
                boolean hintVisibleValue = ViewDataBinding.safeUnbox(hintVisible != null ? hintVisible.getValue() : null);
                if (hintDirty != 0) {
                    if (hintVisibleValue) {
                        dirtyFlags |= 0x10000000L;
                    }
                    else {
                        dirtyFlags |= 0x8000000L;
                    }
                }
                // muteIcon is shown only while canApplyLive reports true.
                muteIconVisibility = !hintVisibleValue ? View.GONE : View.VISIBLE;
            } else {
                muteIconVisibility = 0;
            }
            // Mask 0x111000: invalidate, mic-apply variable, and LiveData slot 12.
            long queueBusyDirty = dirtyFlags & 0x111000L;
            if (queueBusyDirty != 0) {
                LiveData<Boolean> queueBusyLiveData = null;
                if (micApplyState != null) {
                    queueBusyLiveData = micApplyState.getQueueBusyLiveData();
                }
                updateLiveDataRegistration(12, queueBusyLiveData);
                boolean queueBusyValue = ViewDataBinding.safeUnbox(queueBusyLiveData != null ? queueBusyLiveData.getValue() : null);
                if (queueBusyDirty != 0) {
                    if (queueBusyValue) {
                        dirtyFlags |= 0x400000000L;
                    }
                    else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
                // micIcon visibility comes from the busy flag, while its drawable comes from the
                // active flag in the mic block.
                micIconVisibility = queueBusyValue ? View.VISIBLE : View.GONE;
            } else {
                micIconVisibility = 0;
            }
        } else {
            micIconVisibility = 0;
            muteIconVisibility = 0;
            waitQueueSize = null;
            waitQueueLive = null;
            waitQueueValue = null;
            cardPanelVisibility = 0;
            starIconVisibility = 0;
        }
        // Mask 0x140020: invalidate, chat variable, and LiveData slot 5.
        long sessionTitleDirty = dirtyFlags & 0x140020L;
        boolean sessionTitleEmpty;
        String sessionTitle;
        if (sessionTitleDirty != 0) {
            LiveData<String> sessionTitleLive = null;
            if (chatViewModel != null) {
                sessionTitleLive = chatViewModel.getSessionTitle();
            }
            updateLiveDataRegistration(5, sessionTitleLive);
            if (sessionTitleLive != null) {
                sessionTitle = sessionTitleLive.getValue();
            } else {
                sessionTitle = null;
            }
            // TextUtils.isEmpty treats both null and a zero-length title as empty.
            sessionTitleEmpty = TextUtils.isEmpty(sessionTitle);
            if (sessionTitleDirty != 0) {
                if (sessionTitleEmpty) {
                    dirtyFlags |= 0x40000000000L;
                }
                else {
                    dirtyFlags |= 0x20000000000L;
                }
            }
        } else {
            sessionTitle = null;
            sessionTitleEmpty = false;
        }
        DelegatingClickListener hintTextClickListener;
        // 0x180000 is the listener bit plus invalidate. A null listener skips the wrapper, so
        // hintText gets null too.
        if ((dirtyFlags & 0x180000L) != 0 && clickListener != null) {
            DelegatingClickListener delegate = clickDelegate;
            if (delegate == null) {
                delegate = new DelegatingClickListener();
                clickDelegate = delegate;
            }
            // setTarget returns the wrapper itself for a non-null target. The wrapper keeps its
            // identity while its target is swapped on each bind.
            hintTextClickListener = delegate.setTarget(clickListener);
        } else {
            hintTextClickListener = null;
        }
        boolean queueNotEmpty;
        // Runs only when roomStatusNotTwo was true in this pass. Otherwise the queue cannot
        // contribute to the count visibility.
        if ((dirtyFlags & 0x40000000L) != 0) {
            // Re-reads the list from the model when present. Otherwise it falls back to the local
            // from the queue block and re-registers slot 6 with it.
            LiveData<List<UserHolder<MicWaitInQueue>>> queueLive = micApplyState != null ? micApplyState.getWaitQueueList() : waitQueueLive;
            updateLiveDataRegistration(6, queueLive);
            if (queueLive != null) {
                waitQueueValue = queueLive.getValue();
            }
            // A null list counts as not empty here. Example: five entries give true, an empty list
            // gives false, and null gives true.
            queueNotEmpty = !(waitQueueValue != null ? waitQueueValue.isEmpty() : false);
        } else {
            queueNotEmpty = false;
        }
        // Null when the title is clean, so the hintText write below is skipped. An empty title
        // maps to an empty string rather than null.
        String sessionTitleText = (dirtyFlags & 0x140020L) != 0 ? sessionTitleEmpty ? "" : sessionTitle : null;
        long queueCountDirty = dirtyFlags & 0x11404aL;
        if (queueCountDirty != 0) {
            // Folds the room status into the result: identity 2 forces queueNotEmpty false
            // whatever the list holds.
            if (!roomStatusNotTwo) {
                queueNotEmpty = false;
            }
            if (queueCountDirty != 0) {
                if (queueNotEmpty) {
                    // Bit 0x100000000 gates the free-mode lookup below, so free mode is observed
                    // only when the first two conditions hold.
                    dirtyFlags |= 0x100000000L;
                }
                else {
                    dirtyFlags |= 0x80000000L;
                }
            }
        } else {
            queueNotEmpty = false;
        }
        boolean queueCountShown;
        // Free mode is registered in slot 1 only on this path, so its LiveData is observed only
        // while its value can change the result.
        if ((dirtyFlags & 0x100000000L) != 0) {
            LiveData<Boolean> chatEnabledLive = null;
            if (roomDetailViewModel != null) {
                chatEnabledLive = roomDetailViewModel.getFreeModeLive();
            }
            updateLiveDataRegistration(1, chatEnabledLive);
            // The count is shown when free mode is off. A null free-mode value unboxes to false
            // and counts as shown.
            queueCountShown = !ViewDataBinding.safeUnbox(chatEnabledLive != null ? chatEnabledLive.getValue() : null);
        } else {
            queueCountShown = false;
        }
        long queueCountVisibilityDirty = dirtyFlags & 0x11404aL;
        int queueCountVisibility;
        if (queueCountVisibilityDirty != 0) {
            // Combines all three conditions. Example: identity 1, three queued entries and free
            // mode off give VISIBLE; identity 2 or free mode on gives GONE.
            if (!queueNotEmpty) {
                queueCountShown = false;
            }
            if (queueCountVisibilityDirty != 0) {
                if (queueCountShown) {
                    dirtyFlags |= 0x1000000L;
                }
                else {
                    dirtyFlags |= 0x800000L;
                }
            }
            // Visible only when every condition holds; any false input gives GONE.
            queueCountVisibility = !queueCountShown ? View.GONE : View.VISIBLE;
        } else {
            queueCountVisibility = 0;
        }
        // nameText and timeText both display the same queue size string.
        if ((dirtyFlags & 0x110040L) != 0) {
            TextViewBindingAdapter.setText(this.nameText, waitQueueSize);
            TextViewBindingAdapter.setText(this.timeText, waitQueueSize);
        }
        // Same mask as the room status, so a change in room info, queue list, free mode or the two
        // view models refreshes the count visibility.
        if ((dirtyFlags & 0x11404aL) != 0) {
            this.nameText.setVisibility(queueCountVisibility);
            this.timeText.setVisibility(queueCountVisibility);
        }
        // Only invalidateAll sets 0x100000, so this static styling runs on the first bind and
        // after any later invalidateAll, never on ordinary data changes.
        if ((dirtyFlags & 0x100000L) != 0) {
            // Fills the background with color a1 at corner radius 16. hintText below uses black_30
            // at radius 22, and the divider and background views use radius 6.
            BindingUtils.setCommonBackground(this.nameText, ShapeDsl.solidColor(getColorFromResource(this.nameText, Colors.a1)), 16.0F);
            BindingUtils.setCommonBackground(this.timeText, ShapeDsl.solidColor(getColorFromResource(this.timeText, Colors.a1)), 16.0F);
            IconBindingAdapters.setIconRippleBackground(this.badgeIcon, 0);
            BindingAdapters.setPressDrawable(this.badgeIcon,
                    AppCompatResources.getDrawable(this.badgeIcon.getContext(), Drawables.icon_party_chat), null);
            BindingUtils.setCommonBackground(this.countText, ShapeDsl.solidColor(getColorFromResource(this.countText, Colors.a1)), 16.0F);
            BindingUtils.setCommonBackground(this.hintText, ShapeDsl.solidColor(getColorFromResource(this.hintText, Colors.black_30)), 22.0F);
            BindingAdapters.setDraweeSrc(this.coverImage, "");
            IconBindingAdapters.setIconRippleBackground(this.coverImage, 0);
            BindingUtils.setCommonBackground(dividerView, ShapeDsl.solidColor(getColorFromResource(dividerView, Colors.a1)), 6.0F);
            IconBindingAdapters.setIconRippleBackground(stickerIcon, 0);
            BindingAdapters.setPressDrawable(stickerIcon,
                    AppCompatResources.getDrawable(stickerIcon.getContext(), Drawables.icon_sticker), null);
            BindingUtils.setCommonBackground(backgroundView, ShapeDsl.solidColor(getColorFromResource(backgroundView, Colors.a1)), 6.0F);
            BindingAdapters.setPressDrawable(this.starIcon,
                    AppCompatResources.getDrawable(this.starIcon.getContext(), Drawables.icon_room_mic_apply), null);
            BindingAdapters.setPressDrawable(this.crownIcon,
                    AppCompatResources.getDrawable(this.crownIcon.getContext(), Drawables.icon_comment), null);
        }
        // Every clickable view except hintText receives the raw listener. hintText receives the
        // delegating wrapper.
        if ((dirtyFlags & 0x180000L) != 0) {
            this.badgeIcon.setOnClickListener(clickListener);
            hintText.setOnClickListener(hintTextClickListener);
            coverImage.setOnClickListener(clickListener);
            avatarImage.setOnClickListener(clickListener);
            this.micIcon.setOnClickListener(clickListener);
            muteIcon.setOnClickListener(clickListener);
            cardPanel.setOnClickListener(clickListener);
            voiceIcon.setOnClickListener(clickListener);
            heartIcon.setOnClickListener(clickListener);
            this.starIcon.setOnClickListener(clickListener);
            this.crownIcon.setOnClickListener(clickListener);
            frame.setOnClickListener(clickListener);
        }
        // Runs when the chat view model or its title changes. The text itself was computed above
        // from the title.
        if ((dirtyFlags & 0x140020L) != 0) {
            TextViewBindingAdapter.setText(hintText, sessionTitleText);
        }
        // hintText and crownIcon share this write because both come from the showMic value
        // computed in one branch.
        if ((dirtyFlags & 0x108004L) != 0) {
            hintText.setVisibility(hintTextVisibility);
            this.crownIcon.setVisibility(crownIconVisibility);
        }
        // Writes the value computed from turnRedShow.
        if ((dirtyFlags & 0x104200L) != 0) {
            dividerView.setVisibility(stickerStateVisibility);
        }
        // Writes the value computed from the sticker guide flag.
        if ((dirtyFlags & 0x104080L) != 0) {
            backgroundView.setVisibility(stickerGuideVisibility);
        }
        // Visibility comes from queue-busy and is written separately from the drawable, which
        // depends on a different input.
        if ((dirtyFlags & 0x111000L) != 0) {
            this.micIcon.setVisibility(micIconVisibility);
        }
        // The active-state drawable and the voice icon's visibility come from the same value, so
        // they update together.
        if ((dirtyFlags & 0x108001L) != 0) {
            BindingAdapters.setPressDrawable(this.micIcon, micIconDrawable, null);
            voiceIcon.setVisibility(voiceIconVisibility);
        }
        // Writes the value computed from canApplyLive.
        if ((dirtyFlags & 0x110800L) != 0) {
            muteIcon.setVisibility(muteIconVisibility);
        }
        // Writes the value computed from the queue-full flag.
        if ((dirtyFlags & 0x110100L) != 0) {
            cardPanel.setVisibility(cardPanelVisibility);
        }
        // The voice icon's drawable tracks the processing flag, while its visibility tracks the
        // active flag above.
        if ((dirtyFlags & 0x10a000L) != 0) {
            BindingAdapters.setPressDrawable(voiceIcon, voiceIconDrawable, null);
        }
        // Writes the value computed from the normal-queue-idle flag.
        if ((dirtyFlags & 0x110400L) != 0) {
            this.starIcon.setVisibility(starIconVisibility);
        }
        // Writes the value computed from the occupied flag.
        if ((dirtyFlags & 0x108010L) != 0) {
            frame.setVisibility(frameVisibility);
        }
    }
    // Listener Stub Implementations
    public static class DelegatingClickListener implements android.view.View.OnClickListener{
        /**
         * The current target listener. It is replaced on each bind that carries a listener.
         */
        private android.view.View.OnClickListener value;
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click unchanged to the current target.
            this.value.onClick(arg0);
        }
        /**
         * Stores the target and returns this wrapper, or null when the target is null, so the
         * caller can assign the result directly as a view's listener.
         */
        public DelegatingClickListener setTarget(android.view.View.OnClickListener value) {
            this.value = value;
            return value == null ? null : this;
        }
    }

}
