/*
 * Binds an invite-call message row: the message's avatar URL goes to two avatar views, one plain
 * and one blurred, a click listener goes onto the root layout, and fixed strokes and backgrounds
 * are drawn. Setters store a variable, set its dirty bit and request a rebind. executeBindings
 * later takes and clears the bits under the lock and updates only the views whose inputs changed.
 * Bit 1 is the listener, bit 2 the message and bit 4 a full refresh, which the constructor
 * triggers so that the first pass applies everything.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.bae.message.databinding.MaleInviteVoiceBinding;
import com.netease.bae.message.impl.message.InviteCallMessage;
import com.netease.cloudmusic.utils.BindingUtils;
import com.netease.cloudmusic.utils.ViewKtxKt;

public class InviteCallMessageBinding2 extends MaleInviteVoiceBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();
    static {
        // The image view has no binding tag, so it is found by id and placed in slot 4 of the
        // five-slot array.
        VIEW_ID_MAP.put(ViewIds3.image1, 4);
    }

    @NonNull
    private final ConstraintLayout rootLayout10;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces that with 4 before
     * any binding runs.
     */
    private long dirtyFlags = -1L;
    private DebouncedClickListener clickListenerWrapper;

    public InviteCallMessageBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, INCLUDES, VIEW_ID_MAP));
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener value) {
        this.clickListener = value;
        synchronized(this) {
            this.dirtyFlags |= (1L << 0);
        }
        this.notifyPropertyChanged(MessageBindingVariables.clickListener);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Copying and clearing under the lock means a setter that runs during this pass marks its
        // bit again and gets a later pass, so the change is not lost.
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        View.OnClickListener clickListener = this.clickListener;
        InviteCallMessage inviteMessage = this.inviteMessage;
        View.OnClickListener callBack = null;
        String avatar = null;

        // Mask 5 is listener bit 1 or full-refresh bit 4.
        if ((dirtyFlags & 5) != 0L) {
            if (clickListener != null) {
                // The wrapper is created once and reused; on later passes only its target listener
                // changes.
                DebouncedClickListener wrapper = this.clickListenerWrapper;
                if (wrapper == null) {
                    wrapper = new DebouncedClickListener();
                    this.clickListenerWrapper = wrapper;
                }
                callBack = wrapper.setListener(clickListener);
            }
        }

        // Mask 6 is message bit 2 or full-refresh bit 4. A null message leaves avatar null, and
        // that null is still pushed to both views.
        if ((dirtyFlags & 6) != 0L) {
            if (inviteMessage != null) {
                avatar = inviteMessage.getAvatarImgUrl();
            }
        }
        if ((dirtyFlags & 6) != 0L) {
            BindingAdapters.setAvatarUrl(this.leftAvatar, avatar);
            BindingAdapters.setBlur(this.rightAvatar, avatar);
        }
        // Only a full refresh reaches this branch, so strokes and backgrounds are set on the first
        // pass and after invalidateAll, never on a plain variable change.
        if ((dirtyFlags & 4) != 0L) {
            AvatarStrokeBindingKt.setInnerStroke(this.leftAvatar, 0.96f, getColorFromResource(this.leftAvatar, ColorRes2.white));
            AvatarStrokeBindingKt.setInnerStroke(this.rightAvatar, 0.96f, getColorFromResource(this.rightAvatar, ColorRes2.white));
            BindingUtils.setCommonBackground(this.rootLayout10,
                ShapeDsl.solidColor(getColorFromResource(this.rootLayout10, ColorRes2.black_20))
                    .withStroke(ShapeDsl.stroke(getColorFromResource(this.rootLayout10, ColorRes2.white_20), 1.0f)),
                20.0f);
            BindingUtils.setCommonBackground(this.rootLayout,
                ShapeDsl.gradientColors(getColorFromResource(this.rootLayout, ColorRes2.k2_begin), getColorFromResource(this.rootLayout, ColorRes2.k2_end)),
                90.0f);
        }
        if ((dirtyFlags & 5) != 0L) {
            // callBack is null when the listener was cleared, and that null is passed on.
            ViewKtxKt.debounceClickListener(this.rootLayout, callBack);
        }
    }

    @Override
    public void setInviteMessage(@Nullable InviteCallMessage value) {
        this.inviteMessage = value;
        synchronized(this) {
            this.dirtyFlags |= (1L << 1);
        }
        this.notifyPropertyChanged(MessageBindingVariables.inviteMessage);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs because masks 5 and 6 both contain bit 4, so this bit alone
            // refreshes every view.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids this layout does not declare and leaves them unset.
        boolean variableSet = true;
        if (MessageBindingVariables.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (MessageBindingVariables.inviteMessage == variableId) {
            setInviteMessage((InviteCallMessage) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Slot 0 is the outer ConstraintLayout, slots 1 and 2 the two avatars, slot 3 the inner root
     * layout and slot 4 the image. Only the tagged views have their tags cleared.
     */
    private InviteCallMessageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
            (com.netease.appcommon.ui.avatar.AvatarImage) bindings[1],
            (com.netease.appcommon.ui.avatar.AvatarImage) bindings[2],
            (android.widget.ImageView) bindings[4],
            (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]);

        this.leftAvatar.setTag(null);
        this.rightAvatar.setTag(null);
        this.rootLayout10 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout10.setTag(null);
        this.rootLayout.setTag(null);

        super.setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    /**
     * Holds one target listener and forwards each click to it. setListener returns null for a null
     * target, so the view gets no listener at all rather than a wrapper around nothing.
     */
    public static class DebouncedClickListener implements View.OnClickListener {
        private View.OnClickListener listener;

        public DebouncedClickListener setListener(View.OnClickListener listener) {
            this.listener = listener;
            return (listener == null) ? null : this;
        }

        @Override
        public void onClick(View view) {
            listener.onClick(view);
        }
    }
}
