/*
 * Binds a chat-up card to two variables, a click listener and a user. The user's avatar URL goes
 * to the avatar view, and the message_chatUp string followed by the nickname goes to the text
 * view. One listener goes through debounceClickListener to both the button and the root layout.
 * Each setter stores its value, sets a bit in mDirtyFlags under the instance lock and requests a
 * rebind; executeBindings takes and clears those bits and updates only the views whose inputs
 * changed. Bit 0x1 is the listener, 0x2 the user and 0x4 a full invalidate, so mask 0x5 means
 * listener or all and 0x6 means user or all.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.appcommon.widget.BaeNormalBtn;
import com.netease.bae.message.databinding.ChatUpBinding;
import com.netease.bae.user.i.meta.UserBase;
import com.netease.cloudmusic.live.hybrid.webview.widget.RoundedFrameLayout;
import com.netease.cloudmusic.utils.ViewKtxKt;

public class ChatUpBinding2 extends ChatUpBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps the ids of the three views that executeBindings never writes to slots 4 to 6 of the
        // bindings array; mapBindings fills the other slots from the rest of the layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(MessageIds.chat_up_bg_white, 4);
        sViewsWithIds.put(MessageIds.chat_up_bg, 5);
        sViewsWithIds.put(MessageIds.chat_up_logo, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    private ChatUpBinding2.DelegateClickListener listener;

    public ChatUpBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The count 7 sizes the bindings array for slots 0 to 6, which the private constructor
        // reads by index, so it has to grow if a slot is added.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ChatUpBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero tells the base class there are no observable local fields, which is why
        // onFieldChange has no cases.
        super(bindingComponent, root, 0
            , (AvatarImage) bindings[1]
            , (RoundedFrameLayout) bindings[5]
            , (RoundedFrameLayout) bindings[4]
            , (TextView) bindings[2]
            , (BaeNormalBtn) bindings[3]
            , (ImageView) bindings[6]
            );
        // Clears the tags that mapBindings read while locating these views.
        this.avatar.setTag(null);
        this.chatUpText.setTag(null);
        this.chatUpButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes both variables, even while
        // they are still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x4 lies inside both masks 0x5 and 0x6, so the next
                // pass runs every block whatever bits were set before.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including bits from setters whose values are not
            // bound yet; there are no child bindings to consult.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for ids this layout does not declare so the caller can tell; a value of
        // the wrong type fails the cast with ClassCastException.
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (BR.friendUser == variableId) {
            setFriendUser((UserBase) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        // The field is written before the flag, so a pass that sees bit 0x1 also reads the new
        // listener.
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // requestRebind schedules executeBindings instead of running it at once, so several setter
        // calls in a row share one pass.
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    @Override
    public void setFriendUser(@Nullable UserBase FriendUser) {
        // Same sequence as the listener setter, but on bit 0x2, which drives the avatar and text
        // views.
        this.friendUser = FriendUser;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.friendUser);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so nothing can arrive here; it always returns false and never
        // triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setter that runs during this pass
            // sets fresh bits for the next pass instead of having them wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener ClickListener = this.clickListener;
        String avatarImgUrlAndFriendUserNull = null;
        String integerMessageChatUpFriendUserNicknameValue = null;
        UserBase friendUserNull = this.friendUser;
        View.OnClickListener clickListenerSetDelegate = null;

        if ((dirtyFlags & 0x5L) != 0) {

                // One DelegateClickListener is created on first use and reused after that, so the
                // views get the same object each time; with a null listener the delegate stays
                // null and null goes to both views.
                if (ClickListener != null) {
                    // reuse the cached delegate for ClickListener
                    clickListenerSetDelegate = (((listener) == (null)) ? ((listener) = new ChatUpBinding2.DelegateClickListener())
            .setDelegate(ClickListener) : (listener).setDelegate(ClickListener));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                String friendUserNullNickname = null;

                // With no user, both the avatar URL and the nickname stay null, but the text is
                // still built from the string resource.
                if (friendUserNull != null) {
                    // read friendUserNull.avatarImgUrl
                    avatarImgUrlAndFriendUserNull = friendUserNull.getAvatarImgUrl();
                    // read friendUserNull.nickname
                    friendUserNullNickname = friendUserNull.getNickname();
                }

                // read message_chatUp + friendUserNull.nickname
                integerMessageChatUpFriendUserNicknameValue = chatUpText.getResources().getString(MessageStrings.message_chatUp) + friendUserNullNickname;
        }
        // Repeats the 0x6 test: the values are computed in the block above and only written to the
        // views here.
        if ((dirtyFlags & 0x6L) != 0) {

                // read friendUserNull.avatarImgUrl
                BindingAdapters.setAvatarUrl(this.avatar, avatarImgUrlAndFriendUserNull);
                // read message_chatUp + friendUserNull.nickname
                TextViewBindingAdapter.setText(this.chatUpText, integerMessageChatUpFriendUserNicknameValue);
        }
        // The same delegate goes to the button and the root, so a tap on either reaches the one
        // listener.
        if ((dirtyFlags & 0x5L) != 0) {

                ViewKtxKt.debounceClickListener(this.chatUpButton, clickListenerSetDelegate);
                ViewKtxKt.debounceClickListener(this.rootLayout, clickListenerSetDelegate);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /**
     * Wraps the current listener so that one stable object stays attached to the views while
     * setDelegate swaps the real target.
     */
    public static class DelegateClickListener implements View.OnClickListener{
        private View.OnClickListener value;

        @Override
        public void onClick(View arg0) {
            value.onClick(arg0);
        }

        public DelegateClickListener setDelegate(View.OnClickListener value) {
            this.value = value;
            // Returns null instead of itself when given null, so callers hand views no listener
            // rather than a wrapper with nothing to forward to.
            return this.value == null ? null : this;
        }
    }
}
