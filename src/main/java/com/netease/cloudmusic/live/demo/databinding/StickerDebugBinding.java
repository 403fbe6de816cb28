/*
 * Binds the sticker debug form: fourteen text inputs, three radio buttons with their group, and
 * two buttons, with no bindable inputs. It is inflated detached from layout_sticker_debug. Callers
 * read values straight off the input fields and wire the button listeners themselves. The fields
 * are numbered in the order the constructor receives them.
 */
package com.netease.cloudmusic.live.demo.databinding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import unnamed.LayoutIds5;

public abstract class StickerDebugBinding extends ViewDataBinding {

    /**
     * Every input holds text only, so any parsing into numbers is up to the caller, which must
     * also handle an empty field.
     */
    @NonNull
    public final EditText firstInput;
    @NonNull
    public final EditText secondInput;
    @NonNull
    public final EditText thirdInput;
    @NonNull
    public final EditText fourthInput;
    @NonNull
    public final EditText fifthInput;
    @NonNull
    public final EditText sixthInput;
    @NonNull
    public final EditText seventhInput;
    @NonNull
    public final EditText eighthInput;
    /**
     * AppCompatEditText extends EditText, so code may treat all fourteen inputs alike.
     */
    @NonNull
    public final AppCompatEditText ninthInput;
    @NonNull
    public final AppCompatEditText tenthInput;
    @NonNull
    public final EditText eleventhInput;
    @NonNull
    public final EditText twelfthInput;
    @NonNull
    public final EditText thirteenthInput;
    @NonNull
    public final EditText fourteenthInput;
    /**
     * The radio buttons are separate fields from radioGroup; a checked id read from the group must
     * be matched against their ids to find which one is on.
     */
    @NonNull
    public final RadioButton radioOne;
    @NonNull
    public final RadioButton radioTwo;
    @NonNull
    public final RadioButton radioThree;
    @NonNull
    public final RadioGroup radioGroup;
    /**
     * Plain buttons with no listener set here; the caller attaches click handling.
     */
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;

    /**
     * Twenty views arrive in one argument list. Most slots are typed EditText, so a swapped pair
     * still compiles and binds the wrong input.
     */
    protected StickerDebugBinding(Object _bindingComponent, android.view.View _root, int _localFieldCount,
                                  EditText firstInput, EditText secondInput, EditText thirdInput, EditText fourthInput,
                                  EditText fifthInput, EditText sixthInput, EditText seventhInput,
                                  EditText eighthInput, AppCompatEditText ninthInput, AppCompatEditText tenthInput,
                                  EditText eleventhInput, EditText twelfthInput, EditText thirteenthInput,
                                  EditText fourteenthInput, RadioButton radioOne, RadioButton radioTwo,
                                  RadioButton radioThree, RadioGroup radioGroup, Button firstButton,
                                  Button secondButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.thirdInput = thirdInput;
        this.fourthInput = fourthInput;
        this.fifthInput = fifthInput;
        this.sixthInput = sixthInput;
        this.seventhInput = seventhInput;
        this.eighthInput = eighthInput;
        this.ninthInput = ninthInput;
        this.tenthInput = tenthInput;
        this.eleventhInput = eleventhInput;
        this.twelfthInput = twelfthInput;
        this.thirteenthInput = thirteenthInput;
        this.fourteenthInput = fourteenthInput;
        this.radioOne = radioOne;
        this.radioTwo = radioTwo;
        this.radioThree = radioThree;
        this.radioGroup = radioGroup;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
    }

    @NonNull
    public static StickerDebugBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        // Uses the default component and always inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated()
    @NonNull
    public static StickerDebugBinding inflate(@NonNull android.view.LayoutInflater inflater,
            @Nullable Object component) {
        // The returned root is detached; root layout_ attributes stay unapplied until it is added
        // to a parent.
        return (StickerDebugBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds5.layout_sticker_debug, null, false, component);
    }


}
