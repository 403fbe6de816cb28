/*
 * Binds an input bar layout that has several root views. A credit TextView shows the
 * message_currencyCredit string formatted with hint. A divider gets a rounded gradient background,
 * but only on a full rebind. setHint marks bit 0x1 and requests a rebind. executeBindings copies
 * and clears the bits and applies only the matching updates. setInputMeta stores its value without
 * touching dirtyFlags, so by itself it causes no rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.netease.bae.message.databinding.ItemInputBarBinding;
import com.netease.bae.message.impl.input.InputViewModel;
import com.netease.cloudmusic.utils.BindingUtils;

public class CurrencyCreditBinding extends ItemInputBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final TextView creditText;

    // state
    private long dirtyFlags = -1L;

    public CurrencyCreditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds));
    }

    private CurrencyCreditBinding(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        // roots[0] serves as the root. The 0 local field count means nothing observable is
        // registered, which matches the empty switch in onFieldChange.
        super(bindingComponent, roots[0], 0
            , (ConstraintLayout) bindings[0]
            , (android.view.View) bindings[1]
            );
        // initialize
        this.rootLayout.setTag(null);
        // creditText is kept in this class, not the base type, and comes from slot 2 of the
        // three-slot bindings array.
        this.creditText = (TextView) bindings[2];
        this.creditText.setTag(null);
        this.divider.setTag(null);
        // Tags every root in the array with this binding, not only roots[0].
        setRootTag(roots);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks 0x5 and 0x4, so the first bind sets the text and the
                // divider background.
                dirtyFlags = 0x4L;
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
        if (MessageBR.hint == variableId) {
            setHint((java.lang.String) variable);
        }
        else if (MessageBR.inputMeta == variableId) {
            setInputMeta((InputViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHint(@Nullable java.lang.String Hint) {
        this.hint = Hint;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(MessageBR.hint);
        super.requestRebind();
    }
    @Override
    public void setInputMeta(@Nullable InputViewModel InputMeta) {
        this.inputMeta = InputMeta;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    // dirty flags: 0x1L hint, 0x4L full rebind
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String kHintFormat = null;
        java.lang.String Hint = this.hint;

        // 0x5 is 0x1 and 0x4 combined: hint changed or full rebind. The string is formatted only
        // then. Otherwise kHintFormat stays null, but the setText below tests the same mask, so
        // that null is never applied.
        if ((dirtyFlags & 0x5L) != 0) {
                // format the credit text with the hint
                kHintFormat = String.format(creditText.getResources().getString(MessageStrings.message_currencyCredit), Hint);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.creditText, kHintFormat);
        }
        // The divider background uses no variable, so it is set only on a full rebind. It is a
        // gradient from theme_90 to B95FFF_30, read from the divider's resources, with corner
        // radius 40.
        if ((dirtyFlags & 0x4L) != 0) {

            View divider = this.divider;
            BindingUtils.setCommonBackground(divider, ShapeDsl.gradientColors(ViewDataBinding.getColorFromResource(divider, ThemeColor.theme_90), ViewDataBinding.getColorFromResource(this.divider, ThemeColor.B95FFF_30)), ShapeDsl.cornerRadius(40f));
        }
    }
}
