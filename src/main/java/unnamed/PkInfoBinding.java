/*
 * Binds a panel showing two rooms: their names and icons come from pkInfo, a title string from
 * pkUiInfo, and leftName's visibility from state. Each setter sets its own dirty bit and requests
 * a rebind. The title is an ObservableField watched in local slot 0, so changing it also marks bit
 * 0x1 through onFieldChange. executeBindings reads only the groups whose bits are set,
 * re-registers the title observer, and applies the text, visibility and icons, plus the fixed
 * styling on a full rebind.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class PkInfoBinding extends com.netease.cloudmusic.live.demo.databinding.PkInfoBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Ten id-only views fill slots 7 to 16. Slots 0 to 6 are the root and the six views whose
        // tags are cleared below, seventeen slots in all.
        sViewsWithIds.put(LiveDemoIds.ourWinImg, 7);
        sViewsWithIds.put(LiveDemoIds.otherWinImg, 8);
        sViewsWithIds.put(LiveDemoIds.pkIcon, 9);
        sViewsWithIds.put(LiveDemoIds.ruleIcon, 10);
        sViewsWithIds.put(LiveDemoIds.bloodVolume, 11);
        sViewsWithIds.put(LiveDemoIds.myRoomDamageAnim, 12);
        sViewsWithIds.put(LiveDemoIds.otherRoomDamageAnim, 13);
        sViewsWithIds.put(LiveDemoIds.fightDrawableRight, 14);
        sViewsWithIds.put(LiveDemoIds.fightDrawableLeft, 15);
        sViewsWithIds.put(LiveDemoIds.anchorView, 16);
    }

    public PkInfoBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private PkInfoBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single pkUiInfo title
        // registration in slot 0.
        super(bindingComponent, root, 1
            , (android.view.View) bindings[16]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[15]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[12]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[3]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[8]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[2]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            );
        this.leftName.setTag(null);
        this.leftScore.setTag(null);
        this.leftAvatar.setTag(null);
        this.rightName.setTag(null);
        this.rightBadge.setTag(null);
        this.centerIconRight.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x20L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // The stateMeta id routes to setState, so variable ids and setter names do not match
            // one to one.
            if (BindingIds.stateMeta == variableId) {
                setState((com.netease.cloudmusic.live.demo.mic.pk.meta.StateMeta) variable);
            }
            else if (BindingIds.pkUiInfo == variableId) {
                setPkUiInfo((com.netease.cloudmusic.live.demo.mic.pk.meta.PkInfoUiMeta) variable);
            }
            else if (BindingIds.pkInfo == variableId) {
                setPkInfo((com.netease.cloudmusic.live.demo.mic.pk.meta.PkInfoMeta) variable);
            }
            else if (BindingIds.loading == variableId) {
                // A null Boolean here fails when it is unboxed for setLoading, so callers must
                // pass a non-null value.
                setLoading((java.lang.Boolean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setState(@Nullable com.netease.cloudmusic.live.demo.mic.pk.meta.StateMeta State) {
        this.state = State;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.stateMeta);
        super.requestRebind();
    }
    @Override
    public void setPkInfo(@Nullable com.netease.cloudmusic.live.demo.mic.pk.meta.PkInfoMeta PkInfo) {
        this.pkInfo = PkInfo;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingIds.pkInfo);
        super.requestRebind();
    }
    @Override
    public void setPkUiInfo(@Nullable com.netease.cloudmusic.live.demo.mic.pk.meta.PkInfoUiMeta PkUiInfo) {
        this.pkUiInfo = PkUiInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.pkUiInfo);
        super.requestRebind();
    }
    @Override
    public void setLoading(boolean Loading) {
        this.loading = Loading;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the title ObservableField registered in executeBindings. Any other id
        // returns false and triggers nothing.
        switch (localFieldId) {
        case 0 :
            return onChangePkUiInfoTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BindingIds._all) marks the title bit, and returning true makes
     * the base class schedule a rebind. Other field ids are ignored.
     */
    private boolean onChangePkUiInfoTitle(androidx.databinding.ObservableField<java.lang.String> pkUiInfoTitle, int fieldId) {
        if (fieldId == BindingIds._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are snapshotted and cleared under the lock, so bits set by setters or the
            // title observer during binding cause another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String pkUiInfoTitleGet = null;
        // Fields are copied to locals once, so every group below works from the same values even
        // if a setter runs meanwhile.
        com.netease.cloudmusic.live.demo.mic.pk.meta.StateMeta state = this.state;
        boolean stateIsMicRooms = false;
        androidx.databinding.ObservableField<java.lang.String> pkUiInfoTitle = null;
        com.netease.cloudmusic.live.demo.mic.pk.meta.RoomInfo pkInfoMyRoom = null;
        com.netease.cloudmusic.live.demo.mic.pk.meta.PkInfoUiMeta pkUiInfo = this.pkUiInfo;
        com.netease.cloudmusic.live.demo.mic.pk.meta.RoomInfo pkInfoTargetRoom = null;
        com.netease.cloudmusic.live.demo.mic.pk.meta.PkInfoMeta pkInfo = this.pkInfo;
        int stateValue = 0;
        java.lang.String pkInfoTargetRoomRoomIcon = null;
        java.lang.String pkInfoMyRoomRealRoomName = null;
        java.lang.String pkInfoTargetRoomRealRoomName = null;
        java.lang.String pkInfoMyRoomRoomIcon = null;
        int leftNameVisibility = 0;

        // The mask 0x22 covers state and full rebind. With a null state the value stays 0, so only
        // state 11 makes leftName visible. Example: state 11 sets local bit 0x80 and View.VISIBLE,
        // while state 3 sets 0x40 and View.GONE.
        if ((dirtyFlags & 0x22L) != 0) {



                if (state != null) {
                    // read state.getState()
                    stateValue = state.getState();
                }
            // read state.getState() == 11
            stateIsMicRooms = stateValue == 11;
            if((dirtyFlags & 0x22L) != 0) {
                if(stateIsMicRooms) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


            // read state.getState() == 11 ? View.VISIBLE : View.GONE
            leftNameVisibility = ((stateIsMicRooms) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The mask 0x25 covers a title change, a new pkUiInfo and a full rebind, since any of
        // these can change the string shown.
        if ((dirtyFlags & 0x25L) != 0) {


                if (pkUiInfo != null) {
                    // read pkUiInfo.getTitle()
                    pkUiInfoTitle = pkUiInfo.getTitle();
                }
                // Moves the observer in slot 0 to the current title field, so replacing pkUiInfo
                // stops updates from the old title. A null title leaves nothing observed.
                updateRegistration(0, pkUiInfoTitle);


                if (pkUiInfoTitle != null) {
                    // read pkUiInfo.title.get()
                    pkUiInfoTitleGet = pkUiInfoTitle.get();
                }
        }
        // Both rooms are read together under 0x28 (pkInfo or a full rebind). A null pkInfo or a
        // null room leaves that room's name and icon null.
        if ((dirtyFlags & 0x28L) != 0) {



                if (pkInfo != null) {
                    // read pkInfo.getTargetRoom()
                    pkInfoTargetRoom = pkInfo.getTargetRoom();
                    // read pkInfo.getMyRoom()
                    pkInfoMyRoom = pkInfo.getMyRoom();
                }


                if (pkInfoTargetRoom != null) {
                    // read pkInfo.targetRoom.roomIcon
                    pkInfoTargetRoomRoomIcon = pkInfoTargetRoom.getRoomIcon();
                    // read pkInfo.targetRoom.realRoomName
                    pkInfoTargetRoomRealRoomName = pkInfoTargetRoom.getRealRoomName();
                }
                if (pkInfoMyRoom != null) {
                    // read pkInfo.myRoom.realRoomName
                    pkInfoMyRoomRealRoomName = pkInfoMyRoom.getRealRoomName();
                    // read pkInfo.myRoom.roomIcon
                    pkInfoMyRoomRoomIcon = pkInfoMyRoom.getRoomIcon();
                }
        }
        // leftName takes its text from the title and its visibility from state, under separate
        // bits, so each updates without the other.
        if ((dirtyFlags & 0x25L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leftName, pkUiInfoTitleGet);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            this.leftName.setVisibility(leftNameVisibility);
        }
        // Runs only on a full rebind: the leftName background and the activated state of
        // centerIconRight are fixed values.
        if ((dirtyFlags & 0x20L) != 0) {

            com.netease.cloudmusic.utils.BindingUtils.setCommonBackground(this.leftName, ShapeDsl
                    .solidColor(ViewDataBinding.getColorFromResource(this.leftName, LiveDemoColors.color_141130))
                    .withCorner(ShapeDsl
                            .cornerRadii(3.3f, 3.3f, 0.0f, 0.0f)), null);
            ViewUtils.setActivated(this.centerIconRight, true);
        }
        // The target room feeds leftScore and leftAvatar, and the own room feeds rightName and
        // rightBadge.
        if ((dirtyFlags & 0x28L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leftScore, pkInfoTargetRoomRealRoomName);
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setDraweeSrc(this.leftAvatar, pkInfoTargetRoomRoomIcon);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightName, pkInfoMyRoomRealRoomName);
            com.netease.cloudmusic.live.demo.utils.BindingAdapters.setDraweeSrc(this.rightBadge, pkInfoMyRoomRoomIcon);
        }
    }
    // dirty flags: 0x1 pkUiInfo.title, 0x2 state, 0x4 pkUiInfo, 0x8 pkInfo, 0x20 full rebind,
    // 0x40 / 0x80 result of the state check
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
