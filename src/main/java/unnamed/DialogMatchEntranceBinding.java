/*
 * Binds the match entrance dialog to a request and a click listener. Eleven slots are filled from
 * tagged views, since no id table is passed, and each view's tag is cleared after the base
 * constructor takes it. Setting either variable marks the binding dirty and asks for a rebind.
 * executeBindings then sets the listener on the title and the arrow and, when a request is set,
 * loads the target user's avatar. The dirty bits are not read during binding, so every pass
 * applies both variables in full.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.netease.appcommon.ui.avatar.AvatarImage;
import meta.Request;

public class DialogMatchEntranceBinding extends com.netease.bae.message.databinding.MatchEntranceDialogBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INCLUDES = null;
    /**
     * Starts with every bit set, so the first hasPendingBindings call returns true.
     */
    private long mDirtyFlags = -1;

    public DialogMatchEntranceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots: the root in slot 0 and ten views, matching the casts in the constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, INCLUDES, SPARSE_INCLUDES));
    }

    private DialogMatchEntranceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AvatarImage) bindings[1]
                , (View) bindings[2]
                , (View) bindings[3]
                , (TextView) bindings[4]
                , (ImageView) bindings[5]
                , (TextView) bindings[6]
                , (TextView) bindings[7]
                , (Space) bindings[8]
                , (ImageView) bindings[9]
                , (TextView) bindings[10]
        );
        ((View) bindings[0]).setTag(null);
        this.avatar.setTag(null);
        this.background.setTag(null);
        this.divider.setTag(null);
        this.titleView.setTag(null);
        this.badge.setTag(null);
        this.statusText.setTag(null);
        this.timeText.setTag(null);
        this.spacer.setTag(null);
        this.arrow.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setRequest(@Nullable Request request) {
        this.request = request;
        synchronized (this) {
            // Both setters set the same bit; the bit only signals that a rebind is due.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A full invalidate sets 0x2, which differs from the setters' 0x1; either bit makes
            // hasPendingBindings return true.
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
        // Ids other than request and clickListener return false, so the caller knows the variable
        // is not part of this layout.
        if (BR.request == variableId) {
            setRequest((Request) variable);
        } else if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            return false;
        }
        return true;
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
        this.titleView.setOnClickListener(clickListener);
        this.arrow.setOnClickListener(clickListener);
        // With no request, the avatar keeps what it showed before; the listener lines above run on
        // every pass, and a null listener removes the clicks.
        if (request != null) {
            com.netease.appcommon.ui.BindingAdapters.setAvatarUrl(this.avatar, request.getTargetUser().getAvatarImgUrl());
        }
    }
}
