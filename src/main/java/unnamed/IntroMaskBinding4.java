/*
 * Binds three variables, subtitle, title and visible, onto an image view, a mask view and a hint
 * text view drawn from three root views rather than one. Each setter stores its value, sets its
 * own dirty bit (subtitle 0x1, title 0x2, visible 0x4) and requests a rebind, while invalidateAll
 * sets 0x8. executeBindings snapshots and clears the bits under the lock, then updates only the
 * views whose inputs changed. Bit 0x8 forces every update and is the only bit that applies the
 * hint's background.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.facebook.drawee.view.SimpleDraweeView;
import com.netease.appcommon.ui.BindingAdapters;
import com.netease.appcommon.widget.IntroMaskView;
import com.netease.bae.message.databinding.IntroMaskBinding;
import com.netease.cloudmusic.utils.BindingUtils;

public class IntroMaskBinding4 extends IntroMaskBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    private long mDirtyFlags = -1;

    public IntroMaskBinding4(@Nullable DataBindingComponent bindingComponent, @NonNull View[] roots) {
        // mapBindings walks all the roots and collects three views. The private constructor
        // expects the mask view at index 0, the hint at 1 and the image at 2.
        this(bindingComponent, roots, mapBindings(bindingComponent, roots, 3, sIncludes, sViewsWithIds)
                );
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(MessageBR.title);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.subtitle = Subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(MessageBR.subtitle);
        super.requestRebind();
    }
    @Override
    public void setVisible(@Nullable Boolean Visible) {
        this.visible = Visible;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(MessageBR.visible);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String subtitle = this.subtitle;
        java.lang.String title = this.title;
        java.lang.Boolean visible = this.visible;
        // Stays 0 (View.VISIBLE) when visible is not dirty, but it is only applied under the same
        // 0xc test that computes it.
        int visibleViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0xcL) != 0) {
            // safeUnbox turns a null visible into false, so a null value hides both views.
            boolean visibleUnboxed = safeUnbox(visible);
            if((dirtyFlags & 0xcL) != 0) {
                if(visibleUnboxed) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            // visible ? VISIBLE : GONE
            visibleViewVISIBLEViewGONE = ((visibleUnboxed) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: setVisible(false) leaves bit 0x4. Since 0x4 & 0xc is nonzero, the image and
        // hint both become GONE, while the title and subtitle branches are skipped.
        if ((dirtyFlags & 0xcL) != 0) {
            this.imageView.setVisibility(visibleViewVISIBLEViewGONE);
            this.hintView.setVisibility(visibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            BindingAdapters.setAnimSrc(this.imageView, title);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.hintView, subtitle);
        }
        // Only invalidateAll sets 0x8, so the white background with the argument 8 is applied once
        // per full rebind and never on a variable change.
        if ((dirtyFlags & 0x8L) != 0) {
            BindingUtils.setCommonBackground(this.hintView, ShapeDsl.solidColor(getColorFromResource(hintView, MessageColorRes.white)), 8f);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than the three variables returns false. A value of the wrong type fails its
        // cast here.
        if (MessageBR.subtitle == variableId) {
            setSubtitle((String) variable);
        }
        else if (MessageBR.title == variableId) {
            setTitle((String) variable);
        }
        else if (MessageBR.visible == variableId) {
            setVisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private  IntroMaskBinding4(DataBindingComponent bindingComponent, View[] roots, Object[] bindings) {
        super(bindingComponent, roots[0], 0
                , (SimpleDraweeView) bindings[2]
                , (IntroMaskView) bindings[0]
                , (TextView) bindings[1]);
        this.imageView.setTag(null);
        this.maskView.setTag(null);
        this.hintView.setTag(null);
        // Tags every root with this binding, not only the first.
        setRootTag(roots);
        invalidateAll();
    }

}
