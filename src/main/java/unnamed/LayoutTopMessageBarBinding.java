/*
 * Fills the ReceivedSessionBinding base with the fourteen views of a single-root layout and writes
 * three values into three of them. sessionTitle, sessionMeta and summaryText can be set only
 * through their setters, since setVariable refuses every id. Each setter stores its field, ORs in
 * bit 0x1 and requests a rebind. executeBindings then passes sessionTitle to the avatar, sets the
 * nickname from sessionMeta's user base, and sets the hint text from summaryText. The other eleven
 * views only have their layout tags cleared.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.message.impl.session2.meta.ReceivedSessionViewMeta;
import com.netease.cloudmusic.msgbar.TopBarFloatingFrameLayout;
import com.netease.cloudmusic.ui.CommonSimpleDraweeView;

public class LayoutTopMessageBarBinding extends com.netease.bae.message.databinding.ReceivedSessionBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INCLUDES = null;
    private long mDirtyFlags = -1;

    public LayoutTopMessageBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Fifteen slots: the root at 0 and the fourteen views at 1 to 14, cast in the order the
        // base constructor takes them. A view of another type in the layout fails its cast here.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, INCLUDES, SPARSE_INCLUDES));
    }

    private LayoutTopMessageBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AvatarImage) bindings[1]
                , (ImageView) bindings[2]
                , (ConstraintLayout) bindings[3]
                , (AppCompatTextView) bindings[4]
                , (CommonSimpleDraweeView) bindings[5]
                , (View) bindings[6]
                , (FrameLayout) bindings[7]
                , (TextView) bindings[8]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                , (TopBarFloatingFrameLayout) bindings[11]
                , (TextView) bindings[12]
                , (View) bindings[13]
                , (TextView) bindings[14]
        );
        ((View) bindings[0]).setTag(null);
        // Each tag cleared here is the layout tag that mapBindings used to find the view.
        this.avatar.setTag(null);
        this.badgeImage.setTag(null);
        this.contentLayout.setTag(null);
        this.nameText.setTag(null);
        this.bgImage.setTag(null);
        this.divider.setTag(null);
        this.frameContainer.setTag(null);
        this.timeText.setTag(null);
        this.countText.setTag(null);
        this.statusText.setTag(null);
        this.topBar.setTag(null);
        this.hintText.setTag(null);
        this.maleReplyTipContainer.setTag(null);
        this.tvMaleReplyTip.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setSessionTitle(@Nullable String sessionTitle) {
        this.sessionTitle = sessionTitle;
        // All three setters use the same bit, so several sets before the next frame collapse into
        // one executeBindings pass.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setSessionMeta(@Nullable ReceivedSessionViewMeta sessionMeta) {
        this.sessionMeta = sessionMeta;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setSummaryText(@Nullable CharSequence summaryText) {
        this.summaryText = summaryText;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for every id, including the ids of the three values above, so generic
        // binding by id cannot set them.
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
        // No call is made while sessionTitle is null, so the avatar keeps whatever this binding
        // last gave it.
        if (sessionTitle != null) {
            com.netease.appcommon.ui.BindingAdapters.setAvatarUrl(this.avatar, sessionTitle);
        }
        // Both the meta and its user base must be non-null, or nameText is left unchanged. For
        // example, a meta whose user base is null leaves the previous nickname on screen.
        if (sessionMeta != null && sessionMeta.getUserBase() != null) {
            this.nameText.setText(sessionMeta.getUserBase().getNickname());
        }
        // Unlike the two steps above, this runs without a null check, so a null summaryText sets
        // empty text.
        this.hintText.setText(summaryText);
    }
}
