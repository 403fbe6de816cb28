/*
 * Nothing is ever bound, so the class only tracks whether a pass is pending. The constructor hands
 * the mapped view to the base, clears its tag, then calls invalidateAll to schedule a first pass.
 * executeBindings only resets the flags.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.netease.bae.profile.databinding.VoiceSignBinding;
import com.netease.bae.profile.person.voice.VoiceSignView;

/**
 * Binding of the merge layout layout_voice_sign: its one root is the VoiceSignView; no variables.
 */
public class LayoutVoiceSignBinding extends VoiceSignBinding {

    /**
     * Starts as -1, with every bit set, so a pass counts as pending even before invalidateAll
     * runs; afterwards only 0x1 or 0 is stored.
     */
    private long mDirtyFlags = -1L;

    public LayoutVoiceSignBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // The 1 is the size of the slot array that mapBindings fills from the roots; the
        // VoiceSignView lands in slot 0.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 1, null, null));
    }

    private LayoutVoiceSignBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // The 0 is the count of observed local fields, which is why onFieldChange has nothing to
        // handle.
        super(bindingComponent, roots[0], 0, (VoiceSignView) bindings[0]);
        this.voiceSignView.setTag(null);
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // With nothing to bind, clearing the flags is the whole pass; hasPendingBindings then
            // returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
