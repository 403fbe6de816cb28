/*
 * Binds a message input bar to an InputViewModel and a click listener. It keeps the text field and
 * a LiveData of its text in sync in both directions, hides the emojiButton while the text is
 * empty, and shows the send container only under a reward condition. Setters and LiveData
 * callbacks only set bits in dirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock and updates only the views whose bits are set. Four LiveData
 * values are observed through local field slots 0 to 3, which are registered inside
 * executeBindings.
 */
package com.netease.bae.message.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.netease.bae.message.impl.external.MaleUserReward;
import com.netease.cloudmusic.utils.BindingUtils;

import unnamed.BR;
import unnamed.ColorRes2;
import unnamed.DrawableIds2;
import unnamed.ShapeDsl;

/**
 * inputField, sendContainer, emojiButton, sendButton, mInputViewModel and mClickListener are
 * inherited from MessageInputBarBinding. Only the two text views are declared here.
 */
public class MessageInputBinding extends MessageInputBarBinding  {

    /**
     * Both tables stay null, so mapBindings receives no included layouts and no id table.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    };
    /**
     * Created the first time a non-null click listener is bound, then reused on later binds with
     * only its delegate replaced.
     */
    private DelegatingClickListener clickHandler;
    /**
     * Runs when inputField's text changes and copies that text into inputViewModel.getInputText().
     * Nothing is written when the view model or that LiveData is null. The watcher that calls it
     * is attached during the full-rebind step of executeBindings.
     */
    private InverseBindingListener inverseBindingListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of inputViewModel.getInputText().getValue()
            java.lang.CharSequence inputViewModelGetInputTextGetValue = TextViewBindingAdapter.getTextString(inputField);
            // inputViewModel
            com.netease.bae.message.impl.input.InputViewModel inputViewModel = MessageInputBinding.this.mInputViewModel;
            // inputViewModel != null
            boolean inputViewModelJavaLangObjectNull = false;
            // inputViewModel.getInputText()
            androidx.lifecycle.MutableLiveData<java.lang.CharSequence> inputViewModelGetInputText = null;

