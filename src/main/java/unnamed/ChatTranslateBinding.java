/*
 * Binds a chat input bar of four views (edit text, root layout, send and voice buttons) to three
 * variables: an input state, a message view model and a click listener. Each setter or observed
 * LiveData change sets one bit in dirtyFlags and requests a rebind. executeBindings then takes the
 * bits and redoes only the view updates whose mask overlaps them. Two LiveData values are
 * observed: slot 0 holds the view model's translate flag and slot 1 holds the input text.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.bae.message.databinding.VchatInputBinding;
import com.netease.bae.message.impl.vchat.msg.vm.MessageViewModel;
import com.netease.cloudmusic.utils.BindingUtils;

public class ChatTranslateBinding extends VchatInputBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with 0x20. Bits:
     * 0x1 translate LiveData, 0x2 text LiveData, 0x4 input state, 0x8 view model, 0x10 click
     * listener, 0x20 full rebind.
     */
    private long dirtyFlags = -1L;

    public ChatTranslateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of four view slots, which the private constructor casts to
        // each view type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ChatTranslateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable fields, matching the two slots used by
        // updateLiveDataRegistration.
        super(bindingComponent, root, 2
                , (AppCompatEditText) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (ImageView) bindings[2]
                , (ImageView) bindings[3]
        );
        this.editText.setTag(null);
        this.rootLayout.setTag(null);
        this.sendButton.setTag(null);
        this.voiceButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 alone triggers every update block in executeBindings, because the masks 0x26,
            // 0x29 and 0x30 and the background check all contain it.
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
        // Any id other than the three known variables returns false, so the caller can tell the
        // variable was not taken.
        if (BR.inputState == variableId) {
            setInputState((BottomBarState) variable);
        } else if (BR.chatViewModel == variableId) {
            setChatViewModel((MessageViewModel) variable);
        } else if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setInputState(@Nullable BottomBarState InputState) {
        this.inputState = InputState;
        synchronized (this) {
            // 0x4 lies only in the 0x26 mask, so just the input text is recomputed and rebound.
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.inputState);
        super.requestRebind();
    }

    @Override
    public void setChatViewModel(@Nullable MessageViewModel ChatViewModel) {
        this.chatViewModel = ChatViewModel;
        synchronized (this) {
            // 0x8 lies only in the 0x29 mask, so just the voice button icon is redone.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.chatViewModel);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized (this) {
            // 0x10 lies only in the 0x30 mask, which reassigns the listener on both buttons.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 for the translate flag
        // and 1 for the input text. Any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeTranslateEnable((LiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeText((LiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTranslateEnable(LiveData<Boolean> TranslateEnable, int fieldId) {
        // Only a whole-value change (BR._all) marks the binding dirty. Any other field id is
        // reported as not handled.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeText(LiveData<String> Text, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and reset under the lock, so a setter that runs meanwhile sets
            // bits for the next pass and does not lose them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BottomBarState inputState = this.inputState;
        MessageViewModel chatViewModel = this.chatViewModel;
        View.OnClickListener clickListener = this.clickListener;
        String inputText;

        // The text is refreshed when the input state, its text LiveData or a full rebind is dirty.
        // Registering slot 1 on every pass moves the observer to the current state's LiveData, or
        // drops it when the state is null.
        if ((dirtyFlags & 0x26L) != 0) {
            LiveData<String> text;
            if (inputState != null) {
                text = inputState.inputText();
            } else {
                text = null;
            }
            updateLiveDataRegistration(1, text);
            if (text != null) {
                inputText = text.getValue();
            } else {
                inputText = null;
            }
        } else {
            inputText = null;
        }

        // 0x29 covers the view model, its translate LiveData and a full rebind.
        long translateFlags = dirtyFlags & 0x29L;
        Drawable translateDrawable;
        if (translateFlags != 0) {
            LiveData<Boolean> chatViewModelTranslateEnable;
            if (chatViewModel != null) {
                chatViewModelTranslateEnable = chatViewModel.getTranslateEnabled();
            } else {
                chatViewModelTranslateEnable = null;
            }
            updateLiveDataRegistration(0, chatViewModelTranslateEnable);
            // safeUnbox turns a missing LiveData or a null value into false. For example, with no
            // view model the voice button gets vchat_translate_disable.
            boolean translateEnabled = ViewDataBinding.safeUnbox(
                    chatViewModelTranslateEnable != null ? chatViewModelTranslateEnable.getValue() : null);
            if (translateFlags != 0) {
                dirtyFlags |= translateEnabled ? 0x80L : 0x40L;
            }
            Context context;
            int drawableRes;
            if (translateEnabled) {
                context = voiceButton.getContext();
                drawableRes = DrawableIds.vchat_translate_enable;
            } else {
                context = voiceButton.getContext();
                drawableRes = DrawableIds.vchat_translate_disable;
            }
            translateDrawable = AppCompatResources.getDrawable(context, drawableRes);
        } else {
            translateDrawable = null;
        }

        long listenerFlags = dirtyFlags & 0x30L;
        if ((dirtyFlags & 0x26L) != 0) {
            TextViewBindingAdapter.setText(this.editText, inputText);
        }
        // The edit text background and the send icon depend on no variable, so they are set only
        // on a full rebind: a white_10 fill with a 20 corner radius.
        if ((dirtyFlags & 0x20L) != 0) {
            AppCompatEditText editText = this.editText;
            BindingUtils.setCommonBackground(editText,
                    ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(editText, ColorIds.white_10)),
                    ShapeDsl.cornerRadius(20.0F));
            ImageView sendButton = this.sendButton;
            BindingAdapters.setImageSelectorRtl(sendButton,
                    AppCompatResources.getDrawable(sendButton.getContext(), DrawableIds.icon_message_send_32), Boolean.TRUE);
        }
        // The same listener, which may be null, is set on both buttons.
        if (listenerFlags != 0) {
            this.sendButton.setOnClickListener(clickListener);
            this.voiceButton.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            BindingAdapters.setImageSelectorRtl(voiceButton, translateDrawable, null);
        }
    }
}
