/*
 * Exposes the single VoiceSignView of a voice-signature layout, with no bindable state.
 */
package com.netease.bae.profile.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.profile.person.voice.VoiceSignView;

public abstract class VoiceSignBinding extends ViewDataBinding {
    @NonNull
    public final VoiceSignView voiceSignView;

    /**
     * The superclass is initialised before the view reference is stored in the final field.
     */
    protected VoiceSignBinding(Object _bindingComponent, View _root, int _localFieldCount,
            VoiceSignView voiceSignView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.voiceSignView = voiceSignView;
    }
}
