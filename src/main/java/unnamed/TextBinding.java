/*
 * Binds a SpannableStringBuilder to a text view through MessageBindings.bindTemplate and gives
 * that view a gradient background with rounded corners. Bit 0x1 marks new content and 0x2 a full
 * invalidate. The content is rebound on either bit, but the background is built only on a full
 * invalidate, which the constructor triggers once.
 */
package unnamed;

import android.text.SpannableStringBuilder;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.databinding.SpannableAppCompatTextBinding;
import com.netease.cloudmusic.utils.BindingUtils;

public class TextBinding extends SpannableAppCompatTextBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the image view needs an id entry, at slot 2; the root frame is slot 0 and the text
        // view slot 1, and the count 3 below sizes the array for them.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(MessageIds.image, 2);
    }
    // views
    @NonNull
    private final FrameLayout rootView;

    public TextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatTextView) bindings[1]
            , (ImageView) bindings[2]
            );
        this.textView.setTag(null);
        // The root frame is kept in this class, while only the text and image views go to the
        // parent.
        this.rootView = (FrameLayout) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 also lies inside mask 0x3, so a full invalidate runs both blocks.
                mDirtyFlags = 0x2L;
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
        // Unknown ids return false; a value that is not a SpannableStringBuilder fails the cast.
        if (BR.content == variableId) {
            setContent((SpannableStringBuilder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContent(@Nullable SpannableStringBuilder Content) {
        this.content = Content;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.content);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SpannableStringBuilder content = this.content;

        // Runs on new content or a full invalidate, so bindTemplate also receives null content on
        // the first pass if setContent has not been called.
        if ((dirtyFlags & 0x3L) != 0) {
            // read content
                MessageBindings.bindTemplate(this.textView, content);
        }
        if ((dirtyFlags & 0x2L) != 0) {

                // The colours are looked up from resources at bind time; because this runs only on
                // bit 0x2, setContent alone never rebuilds the background.
                BindingUtils.setCommonBackground(this.textView, ShapeDsl.gradientColors(getColorFromResource(textView, AppColors.theme_90), getColorFromResource(this.textView, AppColors.B95FFF_30)), ShapeDsl.cornerRadius(17.0F));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