            inputViewModelJavaLangObjectNull = (inputViewModel) != (null);
            if (inputViewModelJavaLangObjectNull) {



                inputViewModelGetInputText = inputViewModel.getInputText();

                boolean inputViewModelGetInputTextJavaLangObjectNull = false;

                inputViewModelGetInputTextJavaLangObjectNull = (inputViewModelGetInputText) != (null);
                if (inputViewModelGetInputTextJavaLangObjectNull) {




                    inputViewModelGetInputText.setValue(((java.lang.CharSequence) (inputViewModelGetInputTextGetValue)));
                }
            }
        }
    };
    /**
     * Bit meanings: 0x1 input mode, 0x2 input text, 0x4 reward visibility, 0x8 reward, 0x10 view
     * model, 0x20 click listener, 0x40 full rebind. The field starts at -1 and is replaced by 0x40
     * in invalidateAll during construction. Every access is guarded by this.
     */
    private long dirtyFlags = -1L;

    /**
     * Kept only in this class. These views get a background in the 0x40 block and are not updated
     * anywhere else.
     */
    @NonNull
    private final TextView textFirst;
    @NonNull
    private final TextView textSecond;

    public MessageInputBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View[] roots) {
        // 7 slots: the root is slot 0 and the tagged views are bindings[1] to bindings[6].
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 7, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 4 as the local field count, one slot per observed LiveData. Slots 1, 2, 5 and 6 go to
     * the base class; slots 3 and 4 are the two text views kept here. Each view's tag is cleared
     * after mapping, and invalidateAll schedules the first full bind.
     */
    private MessageInputBinding(DataBindingComponent bindingComponent, View[] roots,
            Object[] bindings) {
        super(bindingComponent, roots[0], 4
            , (EditText) bindings[1]
            , (FrameLayout) bindings[2]
            , (ImageView) bindings[5]
            , (ImageView) bindings[6]
            );
        this.inputField.setTag(null);
        this.sendContainer.setTag(null);
        this.textFirst = (TextView) bindings[3];
        this.textFirst.setTag(null);
        this.textSecond = (TextView) bindings[4];
        this.textSecond.setTag(null);
        this.emojiButton.setTag(null);
        this.sendButton.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing. 0x40 is part of every mask that executeBindings tests,
                // so it already covers any bits that were pending.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit, including the full-rebind bit, is still waiting for
            // executeBindings.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any id other than viewModel or clickListener, which tells the caller
        // that this layout has no such variable.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setInputViewModel((com.netease.bae.message.impl.input.InputViewModel) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setInputViewModel(@Nullable com.netease.bae.message.impl.input.InputViewModel InputViewModel) {
        this.mInputViewModel = InputViewModel;
        synchronized(this) {
            // 0x10 is in both the text mask 0x52 and the reward mask 0x5d, so a new view model
            // causes its text and reward LiveData to be read again and registered again.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized(this) {
            // 0x20 is tested only by the click mask 0x60, so only the two button listeners are
            // redone.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the slots passed to updateLiveDataRegistration in executeBindings: 0 input
        // mode, 1 input text, 2 reward visibility, 3 reward. An unknown id reports no change.
        switch (localFieldId) {
            case 0 :
                return onCountChanged((androidx.lifecycle.LiveData<java.lang.Integer>) object, fieldId);
            case 1 :
                return onInputTextChanged((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 2 :
                return onSendEnableChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onRewardChanged((androidx.lifecycle.LiveData<com.netease.bae.message.impl.external.MaleUserReward>) object, fieldId);
        }
        return false;
    }
    private boolean onRewardChanged(androidx.lifecycle.LiveData<com.netease.bae.message.impl.external.MaleUserReward> RewardLive, int fieldId) {
        // Only a whole-value change (BR._all) sets 0x8 and returns true to ask for a rebind. Any
        // other field id is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onCountChanged(androidx.lifecycle.LiveData<java.lang.Integer> CountLive, int fieldId) {
        // Sets 0x1, the input-mode bit in the 0x5d mask, for the LiveData registered in slot 0.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onInputTextChanged(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> InputText, int fieldId) {
        // Sets 0x2, which is in the text mask 0x52 but not in the reward mask 0x5d.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onSendEnableChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> SendEnable, int fieldId) {
        // Sets 0x4 for the reward-visibility LiveData in slot 2, which is part of the 0x5d mask.
        if (fieldId == BR._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock. A change that arrives during the bind
        // sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.netease.bae.message.impl.input.InputViewModel inputViewModel = this.mInputViewModel;
        android.view.View.OnClickListener clickListener = this.mClickListener;
        // Starts true and is cleared by each failed condition below. The bits 0x80 to 0x4000 set
        // later in this method exist only in the local copy and record which branch was taken.
        boolean showRewardEntry = true;
        java.lang.CharSequence inputViewModelInputTextGetValue;
        int emojiButtonVisibility;
        boolean hasMaleUserReward;

        // 0x5f is every bit except the click listener bit 0x20. When none of those bits is set,
        // the defaults in the else branch are used.
        if ((dirtyFlags & 0x5fL) != 0) {
            if ((dirtyFlags & 0x52L) != 0) {
                MutableLiveData<java.lang.CharSequence> inputViewModelInputText = null;
                if (inputViewModel != null) {
                    // read inputViewModel.getInputText()
                    inputViewModelInputText = inputViewModel.getInputText();
                }
                // Slot 1 is registered again on every pass so that observation follows the current
                // view model's LiveData. A null LiveData yields null text.
                updateLiveDataRegistration(1, inputViewModelInputText);
                if (inputViewModelInputText != null) {
                    inputViewModelInputTextGetValue = inputViewModelInputText.getValue();
                } else {
                    inputViewModelInputTextGetValue = null;
                }
                // Null and empty text both count as empty. For example, "" gives INVISIBLE and
                // "hi" gives VISIBLE.
                boolean inputTextEmpty = TextUtils.isEmpty(inputViewModelInputTextGetValue);
                if (inputTextEmpty) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
                // an empty input hides the button but keeps its space
                emojiButtonVisibility = inputTextEmpty ? View.INVISIBLE : View.VISIBLE;
            } else {
                emojiButtonVisibility = View.VISIBLE;
                inputViewModelInputTextGetValue = null;
            }
            // 0x5d covers full rebind, view model, reward, reward visibility and input mode, which
            // together form the send-container chain.
            if ((dirtyFlags & 0x5dL) != 0) {
                LiveData<MaleUserReward> maleUserRewardLive = null;
                if (inputViewModel != null) {
                    // read inputViewModel.getMaleUserRewardLive()
                    maleUserRewardLive = inputViewModel.getMaleUserRewardLive();
                }
                updateLiveDataRegistration(3, maleUserRewardLive);
                // True only when the reward LiveData exists and holds a non-null value. The 0x4000
                // bit set here gates the reward-visibility read below.
                hasMaleUserReward = (maleUserRewardLive != null ? maleUserRewardLive.getValue() : null) != null;
                if (hasMaleUserReward) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            } else {
                hasMaleUserReward = false;
            }
        } else {
            emojiButtonVisibility = View.VISIBLE;
            inputViewModelInputTextGetValue = null;
            hasMaleUserReward = false;
        }

        DelegatingClickListener delegatingClickListener;
        // A delegating listener is built only when the listener or full-rebind bit is set and the
        // listener is non-null. Otherwise null is applied, which removes both buttons' click
        // handlers.
        if ((dirtyFlags & 0x60L) != 0 && clickListener != null) {
            DelegatingClickListener handler = this.clickHandler;
            if (handler == null) {
                handler = new DelegatingClickListener();
                this.clickHandler = handler;
            }
            delegatingClickListener = handler.setDelegate(clickListener);
        } else {
            delegatingClickListener = null;
        }

        boolean rewardHidden;
        // Reached only when a reward is present. safeUnbox turns a null visibility into false, so
        // a missing value counts as hidden.
        if ((dirtyFlags & 0x4000L) != 0) {
            LiveData<java.lang.Boolean> rewardVisibleLive = null;
            if (inputViewModel != null) {
                // read inputViewModel.getRewardVisible()
                rewardVisibleLive = inputViewModel.getRewardVisible();
            }
            updateLiveDataRegistration(2, rewardVisibleLive);
            rewardHidden = !ViewDataBinding.safeUnbox(rewardVisibleLive != null ? rewardVisibleLive.getValue() : null);
        } else {
            rewardHidden = false;
        }

        // Without a reward the hidden flag is forced to false. The 0x1000 bit then gates the
        // input-mode read.
        if ((dirtyFlags & 0x5dL) != 0) {
            if (!hasMaleUserReward) {
                rewardHidden = false;
            }
            if (rewardHidden) {
                dirtyFlags |= 0x1000L;
            } else {
                dirtyFlags |= 0x800L;
            }
        } else {
            rewardHidden = false;
        }

        if ((dirtyFlags & 0x1000L) != 0) {
            LiveData<java.lang.Integer> inputModeLive = null;
            if (inputViewModel != null) {
                // read inputViewModel.getInputModeLive()
                inputModeLive = inputViewModel.getInputModeLive();
            }
            updateLiveDataRegistration(0, inputModeLive);
            // The input mode must equal 1. safeUnbox makes a null mode 0, which fails this check.
            if (ViewDataBinding.safeUnbox(inputModeLive != null ? inputModeLive.getValue() : null) != 1) {
                showRewardEntry = false;
            }
        } else {
            showRewardEntry = false;
        }

        int sendContainerVisibility;
        if ((dirtyFlags & 0x5dL) != 0) {
            // shown only with a reward, the reward hidden and input mode 1
            if (!rewardHidden) {
                showRewardEntry = false;
            }
            if (showRewardEntry) {
                dirtyFlags |= 0x100L;
            } else {
                dirtyFlags |= 0x80L;
            }
            // With a reward present, visibility false and mode 1, rewardHidden is true and
            // showRewardEntry stays true, giving VISIBLE. The same state with mode 2 gives GONE,
            // as does any state with no reward.
            sendContainerVisibility = showRewardEntry ? View.VISIBLE : View.GONE;
        } else {
            // This is only a default value; sendContainer is changed only when a 0x5d bit is set.
            sendContainerVisibility = View.VISIBLE;
        }

        if ((dirtyFlags & 0x52L) != 0) {
            // TextViewBindingAdapter.setText skips text equal to the field's current content,
            // which ends the two-way loop with inverseBindingListener.
            TextViewBindingAdapter.setText(this.inputField, inputViewModelInputTextGetValue);
            this.emojiButton.setVisibility(emojiButtonVisibility);
        }
        // Nothing in this block depends on a variable, so it runs only on a full rebind. It sets
        // the rounded backgrounds, attaches the two-way text watcher and sets the button
        // drawables.
        if ((dirtyFlags & 0x40L) != 0) {
            BindingUtils.setCommonBackground(this.inputField, ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(this.inputField, ColorRes2.white_10)),
                    ShapeDsl.cornerRadius(20.0F));
            TextViewBindingAdapter.setTextWatcher(this.inputField, null, null, null, inverseBindingListener);
            BindingUtils.setCommonBackground(this.textFirst, ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(this.textFirst, ColorRes2.b_95)), ShapeDsl.cornerRadius(20.0F));
            BindingUtils.setCommonBackground(this.textSecond,
                    ShapeDsl.gradientColors(ViewDataBinding.getColorFromResource(this.textSecond, ColorRes2.theme_70),
                    ViewDataBinding.getColorFromResource(this.textSecond, ColorRes2.theme_20)), ShapeDsl.cornerRadius(20.0F));
            com.netease.appcommon.ui.BindingAdapters.setImageSelectorRtl(this.emojiButton, AppCompatResources.getDrawable(this.emojiButton.getContext(), DrawableIds2.icon_message_send_32), Boolean.TRUE);
            com.netease.appcommon.ui.BindingAdapters.setImageSelectorRtl(this.sendButton, AppCompatResources.getDrawable(this.sendButton.getContext(), DrawableIds2.icon_message_voice_28), null);
        }
        if ((dirtyFlags & 0x5dL) != 0) {
            this.sendContainer.setVisibility(sendContainerVisibility);
        }
        // Both buttons share one delegating listener, so replacing its delegate redirects clicks
        // from both.
        if ((dirtyFlags & 0x60L) != 0) {
            this.emojiButton.setOnClickListener(delegatingClickListener);
            this.sendButton.setOnClickListener(delegatingClickListener);
        }
    }

    // Listener Stub Implementations
    public static class DelegatingClickListener implements android.view.View.OnClickListener{
        private android.view.View.OnClickListener delegate;

        /**
         * Returns null for a null delegate, so no forwarder without a target gets attached.
         * Otherwise it returns this so the instance can be reused.
         */
        public DelegatingClickListener setDelegate(android.view.View.OnClickListener delegate) {
            this.delegate = delegate;
            return (delegate == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // Expects a delegate to be present. executeBindings attaches this listener only after
            // setDelegate returned non-null.
            this.delegate.onClick(arg0);
        }
    }
}
