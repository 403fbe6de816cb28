/*
 * Binds an InputViewModel and a click listener to a chat input bar made of an edit text, an input
 * container, two text buttons, an emoji icon and a send icon. Setters and LiveData callbacks only
 * OR bits into dirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock, then updates only the views whose inputs changed. Text typed in the edit box
 * flows back into the view model's input-text LiveData through inputChangeListener. The container
 * is shown only when a reward is present, the reward-visible value is false and the input mode
 * equals 1.
 */
package com.netease.bae.message.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.bae.message.impl.external.MaleUserReward;
import com.netease.bae.message.impl.input.InputViewModel;
import com.netease.cloudmusic.utils.BindingUtils;

import unnamed.BR;
import unnamed.ColorRes2;
import unnamed.DrawableIds2;
import unnamed.ShapeDsl;

/**
 * Dirty-bit layout: 0x1 input mode, 0x2 input text, 0x4 reward-visible, 0x8 reward, 0x10 view
 * model, 0x20 click listener, 0x40 full invalidation. Bits 0x80 to 0x4000 record which branch of
 * each derived condition was taken during a single executeBindings pass.
 */
public class InputPanelBinding2 extends ChatInputBarBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * This is the reverse half of the text binding. It is attached as the edit text's inverse
   * listener on the first full bind and copies the current edit text into vm.inputText on each
   * edit. If the view model or its LiveData is null, the edit is not stored. Otherwise setValue
   * fires the slot 1 observer, which sets bit 0x2 and rebinds the text.
   */
  private InverseBindingListener inputChangeListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of vm.inputText.getValue()
      String inputEditGetText = TextViewBindingAdapter.getTextString(inputEdit);
      // vm.inputText
      MutableLiveData<CharSequence> vmInputText = null;
      // vm.inputText
      MutableLiveData<CharSequence> vmInputText1 = null;
      // vm
      InputViewModel vm = inputState;
      // vm != null
      boolean vmInputTextJavaLangObjectNull = false;

      // The view model is read from inputState at edit time, so after setInputState, later edits
      // go to the new model.
      vmInputTextJavaLangObjectNull = (vm != null) ? true : false;
      if (vmInputTextJavaLangObjectNull) {
        // read vm.inputText
        vmInputText1 = vm.getInputText();

        // read (vm.inputText) != null
        boolean vmInputTextJavaLangObjectNull1 = (vmInputText1) != null;
        // read vm.inputText != null ? vm.inputText : null
        vmInputText = (vmInputTextJavaLangObjectNull1) ? vmInputText1 : null;
      }
      if ((vmInputText) != null) {
        // write the edited text back into vm.inputText
        ((vmInputText)).setValue(((CharSequence) (inputEditGetText)));
      }
    }
  };

  // views
  @NonNull
  private final AppCompatTextView leftButton;

  @NonNull
  private final AppCompatTextView rightButton;

  // Dirty Flags
  private long dirtyFlags = 0xffffffffffffffffL;

  public InputPanelBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // mapBindings collects 6 tagged views at fixed indices: 0 emoji icon, 1 edit text, 2
    // container, 3 left button, 4 right button, 5 send icon.
    this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 6, sIncludes, sViewsWithIds));
  }

  private InputPanelBinding2(DataBindingComponent bindingComponent, View[] roots,
      Object[] bindings) {
    // 4 is the number of LiveData slots this binding observes, matching local field ids 0 to 3 in
    // onFieldChange.
    super(bindingComponent, roots[0], 4
        , (EditText) bindings[1]
        , (FrameLayout) bindings[2]
        , (AppCompatImageView) bindings[0]
        , (AppCompatImageView) bindings[5]
        );
    // Clears the tag that mapBindings used to locate this view.
    this.inputEdit.setTag(null);
    this.inputContainer.setTag(null);
    this.leftButton = (AppCompatTextView) bindings[3];
    this.leftButton.setTag(null);
    this.rightButton = (AppCompatTextView) bindings[4];
    this.rightButton.setTag(null);
    this.emojiIcon.setTag(null);
    this.sendIcon.setTag(null);
    setRootTag(roots);
    // Schedules the first full bind; no view model data reaches the views until executeBindings
    // runs.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets only 0x40 and drops any other pending bits. 0x40 is in every dependency mask (0x52,
        // 0x5d, 0x60), so the next pass recomputes all views and reapplies the one-time styling.
        dirtyFlags = 0x40L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        // True while any bit, even a single field bit, is waiting for executeBindings.
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Maps the generic variable id to the typed setter; any other id returns false, so the caller
    // knows this layout has no such variable.
    if (BR.vm == variableId) {
      setInputState((InputViewModel) variable);
    }
    else if (BR.clickListener == variableId) {
      setClickListener((View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local field ids match the slots passed to updateLiveDataRegistration in executeBindings: 0
    // input mode, 1 input text, 2 reward-visible, 3 reward. An unknown id reports no change.
    switch (localFieldId) {
      case 0 :
        return onCountChanged((LiveData<Integer>) object, fieldId);
      case 1 :
        return onInputTextChanged((MutableLiveData<CharSequence>) object, fieldId);
      case 2 :
        return onSendEnabledChanged((MutableLiveData<Boolean>) object, fieldId);
      case 3 :
        return onRewardChanged((LiveData<MaleUserReward>) object, fieldId);
    }
    return false;
  }

  /**
   * Slot 0 is registered with vm.getInputModeLive(), so this fires on input-mode changes.
   */
  private boolean onCountChanged(LiveData<Integer> Count, int fieldId) {
    // LiveData observers report changes as BR._all, so only that id marks the slot dirty;
    // returning true makes the base class schedule a rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onInputTextChanged(MutableLiveData<CharSequence> InputText, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * Slot 2 is registered with vm.getRewardVisible() in executeBindings, so this fires when reward
   * visibility changes.
   */
  private boolean onSendEnabledChanged(MutableLiveData<Boolean> SendEnabled, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  private boolean onRewardChanged(LiveData<MaleUserReward> Reward, int fieldId) {
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    // Stores into the superclass field, then sets 0x20 so that only the listener wiring under mask
    // 0x60 reruns.
    this.clickListener = clickListener;
    synchronized(this) {
      dirtyFlags |= 0x20L;
    }
    notifyPropertyChanged(BR.clickListener);
    super.requestRebind();
  }

  @Override
  public void setInputState(@Nullable InputViewModel inputState) {
    // Bit 0x10 is in both the text mask 0x52 and the reward mask 0x5d. A new view model therefore
    // re-reads every LiveData and moves the observers onto the new instances.
    this.inputState = inputState;
    synchronized(this) {
      dirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and zeroed under the lock. Changes that arrive during this pass set
    // fresh bits and cause another pass rather than being lost. The local copy also collects
    // branch bits (0x80 and up) that later blocks in this same pass test, so the blocks must keep
    // their order.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    // field declaration
    CharSequence vmInputTextGetValue = null;
    int vmInputTextGetValueTextViewINVISIBLEViewVISIBLE = 0;
    boolean vmRewardLiveJavaLangObjectNull = false;
    boolean rewardBarShown = false;
    boolean inputContainerShown = false;
    int vmInputStateBooleanTrueViewVISIBLEViewGONE = 0;
    InputPanelClickDelegate mlickListenerOnClickAndroidViewViewOnClickListener = null;
    // local field declaration
    InputViewModel inputState = this.inputState;
    View.OnClickListener clickListener = this.clickListener;

    if ((dirtyFlags & 0x5fL) != 0) {
      if ((dirtyFlags & 0x52L) != 0) {
        // read vm.inputText
        MutableLiveData<CharSequence> vmInputText = null;
        if (inputState != null) {
          vmInputText = inputState.getInputText();
        }
        // Re-registers slot 1 on the current inputText LiveData, or on null, which drops the
        // observer on a previous model's LiveData.
        updateLiveDataRegistration(1, vmInputText);
        if (vmInputText != null) {
          // read vm.inputText.getValue()
          vmInputTextGetValue = vmInputText.getValue();
        }
        // read TextUtils.isEmpty(vm.inputText.getValue())
        boolean vmInputTextGetValueTextViewIsEmpty = TextUtils.isEmpty(vmInputTextGetValue);
        if((dirtyFlags & 0x52L) != 0) {
            // Example: null or empty text sets 0x400 and hides the send icon with INVISIBLE, so it
            // keeps its layout space; text "hi" sets 0x200 and shows it.
            if(vmInputTextGetValueTextViewIsEmpty) {
                dirtyFlags |= 0x400L;
            }
            else {
                dirtyFlags |= 0x200L;
            }
        }
        // read TextUtils.isEmpty(vm.inputText.getValue()) ? View.INVISIBLE : View.VISIBLE
        vmInputTextGetValueTextViewINVISIBLEViewVISIBLE = (vmInputTextGetValueTextViewIsEmpty) ? View.INVISIBLE : View.VISIBLE;
      }
      if ((dirtyFlags & 0x5dL) != 0) {
        // read vm.maleUserRewardLive
        LiveData<MaleUserReward> vmRewardLive = null;
        if (inputState != null) {
          vmRewardLive = inputState.getMaleUserRewardLive();
        }
        // Slot 3 observes the reward LiveData. Only its null-ness is used here: a non-null reward
        // sets 0x4000, which gates the reward-visibility read below.
        updateLiveDataRegistration(3, vmRewardLive);
        MaleUserReward vmRewardLiveGetValue = null;
        if (vmRewardLive != null) {
          // read vm.rewardLive.getValue()
          vmRewardLiveGetValue = vmRewardLive.getValue();
        }
        // read (vm.rewardLive.getValue()) != null
        vmRewardLiveJavaLangObjectNull = (vmRewardLiveGetValue) != null;
        if((dirtyFlags & 0x5dL) != 0) {
            if(vmRewardLiveJavaLangObjectNull) {
                dirtyFlags |= 0x4000L;
            }
            else {
                dirtyFlags |= 0x2000L;
            }
        }
      }
    }

    if ((dirtyFlags & 0x60L) != 0) {

        if (clickListener != null) {
            // One delegate is created lazily and reused; each pass only swaps its target.
            if (clickListenerAsInputPanelClickViewOnClickListener == null) {
                clickListenerAsInputPanelClickViewOnClickListener = new InputPanelClickDelegate();
            }
            // read clickListener::onClick
            mlickListenerOnClickAndroidViewViewOnClickListener = clickListenerAsInputPanelClickViewOnClickListener.setDelegate(clickListener);
        }
    }
    // Reward visibility is read, and slot 2 registered, only when the reward is non-null in this
    // pass.
    if ((dirtyFlags & 0x4000L) != 0) {
      // read vm.rewardVisible, only needed while a reward is present
      LiveData<Boolean> vmRewardVisible = null;
      if (inputState != null) {
        vmRewardVisible = inputState.getRewardVisible();
      }
      updateLiveDataRegistration(2, vmRewardVisible);
      Boolean vmRewardVisibleGetValue = null;
      if (vmRewardVisible != null) {
        vmRewardVisibleGetValue = vmRewardVisible.getValue();
      }
      // safeUnbox turns a null Boolean into false, so a missing value counts as not visible and
      // gives rewardBarShown true.
      rewardBarShown = !ViewDataBinding.safeUnbox(vmRewardVisibleGetValue);
    }
    if ((dirtyFlags & 0x5dL) != 0) {
      // A null reward forces false whatever the reward-visible value is.
      if (!vmRewardLiveJavaLangObjectNull) {
        rewardBarShown = false;
      }
      if((dirtyFlags & 0x5dL) != 0) {
          if(rewardBarShown) {
              dirtyFlags |= 0x1000L;
          }
          else {
              dirtyFlags |= 0x800L;
          }
      }
    }
    else {
      // When no reward input changed, this stays false and is unused, since the container
      // visibility is written only under mask 0x5d.
      rewardBarShown = false;
    }
    // Input mode is read, and slot 0 registered, only when rewardBarShown was true in this pass,
    // as signalled by bit 0x1000.
    if ((dirtyFlags & 0x1000L) != 0) {
      // read vm.inputMode
      LiveData<Integer> vmInputModeLive = null;
      if (inputState != null) {
        vmInputModeLive = inputState.getInputModeLive();
      }
      updateLiveDataRegistration(0, vmInputModeLive);
      Integer vmInputModeLiveGetValue = null;
      if (vmInputModeLive != null) {
        vmInputModeLiveGetValue = vmInputModeLive.getValue();
      }
      // read 1 == vm.inputMode.getValue()
      inputContainerShown = ViewDataBinding.safeUnbox(vmInputModeLiveGetValue) == 1;
    }
    if ((dirtyFlags & 0x5dL) != 0) {
      if (!rewardBarShown) {
        inputContainerShown = false;
      }
      if((dirtyFlags & 0x5dL) != 0) {
          if(inputContainerShown) {
              dirtyFlags |= 0x100L;
          }
          else {
              dirtyFlags |= 0x80L;
          }
      }
      // Worked cases: a reward present, reward-visible false and mode 1 give VISIBLE.
      // Reward-visible true, mode 0, or no reward all give GONE.
      vmInputStateBooleanTrueViewVISIBLEViewGONE = (inputContainerShown) ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x52L) != 0) {

      TextViewBindingAdapter.setText(this.inputEdit, vmInputTextGetValue);
      this.sendIcon.setVisibility(vmInputTextGetValueTextViewINVISIBLEViewVISIBLE);
    }
    if ((dirtyFlags & 0x5dL) != 0) {

      this.inputContainer.setVisibility(vmInputStateBooleanTrueViewVISIBLEViewGONE);
    }
    // 0x40 only comes from invalidateAll. This styling and the text watcher are therefore applied
    // on the first bind and after any full invalidation, not on ordinary data changes.
    if ((dirtyFlags & 0x40L) != 0) {

      BindingUtils.setCommonBackground(this.inputEdit, ShapeDsl.solidColor(getColorFromResource(this.inputEdit, ColorRes2.white_10)), ShapeDsl.cornerRadius(20.0f));
      // Only the inverse listener is attached; the before, on and after text-change callbacks are
      // null.
      TextViewBindingAdapter.setTextWatcher(this.inputEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, inputChangeListener);
      BindingUtils.setCommonBackground(this.leftButton, ShapeDsl.solidColor(getColorFromResource(this.leftButton, ColorRes2.b_95)), ShapeDsl.cornerRadius(20.0f));
      // The right button gets a two-color gradient; both buttons and the edit text use corner
      // radius 20.0f.
      BindingUtils.setCommonBackground(this.rightButton, ShapeDsl.gradientColors(getColorFromResource(this.rightButton, ColorRes2.theme_70), getColorFromResource(this.rightButton, ColorRes2.theme_20)), ShapeDsl.cornerRadius(20.0f));
      BindingAdapters.setImageSelectorRtl(this.emojiIcon, AppCompatResources.getDrawable(this.emojiIcon.getContext(), DrawableIds2.icon_input_image_32), (java.lang.Boolean) null);
      BindingAdapters.setImageSelectorRtl(this.sendIcon, AppCompatResources.getDrawable(this.sendIcon.getContext(), DrawableIds2.icon_message_send_32), (java.lang.Boolean) true);
    }
    if ((dirtyFlags & 0x60L) != 0) {

      // The emoji icon gets the raw listener and the send icon gets the delegate. With a null
      // listener both are cleared, because the delegate variable stays null.
      this.emojiIcon.setOnClickListener(clickListener);
      this.sendIcon.setOnClickListener(mlickListenerOnClickAndroidViewViewOnClickListener);
    }
  }

  public static class InputPanelClickDelegate implements View.OnClickListener{
    private View.OnClickListener delegate;

    /**
     * Returns null for a null target, so the caller installs no listener instead of a wrapper with
     * nothing to forward to.
     */
    public InputPanelClickDelegate setDelegate(View.OnClickListener value){
      delegate = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(View arg0) {
      // Forwards each click to the current delegate, which setDelegate may replace between passes.
      this.delegate.onClick(arg0);
    }
}

    // Listeners
    private InputPanelClickDelegate clickListenerAsInputPanelClickViewOnClickListener;
}
