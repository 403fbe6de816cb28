/*
 * Data-binding implementation for a party-room session card that binds a title, a description and
 * a prize icon from a PartyRoomSession and its PartyRoom. setSession sets bit 0x1 and
 * invalidateAll bit 0x2, and executeBindings does all its work when either is set. With no
 * observed fields, changes inside the session appear only after setSession is called again. An
 * empty title or description falls back to a fixed string resource.
 */
package unnamed;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.bae.message.databinding.PartyRoomCardBinding;
import com.netease.bae.message.impl.session.meta.PartyRoomSession;
import com.netease.bae.message.impl.session.vm.PartyRoom;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public class PartyRoomBinding2 extends PartyRoomCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap = new SparseIntArray();
    static {
        // Six views are located by id at indices 4 to 9; they are passed to the base class but
        // nothing is bound to them here.
        viewIdMap.put(ViewIds3.user_icon, 4);
        viewIdMap.put(ViewIds3.content_container, 5);
        viewIdMap.put(ViewIds3.avatar_group, 6);
        viewIdMap.put(ViewIds3.avatar_1, 7);
        viewIdMap.put(ViewIds3.avatar_2, 8);
        viewIdMap.put(ViewIds3.avatar_3, 9);
    }

    public PartyRoomBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIdMap));
    }
    private PartyRoomBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so onFieldChange always returns false and never triggers a rebind
        // on its own.
        super(bindingComponent, root, 0
            , (CommonSimpleDraweeView) bindings[7]
            , (CommonSimpleDraweeView) bindings[8]
            , (CommonSimpleDraweeView) bindings[9]
            , (LinearLayout) bindings[6]
            , (ConstraintLayout) bindings[0]
            , (LinearLayout) bindings[5]
            , (AppCompatTextView) bindings[1]
            , (TextView) bindings[2]
            , (CommonSimpleDraweeView) bindings[3]
            , (CommonSimpleDraweeView) bindings[4]
            );
        this.infoLayout.setTag(null);
        this.nameView.setTag(null);
        this.descView.setTag(null);
        this.thumbView.setTag(null);
        setRootTag(root);
        // Scheduled after every view field is assigned, so the first binding pass can write to
        // them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone is enough because both blocks in executeBindings test the mask
                // 0x3.
                mDirtyFlags = 0x2L;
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
        // Only the session variable is recognised; any other id returns false.
        if (BR.session == variableId) {
            setSession((PartyRoomSession) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSession(@Nullable PartyRoomSession Session) {
        this.session = Session;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.session);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PartyRoomSession session = this.session;
        String sessionPartyRoomTitle = null;
        String sessionPartyRoomPrizeIcon = null;
        String sessionPartyRoomTv = null;
        boolean partyRoomTvEmpty = false;
        boolean titleEmpty = false;
        int prizeIconVisibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {
            PartyRoom sessionPartyRoom = null;
            // The description text comes from the session itself, the title and prize icon from
            // its PartyRoom; a null session or PartyRoom leaves them null, which counts as empty.
            if(session != null) {
                    sessionPartyRoomTv = session.getPartyRoomTv();
                    sessionPartyRoom = session.getPartyRoom();
            }
            partyRoomTvEmpty = TextUtils.isEmpty(sessionPartyRoomTv);
            dirtyFlags |= partyRoomTvEmpty ? 0x80L : 0x40L;

            if(sessionPartyRoom != null) {
                    sessionPartyRoomTitle = sessionPartyRoom.getTitle();
                    sessionPartyRoomPrizeIcon = sessionPartyRoom.getPrizeIcon();
            }
            titleEmpty = TextUtils.isEmpty(sessionPartyRoomTitle);
            boolean prizeIconEmpty = TextUtils.isEmpty(sessionPartyRoomPrizeIcon);
            dirtyFlags |= titleEmpty ? 0x20L : 0x10L;
            dirtyFlags |= prizeIconEmpty ? 0x8L : 0x4L;
            // The prize icon view is GONE when its URL is null or empty, for example for a session
            // with no PartyRoom.
            prizeIconVisibility = prizeIconEmpty ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Empty text is replaced by a string resource: a title "" with description "Live"
            // shows the chatRoom_voiceChatRoom text and "Live", while a null session shows both
            // fallback strings.
            String titleText = titleEmpty
                    ? nameView.getResources().getString(StringIds.chatRoom_voiceChatRoom) : sessionPartyRoomTitle;
            String descText = partyRoomTvEmpty
                    ? descView.getResources().getString(StringIds.chatRoom_rcmdChatroomTips) : sessionPartyRoomTv;
            TextViewBindingAdapter.setText(this.nameView, titleText);
            TextViewBindingAdapter.setText(this.descView, descText);
            this.thumbView.setVisibility(prizeIconVisibility);
            // setAnimSrc still receives the URL, null included, when the view has just been
            // hidden.
            BindingAdapters.setAnimSrc(this.thumbView, sessionPartyRoomPrizeIcon);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mSession
        flag 1 (0x2L): null
    flag mapping end*/
}
