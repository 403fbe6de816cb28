/*
 * Binds a translate toggle row in the chat message list. The badge's visibility follows the chat
 * view model and the current user profile. The icon, text colour and container background follow
 * the message view model's translateEnabled LiveData. Setters and LiveData callbacks each OR a bit
 * into dirtyFlags and request a rebind. executeBindings then takes and clears the flags under the
 * lock and updates only the view groups whose bits are set. The two LiveData values are observed
 * through local field slots 0 and 1.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.appcommon.widget.FadingRecyclerView;
import com.netease.bae.message.databinding.VchatMsgListBinding;
import com.netease.bae.message.impl.vchat.msg.vm.MessageViewModel;
import com.netease.bae.message.impl.vchat.vm.VChatViewModel;
import com.netease.bae.user.i.Session;
import com.netease.bae.user.i.meta.Profile;
import com.netease.cloudmusic.utils.BindingUtils;
import com.netease.cloudmusic.utils.ViewKtxKt;

/**
 * 转译消息.
 */
public class TranslateMessageBinding extends VchatMsgListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the recycler view is located by id, into slot 5; mapBindings fills the other slots
        // without an id entry.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(MessageIds.recyclerView, 5);
    }

    // views
    @NonNull
    private final LinearLayoutCompat rootLayout;
    @NonNull
    private final TextView translateBadge;
    @NonNull
    private final AppCompatImageView translateIcon;
    @NonNull
    private final TextView translateText;

    /**
     * Bits: 0x1 badge LiveData, 0x2 translateEnabled LiveData, 0x4 vchatViewModel, 0x8
     * msgViewModel, 0x10 clickListener, 0x20 full invalidation. Higher bits are only set on the
     * local copy inside executeBindings.
     */
    private long dirtyFlags = -1;

    public TranslateMessageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6,
                sIncludes, sViewsWithIds));
    }

    private TranslateMessageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching the two cases in onFieldChange.
        super(bindingComponent, root, 2
                , (FadingRecyclerView) bindings[5]
                , (LinearLayoutCompat) bindings[2]);

        this.rootLayout = (LinearLayoutCompat) bindings[0];
        this.rootLayout.setTag(null);
        this.translateBadge = (TextView) bindings[1];
        this.translateBadge.setTag(null);
        this.translateIcon = (AppCompatImageView) bindings[3];
        this.translateIcon.setTag(null);
        this.translateText = (TextView) bindings[4];
        this.translateText.setTag(null);
        // container is the inherited view taken from slot 2.
        container.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 lies in every group mask checked in executeBindings (0x25, 0x2a, 0x30), so one
            // rebind refreshes all views. It is also the only bit that triggers the badge
            // background.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Returns false for any id other than the three known ones.
        if (MessageBR.vchatViewModel == variableId) {
            setVchatViewModel((VChatViewModel) variable);
        } else if (MessageBR.msgViewModel == variableId) {
            setMsgViewModel((MessageViewModel) variable);
        } else if (MessageBR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        // Notifies observers of this binding before requesting the rebind that will consume bit
        // 0x10.
        notifyPropertyChanged(MessageBR.clickListener);
        super.requestRebind();
    }

    @Override
    public void setMsgViewModel(@Nullable MessageViewModel msgViewModel) {
        this.msgViewModel = msgViewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(MessageBR.msgViewModel);
        super.requestRebind();
    }

    @Override
    public void setVchatViewModel(@Nullable VChatViewModel vchatViewModel) {
        this.vchatViewModel = vchatViewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(MessageBR.vchatViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the chat-timer LiveData and slot 1 the translateEnabled LiveData, as
        // registered in executeBindings.
        switch (localFieldId) {
            case 0:
                return onPrimaryDataChanged((LiveData<Boolean>) object, fieldId);
            case 1:
                return onSecondaryDataChanged((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onPrimaryDataChanged(LiveData<Boolean> showBadge, int fieldId) {
        // Only the _all field id marks the binding dirty; returning true lets the base class
        // schedule a rebind.
        if (fieldId == MessageBR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onSecondaryDataChanged(LiveData<Boolean> translateEnabled, int fieldId) {
        if (fieldId == MessageBR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so changes that arrive during this pass set
        // fresh bits and cause another rebind.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        VChatViewModel vchatViewModel = this.vchatViewModel;
        MessageViewModel msgViewModel = this.msgViewModel;
        View.OnClickListener clickListener = this.clickListener;
        boolean showBadgeValue = false;
        if ((dirtyFlags & 0x25L) != 0) {
            LiveData<Boolean> showBadge = null;
            if (vchatViewModel != null) {
                // the badge follows the chat timer of the call
                showBadge = vchatViewModel.getChatTimerRunning();
            }
            // Re-registering slot 0 on each pass moves the observer to the current view model's
            // LiveData, or removes it when that is null.
            updateLiveDataRegistration(0, showBadge);

            // safeUnbox turns a null LiveData or a null value into false, so with no
            // vchatViewModel the badge ends up GONE.
            showBadgeValue = ViewDataBinding.safeUnbox(showBadge != null ? showBadge.getValue() : null);
            if (showBadgeValue) {
                // 0x80 marks the badge as possibly shown, and it is what makes the profile lookup
                // below run.
                dirtyFlags |= 0x80L;
            } else {
                dirtyFlags |= 0x40L;
            }
        }
        int translateTextColor = 0;
        Drawable translateIconDrawable = null;
        GradientBuilder containerBackground = null;
        if ((dirtyFlags & 0x2aL) != 0) {
            LiveData<Boolean> translateEnabled = null;
            if (msgViewModel != null) {
                translateEnabled = msgViewModel.getTranslateEnabled();
            }
            // Slot 1 follows msgViewModel's translateEnabled in the same way.
            updateLiveDataRegistration(1, translateEnabled);

            boolean translateEnabledValue = ViewDataBinding.safeUnbox(translateEnabled != null ? translateEnabled.getValue() : null);
            if (translateEnabledValue) {
                dirtyFlags |= 0x800L;
                dirtyFlags |= 0x2000L;
                dirtyFlags |= 0x8000L;
            } else {
                dirtyFlags |= 0x400L;
                dirtyFlags |= 0x1000L;
                dirtyFlags |= 0x4000L;
            }
            // Each of the four values below picks its enabled or disabled resource from the same
            // boolean.
            int containerColor = ViewDataBinding.getColorFromResource(this.container, translateEnabledValue ? MessageColors.white_30 : MessageColors.white_15);
            translateIconDrawable = AppCompatResources.getDrawable(this.translateIcon.getContext(),
                    translateEnabledValue ? MessageDrawables.vchat_translate_enable : MessageDrawables.vchat_translate_disable);
            translateTextColor = ViewDataBinding.getColorFromResource(this.translateText,
                    translateEnabledValue ? MessageColors.white_80 : MessageColors.white_50);
            containerBackground = ShapeDsl.solidColor(containerColor);
        }

        // the badge is only shown to female users
        boolean female = false;
        // The profile is read only when the timer LiveData is true, so Session is not touched
        // otherwise.
        if ((dirtyFlags & 0x80L) != 0) {
            Profile profile = Session.INSTANCE.getProfile();
            if (profile != null) {
                female = profile.isFemale();
            }
        }
        int translateBadgeVisibility = 0;
        if ((dirtyFlags & 0x25L) != 0) {
            // Example: a running timer and a female profile give VISIBLE; a running timer with no
            // profile, or a stopped timer, give GONE.
            if (!showBadgeValue) {
                female = false;
            }
            dirtyFlags |= female ? 0x200L : 0x100L;
            translateBadgeVisibility = female ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.translateBadge.setVisibility(translateBadgeVisibility);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // Guarded by 0x20 alone, so the badge background (theme_20 colour, 12f) is set only on
            // full invalidation.
            BindingUtils.setCommonBackground(this.translateBadge
                    , ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(this.translateBadge, MessageColors.theme_20)), 12f);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            // The icon, text colour and container background are updated together whenever
            // translateEnabled, msgViewModel or a full invalidation is dirty.
            BindingAdapters.setImageSelectorRtl(this.translateIcon, translateIconDrawable, null);
            this.translateText.setTextColor(translateTextColor);
            BindingUtils.setCommonBackground(this.container, containerBackground, 20f);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Runs when clickListener changes or on full invalidation; the listener goes on the
            // whole container, not just the icon.
            ViewKtxKt.debounceClickListener(this.container, clickListener);
        }
    }
}
