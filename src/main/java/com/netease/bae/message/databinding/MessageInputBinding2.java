/*
 * Binds a TeamInputViewModel and a click listener to an input row made of an edit text, a clear
 * button and a search icon. Setters and the text LiveData callback OR bits into dirtyFlags and
 * request a rebind. executeBindings takes and clears the bits under the lock and updates only the
 * affected views. Typed text flows back into the view model's input-text LiveData through
 * inputChangeListener. The clear button is hidden with INVISIBLE whenever that text is empty or
 * null.
 */
package com.netease.bae.message.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.netease.appcommon.ui.BindingAdapters;
import com.netease.bae.message.impl.team.vm.TeamInputViewModel;
import com.netease.cloudmusic.utils.BindingUtils;

import unnamed.BR;
import unnamed.ColorRes2;
import unnamed.DrawableIds2;
import unnamed.ShapeDsl;

/**
 * Dirty bits: 0x1 input-text LiveData, 0x2 view model, 0x4 click listener, 0x8 full invalidation.
 * 0x10 and 0x20 record the non-empty and empty branch within one pass.
 */
public class MessageInputBinding2 extends SearchInputBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = null;

  /**
   * Attached at the first full bind as the edit text's inverse listener, this writes each edit to
   * the input-text LiveData of teamViewModel as read at edit time. With no view model, or a null
   * LiveData, the edit is not stored.
   */
  private InverseBindingListener inputChangeListener = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Inverse of viewModel.text.getValue()
      String inputEditGetText = TextViewBindingAdapter.getTextString(inputEdit);
      // viewModel.text
      MutableLiveData<CharSequence> viewModelText = null;

      TeamInputViewModel viewModel = teamViewModel;
      if (viewModel != null) {
        // read viewModel.text
        MutableLiveData<CharSequence> viewModelText1 = viewModel.getInputText();

        if ((viewModelText1) != null) {
          viewModelText = viewModelText1;
        }
      }
      if (viewModelText != null) {
        // write the edited text back into viewModel.text
        viewModelText.setValue(((CharSequence) (inputEditGetText)));
      }
    }
  };

  // Dirty Flags
  private long dirtyFlags = 0xffffffffffffffffL;

  public MessageInputBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
    // mapBindings collects 3 tagged views at fixed indices: 0 search icon, 1 edit text, 2 clear
    // button.
    this(bindingComponent, roots, ViewDataBinding.mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
  }

  private MessageInputBinding2(DataBindingComponent bindingComponent, View[] roots,
      Object[] bindings) {
    // One LiveData slot, id 0, which holds the input text.
    super(bindingComponent, roots[0], 1
        , (EditText) bindings[1]
        , (ImageView) bindings[2]
        , (ImageView) bindings[0]
        );
    this.inputEdit.setTag(null);
    this.clearButton.setTag(null);
    this.searchIcon.setTag(null);
    setRootTag(roots);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces any pending bits with 0x8, which sits in both masks 0xb and 0xc. The next pass
        // therefore redoes text, visibility, styling and listeners.
        dirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // BR.vm maps to setTeamViewModel; any other id returns false.
    if (BR.vm == variableId) {
      setTeamViewModel((TeamInputViewModel) variable);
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
    // Slot 0 is the only observed field; any other id reports no change.
    switch (localFieldId) {
      case 0 :
        return onTextLiveDataChanged((MutableLiveData<CharSequence>) object, fieldId);
    }
    return false;
  }

  private boolean onTextLiveDataChanged(MutableLiveData<CharSequence> TextLiveData, int fieldId) {
    // Only BR._all, the id that LiveData observers report, marks bit 0x1 and triggers a rebind.
    if (fieldId == BR._all) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener clickListener) {
    this.clickListener = clickListener;
    synchronized(this) {
      // 0x4 reruns only the listener wiring under mask 0xc.
      dirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(BR.clickListener);
    super.requestRebind();
  }

  @Override
  public void setTeamViewModel(@Nullable TeamInputViewModel teamViewModel) {
    this.teamViewModel = teamViewModel;
    synchronized(this) {
      // 0x2 is in mask 0xb, so the next pass fetches the new model's LiveData and moves the slot 0
      // observer onto it.
      dirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(BR.vm);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Read-and-clear under the lock; updates arriving mid-pass set new bits and cause another
    // pass.
    synchronized(this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }

    // field declaration
    CharSequence teamViewModelTextGetValue = null;
    InputClickDelegate mlickListenerOnClickAndroidViewViewOnClickListener = null;
    // local field declaration
    TeamInputViewModel teamViewModel = this.teamViewModel;
    int teamViewModelTextGetValueTextViewINVISIBLEViewVISIBLE = 0;
    View.OnClickListener clickListener = this.clickListener;

    if ((dirtyFlags & 0xbL) != 0) {
      // read teamViewModel.text
      MutableLiveData<CharSequence> teamViewModelText = null;
      // read teamViewModel.text.getValue()
      CharSequence teamViewModelTextGetValue1 = null;
      // read TextUtils.isEmpty(teamViewModel.text.getValue())
      boolean teamViewModelTextGetValueTextViewIsEmpty1 = false;

      if (teamViewModel != null) {
        // read teamViewModel.text
        teamViewModelText = teamViewModel.getInputText();
      }
      // Called even with null, so a previous model's LiveData stops being observed.
      updateLiveDataRegistration(0, teamViewModelText);


      if (teamViewModelText != null) {
        // read teamViewModel.text.getValue()
        teamViewModelTextGetValue1 = teamViewModelText.getValue();
      }
      // read TextUtils.isEmpty(teamViewModel.text.getValue())
      teamViewModelTextGetValueTextViewIsEmpty1 = TextUtils.isEmpty(teamViewModelTextGetValue1);
      if((dirtyFlags & 0xbL) != 0) {
        // Example: null or empty text sets 0x20 and gives INVISIBLE; text "a" sets 0x10 and gives
        // VISIBLE.
        if(teamViewModelTextGetValueTextViewIsEmpty1) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
      }


      // read teamViewModel.text.getValue()
      teamViewModelTextGetValue = teamViewModelTextGetValue1;
      // read TextUtils.isEmpty(teamViewModel.text.getValue()) ? View.INVISIBLE : View.VISIBLE
      teamViewModelTextGetValueTextViewINVISIBLEViewVISIBLE = (teamViewModelTextGetValueTextViewIsEmpty1) ? View.INVISIBLE : View.VISIBLE;
    }
    if ((dirtyFlags & 0xcL) != 0) {

        // The delegate is created once and retargeted on each listener change.
        if (clickListener != null) {
            if (clickListenerAsInputClickViewOnClickListener == null) {
                clickListenerAsInputClickViewOnClickListener = new InputClickDelegate();
            }
            // read clickListener::onClick
            mlickListenerOnClickAndroidViewViewOnClickListener = clickListenerAsInputClickViewOnClickListener.setDelegate(clickListener);
        }
    }
    if ((dirtyFlags & 0xbL) != 0) {

      this.clearButton.setVisibility(teamViewModelTextGetValueTextViewINVISIBLEViewVISIBLE);
      TextViewBindingAdapter.setText(this.inputEdit, teamViewModelTextGetValue);
    }
    // Reached only after invalidateAll. It sets the rounded background, attaches
    // inputChangeListener as the text watcher and assigns both icon images.
    if ((dirtyFlags & 0x8L) != 0) {

      BindingUtils.setCommonBackground(this.inputEdit, ShapeDsl.solidColor(getColorFromResource(this.inputEdit, ColorRes2.white_10)), ShapeDsl.cornerRadius(20.0f));
      TextViewBindingAdapter.setTextWatcher(this.inputEdit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, inputChangeListener);
      BindingAdapters.setImageSelectorRtl(this.clearButton, AppCompatResources.getDrawable(this.clearButton.getContext(), DrawableIds2.icon_message_send_32), (java.lang.Boolean) true);
      BindingAdapters.setImageSelectorRtl(this.searchIcon, AppCompatResources.getDrawable(this.searchIcon.getContext(), DrawableIds2.icon_message_voice_28), (java.lang.Boolean) null);
    }
    if ((dirtyFlags & 0xcL) != 0) {

      // The clear button and the search icon share one delegate, so both forward to the same
      // clickListener. A null listener leaves the variable null and clears both.
      this.clearButton.setOnClickListener(mlickListenerOnClickAndroidViewViewOnClickListener);
      this.searchIcon.setOnClickListener(mlickListenerOnClickAndroidViewViewOnClickListener);
    }
  }

  public static class InputClickDelegate implements View.OnClickListener{
    private View.OnClickListener delegate;

    public InputClickDelegate setDelegate(View.OnClickListener value){
      delegate = value;
      // A null target yields null, so no wrapper is installed.
      return value == null ? null : this;
    }
    @Override
    public void onClick(View arg0) {
      this.delegate.onClick(arg0);
    }
}

    // Listeners
    private InputClickDelegate clickListenerAsInputClickViewOnClickListener;
}
