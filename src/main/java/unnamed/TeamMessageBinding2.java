/*
 * Data binding for a team message header with an avatar and three text views. Three setters mark
 * bits 1 (title), 2 (click listener) and 4 (message) and request a rebind, and invalidateAll sets
 * the full-rebind bit 8. executeBindings takes and clears the flags, wraps a non-null click
 * listener in one reused wrapper, and updates only the views whose inputs changed: the avatar
 * image from the title string, the three texts from the message, and the avatar's click handling.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.cloudmusic.utils.ViewKtxKt;

import team.meta.TeamMessage;

public class TeamMessageBinding2 extends com.netease.bae.message.databinding.TeamMessageHeaderBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();
    private DebouncedClickListener clickListenerWrapper;
    private long dirtyFlags;
    @NonNull
    private final ConstraintLayout rootLayout;

    static {
        // Slots 5 and 6 are found by id: 5 is the FrameLayout and 6 the plain View handed to the
        // superclass.
        viewIds.put(ViewIds3.teamNormalReceiveRoot, 5);
        viewIds.put(ViewIds3.anchorView, 6);
    }

    public TeamMessageBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, with slot 0 cast to the root ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the full-rebind bit and lies in every mask executeBindings tests (10, 12
            // and 9), so each view is rebound.
            this.dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown variable ids return false so the caller can tell the variable does not belong to
        // this layout.
        if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (BR.avatarClickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (BR.message != variableId) {
            return false;
        } else {
            setMessage((TeamMessage) variable);
        }
        return true;
    }

    @Override // com.netease.bae.message.databinding.TeamMessageHeaderBinding
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override // com.netease.bae.message.databinding.TeamMessageHeaderBinding
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // The change is reported under BR.avatarClickListener, the same id setVariable routes to
        // this setter.
        notifyPropertyChanged(BR.avatarClickListener);
        super.requestRebind();
    }

    @Override // com.netease.bae.message.databinding.TeamMessageHeaderBinding
    public void setMessage(@Nullable TeamMessage message) {
        this.message = message;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.message);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Forwards clicks to the listener last set; executeBindings keeps one instance per binding and
     * swaps its target rather than allocating a new one on each rebind.
     */
    public static class DebouncedClickListener implements View.OnClickListener {
        private View.OnClickListener listener;

        @Override // android.view.View.OnClickListener
        public void onClick(View v) {
            this.listener.onClick(v);
        }

        public DebouncedClickListener setListener(View.OnClickListener value) {
            this.listener = value;
            // Returns null for a null listener so no wrapper is handed on; otherwise returns
            // itself.
            return value == null ? null : this;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        long dirtyFlagsLoc;
        DebouncedClickListener debouncedClickListener;
        String nickname;
        DebouncedClickListener wrapper;
        synchronized (this) {
            dirtyFlagsLoc = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The variables are read after the flags are cleared, so a setter that runs now sets its
        // bit again and the next pass rebinds with its value.
        String title = this.title;
        View.OnClickListener clickListener = this.clickListener;
        TeamMessage message = this.message;
        // 10 is bits 2 and 8. Example: flags 2 with a non-null listener reuse or create the cached
        // wrapper, while a null listener, or flags without bits 2 and 8, give a null wrapper.
        if ((dirtyFlagsLoc & 10) == 0 || clickListener == null) {
            debouncedClickListener = null;
        } else {
            DebouncedClickListener cached = this.clickListenerWrapper;
            if (cached == null) {
                wrapper = new DebouncedClickListener();
                this.clickListenerWrapper = wrapper;
            } else {
                wrapper = cached;
            }
            // The cached wrapper's target is replaced in place, so the same wrapper object serves
            // every rebind.
            debouncedClickListener = wrapper.setListener(clickListener);
        }
        // 12 is bits 4 and 8: a new message or a full rebind; a null message gives a null
        // nickname.
        if ((12 & dirtyFlagsLoc) != 0) {
            if (message != null) {
                nickname = message.getNickname();
            } else {
                nickname = null;
            }
        } else {
            nickname = null;
        }
        if ((12 & dirtyFlagsLoc) != 0) {
            // Both helpers receive the message itself, which may be null.
            MessageBindings.bindTeamIdentity(this.nameText, message);
            MessageBindings.bindTeamTime(this.timeText, message);
            TextViewBindingAdapter.setText(this.contentText, nickname);
        }
        // 9 is bits 1 and 8; the title string is passed as the avatar URL.
        if ((9 & dirtyFlagsLoc) != 0) {
            BindingAdapters.setAvatarUrl(this.avatar, title);
        }
        if ((dirtyFlagsLoc & 10) != 0) {
            // A null wrapper is passed when the listener is null.
            ViewKtxKt.debounceClickListener(this.avatar, debouncedClickListener);
        }
    }

    private TeamMessageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[6], (AppCompatTextView) bindings[4], (AvatarImage) bindings[2], (TextView) bindings[1], (AppCompatTextView) bindings[3], (FrameLayout) bindings[5]);
        // -1 sets every bit until invalidateAll narrows the flags to 8.
        this.dirtyFlags = -1;
        this.nameText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatar.setTag(null);
        this.timeText.setTag(null);
        this.contentText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
}
