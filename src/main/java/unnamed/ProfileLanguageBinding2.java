/*
 * Shows one language item. setLanguage stores the language and marks bit 0x1, and on the next pass
 * the name text gets the language's name and is selected while its checked flag is true. A null
 * language empties the text and clears the selection.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.netease.bae.profile.databinding.ProfileLanguageItemBinding;
import com.netease.bae.profile.meta.ProfileLanguage;

/**
 * Binding of layout_profile_language: the language's name, selected while the language is the
 * checked one. Bits: 0x1 language, 0x2 full invalidate.
 */
public class ProfileLanguageBinding2 extends ProfileLanguageItemBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps R.id.languageName to slot 1; the root takes slot 0 and gets no field here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.languageName, 1);
    }

    private long mDirtyFlags = -1L;

    public ProfileLanguageBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: the root and the name view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private ProfileLanguageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TextView) bindings[1]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        // Returns false for every id, so the language can be set only through setLanguage.
        return false;
    }

    @Override
    public void setLanguage(@Nullable ProfileLanguage language) {
        this.mLanguage = language;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x3 covers the language bit and the full-invalidate bit. setLanguage(null) leaves 0x1,
        // so the text becomes null and selection false. A language whose checked flag is true
        // shows its name selected.
        if ((dirtyFlags & 0x3L) != 0) {
            // Read once into a local so the text and the selection come from the same language.
            ProfileLanguage language = mLanguage;
            this.nameText.setText(language == null ? null : language.getName());
            this.nameText.setSelected(language != null && language.getChecked());
        }
    }
}
