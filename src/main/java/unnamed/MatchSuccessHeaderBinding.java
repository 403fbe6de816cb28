/*
 * Binds a match-success header layout to a MatchSuccessMessage, putting the other user's avatar
 * URL into the avatar view and their name into the title. Bit 0x2 marks a new message and 0x4 a
 * full invalidation. The message is read only when either is set, and the extra ImageView gets a
 * setup call only on full invalidation. There are no observable fields, so onFieldChange always
 * returns false.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.databinding.MatchSuccessBinding;

public class MatchSuccessHeaderBinding extends MatchSuccessBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds3.voiceMatchHeaderContainer, 4);
        sViewsWithIds.put(ViewIds3.voiceMatchHeaderView, 5);
        sViewsWithIds.put(ViewIds3.voiceMatchIcon, 6);
        sViewsWithIds.put(ViewIds3.voiceMatchTV, 7);
        sViewsWithIds.put(ViewIds3.line, 8);
        sViewsWithIds.put(ViewIds3.text, 9);
        sViewsWithIds.put(ViewIds3.reply, 10);
    }
    // views
    @NonNull
    private final android.widget.ImageView mboundView1;

    private long mDirtyFlags = -1L;

    public MatchSuccessHeaderBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private MatchSuccessHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable slots, consistent with onFieldChange never reporting a
        // change.
        super(bindingComponent, root, 0
            , (com.netease.appcommon.ui.avatar.AvatarImage) bindings[2]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (customview.TextMarqueView) bindings[7]
            , (com.netease.cloudmusic.msgbar.TopBarFloatingFrameLayout) bindings[0]
            );
        this.avatar.setTag(null);
        // Slot 1 has no field in the base binding, so this class keeps it in mboundView1. Slots 4
        // to 10 are the views mapped by id above.
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.titleText.setTag(null);
        this.topBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks that executeBindings tests, so a full invalidation
                // refreshes every view.
                mDirtyFlags = 0x4L;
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
        // Returns false for any id other than clickListener and matchMessage.
        if (MessageBindingIds.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (MessageBindingIds.matchMessage == variableId) {
            setMatchMessage((com.netease.bae.message.MatchSuccessMessage) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // Only stores the listener: no dirty bit is set, no rebind is requested, and
        // executeBindings never reads it.
        this.clickListener = ClickListener;
    }
    @Override
    public void setMatchMessage(@Nullable com.netease.bae.message.MatchSuccessMessage MatchMessage) {
        this.matchMessage = MatchMessage;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(MessageBindingIds.matchMessage);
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
            // Snapshot and clear under the lock, so bits set during this pass are kept for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String matchMessageThatUserAvatar = null;
        java.lang.String matchMessageThatUserName = null;
        com.netease.bae.message.MatchSuccessMessage matchMessage = this.matchMessage;

        if ((dirtyFlags & 0x6L) != 0) {



                // A null message leaves both strings null, and they are passed on unchanged to the
                // avatar and text adapters.
                if (matchMessage != null) {
                    // read MatchMessage.thatUserAvatar
                    matchMessageThatUserAvatar = matchMessage.getThatUserAvatar();
                    // read MatchMessage.thatUserName
                    matchMessageThatUserName = matchMessage.getThatUserName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.netease.appcommon.ui.BindingAdapters.setAvatarUrl(this.avatar, matchMessageThatUserAvatar);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, matchMessageThatUserName);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // Runs only on full invalidation, which the constructor triggers once.
            ImageViewBindings.bind(this.mboundView1, true);
        }
    }
}
