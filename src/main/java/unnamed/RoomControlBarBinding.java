/*
 * Binds a room control bar: it holds nine views, records changed inputs in a dirty bit mask, and
 * in executeBindings pushes click listeners, visibility, icons and a rounded background onto those
 * views. Setters and LiveData callbacks only set bits and request a rebind; executeBindings later
 * snapshots and clears the mask and touches only the views whose inputs changed. The page-state
 * and party-room LiveData objects are observed through slots 0 and 1, which onFieldChange maps
 * back to bits 0x1 and 0x2. The low seven bits are inputs; higher bits only mark branches taken
 * within one pass.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.netease.cloudmusic.live.demo.utils.BindingAdapters;
import com.netease.cloudmusic.utils.BindingUtils;

public class RoomControlBarBinding extends com.netease.cloudmusic.live.demo.databinding.RoomSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits: 0x1 page-state LiveData, 0x2 party-room LiveData, 0x4 roomInfo, 0x8 selected, 0x10
     * enabled, 0x20 clickListener, 0x40 full invalidation. It starts at -1, with every bit set,
     * until the constructor's invalidateAll replaces it with 0x40.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout constraintRoot;
    @NonNull
    private final ImageView settingButton;
    @NonNull
    private final AppCompatImageView switchIcon;
    @NonNull
    private final ImageView minimizeButton;
    @NonNull
    private final ImageView leaveButton;

    public RoomControlBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine is the number of views gathered into the bindings array; with no includes and no id
        // map, views are found by their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private  RoomControlBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 tells the base class how many LiveData observer slots to reserve, matching slots 0
        // and 1 used in executeBindings.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[3]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[1]
            );
        // Tags used to find views are cleared once each view has been captured.
        this.rootLayout.setTag(null);
        this.firstItem.setTag(null);
        this.constraintRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.constraintRoot.setTag(null);
        this.settingButton = (android.widget.ImageView) bindings[2];
        this.settingButton.setTag(null);
        this.switchIcon = (androidx.appcompat.widget.AppCompatImageView) bindings[4];
        this.switchIcon.setTag(null);
        this.minimizeButton = (android.widget.ImageView) bindings[6];
        this.minimizeButton.setTag(null);
        this.leaveButton = (android.widget.ImageView) bindings[8];
        this.leaveButton.setTag(null);
        this.secondItem.setTag(null);
        this.thirdItem.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass sets all views, including the background and
        // fixed icons that only bit 0x40 triggers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x40 alone is enough, since each input mask checked in
                // executeBindings (0x57, 0x47, 0x48, 0x60, 0x40) contains it.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is still owed; only executeBindings zeroes the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than the four handled here.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BindingIds.roomInfo == variableId) {
            setRoomInfo((com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel) variable);
        }
        else if (BindingIds.selected == variableId) {
            setSelected((boolean) variable);
        }
        else if (BindingIds.enabled == variableId) {
            setEnabled((boolean) variable);
        }
        else if (BindingIds.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 is the page-state LiveData, 1
        // the party-room LiveData; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeLiveDataInt((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onChangeLiveDataBool((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLiveDataInt(androidx.lifecycle.LiveData<java.lang.Integer> LiveDataInt, int fieldId) {
        // Only a whole-value change (BindingIds.all) sets the bit; returning true makes the base
        // class schedule a rebind.
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLiveDataBool(androidx.lifecycle.LiveData<java.lang.Boolean> LiveDataBool, int fieldId) {
        if (fieldId == BindingIds.all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setRoomInfo(@Nullable com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel RoomInfo) {
        // Each setter stores its value, sets its own bit under the lock, notifies property
        // listeners and requests a rebind; views change only later, in executeBindings.
        this.roomInfo = RoomInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.roomInfo);
        super.requestRebind();
    }
    @Override
    public void setSelected(boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.selected);
        super.requestRebind();
    }
    @Override
    public void setEnabled(boolean Enabled) {
        this.enabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingIds.enabled);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BindingIds.clickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setter running during this pass sets fresh
            // bits and causes another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.netease.cloudmusic.live.demo.room.detail.RoomDetailViewModel roomInfo = this.roomInfo;
        boolean selected = this.selected;
        boolean enabled = this.enabled;
        android.view.View.OnClickListener clickListener = this.clickListener;
        int roomInfoRoomStatusLiveIntegerValue;
        boolean roomStatusIsZero;

        // Mask 0x57 covers roomInfo, enabled, both LiveData bits and 0x40. The page-state LiveData
        // is fetched again and re-registered in slot 0 because roomInfo may now return a different
        // one; a null roomInfo or null value unboxes to 0, which counts as status zero.
        if ((dirtyFlags & 0x57L) != 0) {
            LiveData<Integer> roomStatusLive = null;
            if (roomInfo != null) {
                roomStatusLive = roomInfo.getPageState();
            }
            updateLiveDataRegistration(0, roomStatusLive);
            roomInfoRoomStatusLiveIntegerValue = ViewDataBinding.safeUnbox(roomStatusLive != null ? roomStatusLive.getValue() : null);
            roomStatusIsZero = roomInfoRoomStatusLiveIntegerValue == 0;
            // 0x800 (status not zero) and 0x1000 (status zero) record the branch for the
            // third-item result; 0x80000 and 0x100000 record the same for the root-layout result.
            if ((dirtyFlags & 0x47L) != 0) {
                if (roomStatusIsZero) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if ((dirtyFlags & 0x57L) != 0) {
                if (roomStatusIsZero) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
        }
        else {
            roomInfoRoomStatusLiveIntegerValue = 0;
            roomStatusIsZero = false;
        }

        Drawable switchIconDrawable = null;
        // Selected picks the on icon, unselected the off icon.
        if ((dirtyFlags & 0x48L) != 0) {
            if (selected) {
                    dirtyFlags |= 0x40000L;
            }
            else {
                    dirtyFlags |= 0x20000L;
            }
            if (selected) {
                switchIconDrawable = AppCompatResources.getDrawable(switchIcon.getContext(), DrawableIds.icon_setting_game_switch_on);
            }
            else {
                switchIconDrawable = AppCompatResources.getDrawable(switchIcon.getContext(), DrawableIds.icon_setting_game_switch_off);
            }
        }

        // room status is 0 or 1
        boolean roomStatusIsZeroOrOne = (dirtyFlags & 0x800L) != 0 && roomInfoRoomStatusLiveIntegerValue == 1;
        // enabled while room status is 0
        boolean enabledAndRoomStatusIsZero = (dirtyFlags & 0x100000L) != 0 && enabled;
        // The flag ends up as status 0 or status 1: status 1 reaches true through the 0x800 test
        // above, status 0 here, and status 2 stays false. 0x10000 marks true, 0x8000 false.
        if ((dirtyFlags & 0x47L) != 0) {
            if (roomStatusIsZero) {
                roomStatusIsZeroOrOne = true;
            }
            if (roomStatusIsZeroOrOne) {
                    dirtyFlags |= 0x10000L;
            }
            else {
                    dirtyFlags |= 0x8000L;
            }
        }
        else {
            roomStatusIsZeroOrOne = false;
        }
        // Result is enabled and status 0, e.g. enabled true with status 1 gives false; 0x400 marks
        // true, 0x200 false.
        if ((dirtyFlags & 0x57L) != 0) {
            if (!roomStatusIsZero) {
                enabledAndRoomStatusIsZero = false;
            }
            if (enabledAndRoomStatusIsZero) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }
        else {
            enabledAndRoomStatusIsZero = false;
        }

        // the party-room flag is only observed when one of the branches above needs it
        boolean notPartyRoom;
        // 0x400 comes from the root-layout test and 0x10000 from the third-item test. A null
        // roomInfo or null value unboxes to false, which makes notPartyRoom true.
        if ((dirtyFlags & 0x10400L) != 0) {
            LiveData<Boolean> partyRoomLive = null;
            if (roomInfo != null) {
                partyRoomLive = roomInfo.isPartyRoomLive();
            }
            updateLiveDataRegistration(1, partyRoomLive);
            notPartyRoom = !ViewDataBinding.safeUnbox(partyRoomLive != null ? partyRoomLive.getValue() : null);
        }
        else {
            notPartyRoom = false;
        }

        int thirdItemVisibility = View.GONE;
        int rootLayoutVisibility;
        // Root layout is VISIBLE only when enabled, status is 0 and the room is not a party room,
        // e.g. enabled, status 0, party false gives VISIBLE, while party true or status 1 gives
        // GONE.
        if ((dirtyFlags & 0x57L) != 0) {
            boolean showRootLayout = enabledAndRoomStatusIsZero && notPartyRoom;
            if (showRootLayout) {
                    dirtyFlags |= 0x4000L;
            }
            else {
                    dirtyFlags |= 0x2000L;
            }
            rootLayoutVisibility = showRootLayout ? View.VISIBLE : View.GONE;
        }
        else {
            rootLayoutVisibility = View.VISIBLE;
        }
        // Third item is VISIBLE when status is 0 or 1 and the room is not a party room, e.g.
        // status 1 with party false shows it, while status 2 hides it without the party flag ever
        // being read.
        if ((dirtyFlags & 0x47L) != 0) {
            if (!roomStatusIsZeroOrOne) {
                notPartyRoom = false;
            }
            if (notPartyRoom) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
            if (notPartyRoom) {
                thirdItemVisibility = View.VISIBLE;
            }
        }
        else {
            thirdItemVisibility = View.VISIBLE;
        }

        // One listener goes to all four item containers whenever it or the whole binding changes;
        // a null listener clears them.
        if ((dirtyFlags & 0x60L) != 0) {
                this.rootLayout.setOnClickListener(clickListener);
                this.firstItem.setOnClickListener(clickListener);
                this.secondItem.setOnClickListener(clickListener);
                this.thirdItem.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x57L) != 0) {
                this.rootLayout.setVisibility(rootLayoutVisibility);
        }
        // The background (radii 16, 16, 0, 0 as passed) and the three fixed button icons depend on
        // no variable, so only a full invalidation sets them.
        if ((dirtyFlags & 0x40L) != 0) {
                BindingUtils.setCommonBackground(this.constraintRoot, ShapeDsl.solidColor(getColorFromResource(this.constraintRoot, ColorIds.white_95)), CornerRadius.of(16f, 16f, 0f, 0f));
                BindingAdapters.setPressDrawable(this.settingButton, AppCompatResources.getDrawable(settingButton.getContext(), DrawableIds.icon_setting), null);
                BindingAdapters.setPressDrawable(this.minimizeButton, AppCompatResources.getDrawable(minimizeButton.getContext(), DrawableIds.icon_minimize), null);
                BindingAdapters.setPressDrawable(this.leaveButton, AppCompatResources.getDrawable(leaveButton.getContext(), DrawableIds.icon_leave), null);
        }
        if ((dirtyFlags & 0x48L) != 0) {
                // The switch drawable is used both as the shown image and as the press drawable.
                ImageViewBindingAdapter.setImageDrawable(this.switchIcon, switchIconDrawable);
                BindingAdapters.setPressDrawable(this.switchIcon, switchIconDrawable, null);
        }
        if ((dirtyFlags & 0x47L) != 0) {
                this.thirdItem.setVisibility(thirdItemVisibility);
        }
    }
}
