/*
 * Wires the views of the mask match top bar layout to their fields and fills in the two texts from
 * the match message. The constructor casts the ten mapped slots to the parent's view fields, with
 * slot 0 as the root, then invalidates so that a first pass is pending. setMatchMessage is the
 * only way to set the message, because setVariable refuses every id. Each set flags a rebind, and
 * the pass reads the message once.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.message.impl.mask.MaskUserMatchMessage;
import com.netease.cloudmusic.msgbar.TopBarFloatingFrameLayout;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

/**
 * Binds the mask match top bar: the root is the floating bar (slot 0) and the matched user's
 * nickname and first message go into nameText and contentText.
 */
public class MaskUserMatchItemBinding extends com.netease.bae.message.databinding.MaskUserMatchItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INCLUDES = null;
    /**
     * 0x1 after a new message, 0x2 after invalidateAll and 0 after a pass; hasPendingBindings is
     * true for any nonzero value, including the starting -1.
     */
    private long mDirtyFlags = -1;

    public MaskUserMatchItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, INCLUDES, SPARSE_INCLUDES));
    }

    private MaskUserMatchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AvatarImage) bindings[1]
                , (View) bindings[2]
                , (ConstraintLayout) bindings[3]
                , (CommonSimpleDraweeView) bindings[4]
                , (CommonSimpleDraweeView) bindings[5]
                , (AppCompatTextView) bindings[6]
                , (TopBarFloatingFrameLayout) bindings[0]
                , (TextView) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
        );
        this.avatarImage.setTag(null);
        this.backgroundView.setTag(null);
        this.contentLayout.setTag(null);
        this.leftAvatar.setTag(null);
        this.rightAvatar.setTag(null);
        this.titleText.setTag(null);
        this.topBarLayout.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        this.contentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setMatchMessage(@Nullable MaskUserMatchMessage matchMessage) {
        this.matchMessage = matchMessage;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    /**
     * False for every id, so generic variable setting never reaches matchMessage; callers must use
     * setMatchMessage.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // Read into a local once, so both texts come from the same message even if the field
        // changes during the pass.
        MaskUserMatchMessage message = matchMessage;
        // A null message clears both texts; the avatars, title and time views are not touched by
        // this pass.
        this.nameText.setText(message != null ? message.getNickname() : null);
        this.contentText.setText(message != null ? message.getMsg() : null);
    }
}
