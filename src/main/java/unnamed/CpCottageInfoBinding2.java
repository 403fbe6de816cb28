/*
 * Binds a pairing info layout: a room icon and a relation name from an info object, RTL drawables
 * on the subtitle from an id array, a shaped subtitle background and a debounced click on the
 * root. Each of the three setters stores its value, sets its own dirty bit, notifies the property
 * change and requests a rebind. invalidateAll sets bit 0x8 for a full pass. executeBindings
 * snapshots and clears the bits under the lock and runs each view block only when that block's bit
 * or 0x8 is set. Clicks go through one reused ClickForwarder.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.cloudmusic.utils.BindingUtils;
import com.netease.cloudmusic.utils.ViewKtxKt;

public class CpCottageInfoBinding2 extends com.netease.cloudmusic.live.demo.databinding.CpPairUserInfoBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludedLayouts =
        null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids but no expressions take slots 4 to 6. Slots 0 to 3 hold the root and the
        // three bound views, so mapBindings is asked for 7 slots.
        sViewsWithIds.put(ViewIds5.cpCottageAvatarContainer, 4);
        sViewsWithIds.put(ViewIds5.manAvatar, 5);
        sViewsWithIds.put(ViewIds5.womanAvatar, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private ClickForwarder clickListenerWrapper;

    public CpCottageInfoBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludedLayouts, sViewsWithIds));
    }
    private CpCottageInfoBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[4]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (com.netease.appcommon.ui.avatar.AvatarImage) bindings[5]
            , (com.netease.appcommon.ui.avatar.AvatarImage) bindings[6]
            );
        this.avatar.setTag(null);
        this.nameText.setTag(null);
        this.subtitle.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is part of every mask checked in executeBindings (0x9, 0xa, 0xc and 0x8
                // alone), so a full pass reapplies all four blocks.
                mDirtyFlags = 0x8L;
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
        // Dispatches to the typed setter by variable id, and an unknown id returns false. A value
        // of the wrong type throws ClassCastException at the cast.
        if (BindingIds.userIds == variableId) {
            setUserIds((int[]) variable);
        }
        else if (BindingIds.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (BindingIds.cpInfo == variableId) {
            setCpInfo((com.netease.cloudmusic.live.demo.room.info.cpcottage.CpCottageInfoMeta) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUserIds(@Nullable int[] UserIds) {
        this.userIds = UserIds;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.userIds);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.clickListener);
        super.requestRebind();
    }
    @Override
    public void setCpInfo(@Nullable com.netease.cloudmusic.live.demo.room.info.cpcottage.CpCottageInfoMeta CpInfo) {
        this.cpInfo = CpInfo;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BindingIds.cpInfo);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int[] userIds = this.userIds;
        android.view.View.OnClickListener clickListener = this.clickListener;
        com.netease.cloudmusic.live.demo.room.info.cpcottage.CpCottageInfoMeta cpInfo = this.cpInfo;
        java.lang.String cpInfoRelationName = null;
        java.lang.String cpInfoRoomIcon = null;
        ClickForwarder bindingClickListener = null;

        long dirtyFlags123 = 0L;
        // The mask 0x9 means the ids changed or a full pass is due. For example, setUserIds alone
        // leaves dirtyFlags at 0x1, and 0x1 & 0x9 is nonzero, so only the subtitle drawables are
        // redone.
        dirtyFlags123 = dirtyFlags & 0x9L;
        long dirtyFlags1234 = 0L;
        dirtyFlags1234 = dirtyFlags & 0xaL;
        if (dirtyFlags1234 != 0) {
            if (clickListener != null) {
                // The forwarder is created once and then reused, so a later listener change
                // retargets the same object.
                if (this.clickListenerWrapper == null) {
                    this.clickListenerWrapper = new ClickForwarder();
                }
                // When clickListener is null this branch is skipped, so bindingClickListener stays
                // null and the root's click handler is set to null below.
                bindingClickListener = this.clickListenerWrapper.setListener(clickListener);
            }
        }
        long dirtyFlags1234567 = 0L;
        dirtyFlags1234567 = dirtyFlags & 0xcL;
        if (dirtyFlags1234567 != 0) {
            // A null info object leaves both strings null, and the adapters receive them as they
            // are.
            if (cpInfo != null) {
                // read cpInfo.getRelationName()
                cpInfoRelationName = cpInfo.getRelationName();
                // read cpInfo.getRoomIcon()
                cpInfoRoomIcon = cpInfo.getRoomIcon();
            }
        }
        if (dirtyFlags1234567 != 0) {
                com.netease.cloudmusic.live.demo.utils.BindingAdapters.setDraweeSrc(this.avatar, cpInfoRoomIcon);
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, cpInfoRelationName);
        }
        if (dirtyFlags123 != 0) {
            TextViewBindingAdapters.applyRtlDrawables(this.subtitle, userIds);
        }
        // The background uses only fixed resources: fill and stroke colors, with radius 8 on the
        // last two of the four corner values. It is therefore applied only on the full pass 0x8.
        if ((dirtyFlags & 0x8L) != 0) {
                BindingUtils.setCommonBackground(this.subtitle,
                        ShapeDsl.solidColor(getColorFromResource(this.subtitle, ColorResources4.color_FEDDF0))
                                .withStroke(ShapeDsl.strokeColor(getColorFromResource(this.subtitle, ColorResources4.color_FFE7F4))),
                        ShapeDsl.cornerRadii(0f, 0f, 8f, 8f));
        }
        if (dirtyFlags1234 != 0) {
            // This runs on bit 0x2 or 0x8. With a null listener the root receives null.
            ViewKtxKt.debounceClickListener(this.rootLayout, bindingClickListener);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): userIds
        flag 1 (0x2L): clickListener
        flag 2 (0x4L): cpInfo
        flag 3 (0x8L): null
    flag mapping end*/
    public static class ClickForwarder implements android.view.View.OnClickListener {

        private android.view.View.OnClickListener listener;

        @Override
        public void onClick(android.view.View arg0) {
            // This calls the stored listener directly. The forwarder is only installed on a view
            // after setListener was given a non-null listener.
            this.listener.onClick(arg0);
        }
        public ClickForwarder setListener(android.view.View.OnClickListener listener) {
            this.listener = listener;
            // Returning null for a null listener lets the caller pass the result straight to the
            // view, which clears the view's handler.
            return (listener == null) ? null : this;
        }
    }
}
