/*
 * Binds a language row made of a root ConstraintLayout, an icon and a title text, fed by a
 * ProfileLanguage and a click listener. The setters mark bits 0x1 and 0x2, and invalidateAll marks
 * 0x4. executeBindings snapshots and clears the bits. It then shows the icon only for a selected
 * language, writes the language name into the title and attaches the listener to the root.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.user.databinding.LayoutItemProfileLanguageBinding;

public class ProfileLanguageBinding extends LayoutItemProfileLanguageBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @androidx.annotation.NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Bits: 0x1 language, 0x2 click listener, 0x4 full invalidate. Starts at -1, so every bit
     * counts as dirty before the first invalidate.
     */
    private long mDirtyFlags = -1L;

    public ProfileLanguageBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, slot 1 the title and slot 2 the icon; the base class receives the
        // icon first, then the title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ProfileLanguageBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
                                   Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        this.icon.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Returns false for any id other than language and clickListener. A value of the wrong
        // type throws ClassCastException from the cast.
        if (UserBR.language == variableId) {
            setLanguage((com.netease.bae.user.meta.ProfileLanguage) variable);
        }
        else if (UserBR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLanguage(@Nullable com.netease.bae.user.meta.ProfileLanguage Language) {
        this.mLanguage = Language;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(UserBR.language);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(UserBR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean languageSelected = null;
        com.netease.bae.user.meta.ProfileLanguage language = mLanguage;
        int languageIconVisibility = 0;
        java.lang.String languageName = null;
        android.view.View.OnClickListener clickListener = mClickListener;

        // Mask 0x5 covers a new language or a full invalidate. A null language leaves both
        // selected and name null, so safeUnbox yields false, the icon becomes GONE and the title
        // is set to null.
        if ((dirtyFlags & 0x5L) != 0) {
                if (language != null) {
                    // read Language.selected
                    languageSelected = language.getSelected();
                    // read Language.name
                    languageName = language.getName();
                }

                // read safeUnbox(Language.selected)
                boolean languageSelectedJavaLangBooleanFalse = false;
                languageSelectedJavaLangBooleanFalse = androidx.databinding.ViewDataBinding.safeUnbox(languageSelected);
            if((dirtyFlags & 0x5L) != 0) {
                if(languageSelectedJavaLangBooleanFalse) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // read safeUnbox(Language.selected) ? View.VISIBLE : View.GONE
                languageIconVisibility = (languageSelectedJavaLangBooleanFalse) ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Mask 0x6 rebinds on a new listener or a full invalidate; a null listener is passed
        // straight to setOnClickListener.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView0.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.icon.setVisibility(languageIconVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, languageName);
        }
    }
    /* flag mapping
        flag 0 (0x1L): Language
        flag 1 (0x2L): ClickListener
        flag 2 (0x4L): null
        flag 3 (0x8L): languageSelected ? View.VISIBLE : View.GONE
        flag 4 (0x10L): languageSelected ? View.VISIBLE : View.GONE
    flag mapping end*/
}
