/*
 * Data binding for a team session row: it binds a session view meta and a click listener onto a
 * root layout, five text views and an avatar. The setters and invalidateAll mark bits in
 * mDirtyFlags under the object lock and request a rebind; executeBindings takes and clears those
 * bits, derives display values from the meta and writes only the view groups whose bits were set.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.appcommon.ui.avatar.AvatarImage;
import com.netease.bae.message.databinding.TeamSessionBinding;
import com.netease.bae.message.impl.team.actor.vm.TeamInfo;
import com.netease.bae.message.impl.team.session.TeamSessionViewMeta;
import com.netease.cloudmusic.utils.BindingUtils;
import com.netease.cloudmusic.utils.ViewKtxKt;

public class TeamSessionItemBinding extends TeamSessionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;

static {
    includedLayouts = null;
    viewIdMap = new SparseIntArray();
    // The two views without binding tags are found by id and placed at slots 7 and 8, which must
    // match the casts in the private constructor.
    viewIdMap.put(ViewIds.nicknameContainer, 7);
    viewIdMap.put(ViewIds.atMe, 8);
}
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    // variables
    private TeamSessionItemBinding.ClickDelegate clickDelegate;
    /**
     * Bit 0x1 marks the view meta, 0x2 the click listener and 0x4 a full rebind; higher bits only
     * record branch choices. The starting value is replaced when the constructor calls
     * invalidateAll.
     */
    private long mDirtyFlags = -1L;

    public TeamSessionItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 9 slots: slot 0 is the root layout and slots 1 to 8 are the child
        // views passed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
    }
    private TeamSessionItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the count of observed local fields, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (TextView) bindings[8]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[7]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[4]
            , (AvatarImage) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        this.unreadText.setTag(null);
        this.contentText.setTag(null);
        this.roleText.setTag(null);
        this.timeText.setTag(null);
        this.avatarView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning drops any pending bits, but 0x4 lies in both the meta mask 0x5 and the
                // click mask 0x6, so every view group is rewritten on the next pass.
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
        if (BR.viewMeta == variableId) {
            setViewMeta((TeamSessionViewMeta) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewMeta(@Nullable TeamSessionViewMeta ViewMeta) {
        this.mViewMeta = ViewMeta;
        synchronized(this) {
            // Or-ing under the lock keeps bits set by the other setter; executeBindings swaps the
            // flags out under the same lock, so a bit set during a pass waits for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.viewMeta);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x2 only feeds the click mask 0x6, so a new listener rewires the click handler
            // without recomputing any text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // The flags are copied and zeroed atomically; the rest of the pass works on the local
            // copy.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TeamSessionViewMeta viewMeta = mViewMeta;
        View.OnClickListener clickListener = mClickListener;
        // Meta-derived values are computed only when the meta changed or everything was
        // invalidated; otherwise they keep defaults that are never written to views.
        long viewMetaFlags = dirtyFlags & 0x5L;
        CharSequence viewMetaShowContent;
        String timeString;
        String unreadCountString;
        int backgroundColor;
        String avatarImgUrl;
        int unreadVisibility;
        int roleVisibility;
        String teamName;
        if (viewMetaFlags != 0) {
            long viewMetaTime;
            int viewMetaUnreadCount;
            TeamInfo viewMetaTeamInfo;
            boolean viewMetaTop;
            if (viewMeta != null) {
                viewMetaShowContent = viewMeta.getShowContent();
                viewMetaTime = viewMeta.getTime();
                viewMetaUnreadCount = viewMeta.getUnreadCount();
                viewMetaTeamInfo = viewMeta.getTeamInfo();
                viewMetaTop = viewMeta.getTop();
            } else {
                viewMetaTime = 0L;
                viewMetaTop = false;
                viewMetaShowContent = null;
                viewMetaUnreadCount = 0;
                viewMetaTeamInfo = null;
            }
            if (viewMetaFlags != 0) {
                // Bits 0x8 to 0x100 only record which side of each condition was taken and are not
                // read again in this method.
                dirtyFlags |= viewMetaTop ? 0x40L : 0x20L;
            }
            // Example: top true, unread count 3 and identity 300 give the text "3" shown, the role
            // tag shown and the color_98A4C0_10 background; unread count 0 gives the text "0" but
            // GONE.
            timeString = TimeFormatter2.formatRelativeDate(viewMetaTime);
            unreadCountString = String.valueOf(viewMetaUnreadCount);
            boolean hasUnread = viewMetaUnreadCount != 0;
            backgroundColor = ViewDataBinding.getColorFromResource(this.rootLayout, viewMetaTop ? ColorIds.color_98A4C0_10 : ColorIds.white_100);
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= hasUnread ? 0x10L : 0x8L;
            }
            int teamIdentity;
            if (viewMetaTeamInfo != null) {
                avatarImgUrl = viewMetaTeamInfo.getAvatarImgUrl();
                teamIdentity = viewMetaTeamInfo.getIdentity();
                teamName = viewMetaTeamInfo.getName();
            } else {
                avatarImgUrl = null;
                teamIdentity = 0;
                teamName = null;
            }
            unreadVisibility = hasUnread ? View.VISIBLE : View.GONE;
            // the role tag is only shown for identity 300
            boolean showRole = teamIdentity == 300;
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= showRole ? 0x100L : 0x80L;
            }
            roleVisibility = showRole ? View.VISIBLE : View.GONE;
        } else {
            backgroundColor = 0;
            timeString = null;
            avatarImgUrl = null;
            roleVisibility = 0;
            viewMetaShowContent = null;
            unreadCountString = null;
            teamName = null;
            unreadVisibility = 0;
        }
        long clickFlags = dirtyFlags & 0x6L;
        ClickDelegate clickDelegateValue;
        // One delegate is cached and reused across passes; a null listener skips it and the root
        // receives a null handler.
        if (clickFlags != 0 && clickListener != null) {
            ClickDelegate cachedDelegate = this.clickDelegate;
            if (cachedDelegate == null) {
                cachedDelegate = new ClickDelegate();
                this.clickDelegate = cachedDelegate;
            }
            clickDelegateValue = cachedDelegate.setListener(clickListener);
        } else {
            clickDelegateValue = null;
        }

        if ((dirtyFlags & 0x5L) != 0) {
                BindingAdapters.setBackgroundColor(this.rootLayout, backgroundColor);
                TextViewBindingAdapter.setText(this.nameText, teamName);
                TextViewBindingAdapter.setText(this.unreadText, unreadCountString);
                this.unreadText.setVisibility(unreadVisibility);
                TextViewBindingAdapter.setText(this.contentText, viewMetaShowContent);
                this.roleText.setVisibility(roleVisibility);
                TextViewBindingAdapter.setText(this.timeText, timeString);
                BindingAdapters.setSrc(this.avatarView, avatarImgUrl);
        }
        if (clickFlags != 0) {
                // Runs on a listener change or a full rebind, so setting a null listener also
                // reaches the root.
                ViewKtxKt.debounceClickListener(this.rootLayout, clickDelegateValue);
        }
        // The role gradient and avatar stroke depend on no variable, so they are applied only on a
        // full rebind such as the one the constructor requests.
        if ((dirtyFlags & 0x4L) != 0) {
                BindingUtils.setCommonBackground(this.roleText, ShapeDsl.gradientColorsOriented(ViewDataBinding.getColorFromResource(this.roleText, ColorIds.color_FF6973), ViewDataBinding.getColorFromResource(this.roleText, ColorIds.color_FF75C8), 7), 100.0F);
                AvatarBindingAdapters.setAvatarStroke(this.avatarView, 7.0F, ViewDataBinding.getColorFromResource(this.avatarView, ColorIds.color_FF75C7));
        }
    }
    public static class ClickDelegate implements View.OnClickListener {
        private View.OnClickListener listener;

        /**
         * Returns this so the caller can install it in one step, or null when the listener is null
         * so no handler is attached.
         */
        public ClickDelegate setListener(View.OnClickListener listener) {
            this.listener = listener;
            return listener == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            this.listener.onClick(view);
        }
    }
}
