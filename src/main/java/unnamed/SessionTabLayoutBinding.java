/*
 * Binds a click listener and a selected flag onto the contact tab layout. The two setters set
 * dirty bits 0x1 and 0x2, and invalidateAll sets 0x4. executeBindings applies the listener to the
 * image view and the inherited footer layout, shows the line view only when selected is true, and
 * sets fixed backgrounds only on a full invalidation. No LiveData is observed, so onFieldChange
 * always returns false.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.netease.cloudmusic.ui.tab.ColorTabLayout;
import com.netease.cloudmusic.utils.BindingUtils;
import com.netease.heatup.R;
import com.netease.heatup.databinding.FragmentContactTabBinding;

public class SessionTabLayoutBinding extends FragmentContactTabBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no binding expressions fill slots 4 to 6 of the seven-slot
        // bindings array.
        sViewsWithIds.put(R.id.conactTabLayout, 4);
        sViewsWithIds.put(R.id.sessionTop, 5);
        sViewsWithIds.put(R.id.conact_vp, 6);
    }


    private long mDirtyFlags = -1L;
    @NonNull
    private final ConstraintLayout footerLayout;
    @NonNull
    private final View lineView;

    public SessionTabLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SessionTabLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observer slots are requested because nothing is observed. The private footerLayout
        // field hides the parent's field of the same name, so this.footerLayout (slot 0) and
        // super.footerLayout are different views.
        super(bindingComponent, root, 0, (ColorTabLayout) bindings[4], (ViewPager2) bindings[6], (ImageView) bindings[3], (ConstraintLayout) bindings[5], (ConstraintLayout) bindings[1]);
        this.imageView.setTag(null);
        this.footerLayout = (ConstraintLayout) bindings[0];
        this.footerLayout.setTag(null);
        this.lineView = (View) bindings[2];
        this.lineView.setTag(null);
        // This must go through super, because the private field of the same name refers to another
        // view.
        super.footerLayout.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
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
            // 0x4 is in the masks 0x4, 0x5 and 0x6, so a full invalidation reapplies the listener,
            // the visibility and the backgrounds.
            mDirtyFlags = 0x4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 34 and 187 are the same ids the matching setters pass to notifyPropertyChanged; any
        // other id returns false.
        if (34 == variableId) {
            this.setClickListener((View.OnClickListener) variable);
        } else if (187 == variableId) {
            this.setSelected((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is never a field change to handle.
        return false;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setSelected(@Nullable Boolean selected) {
        this.selected = selected;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        this.notifyPropertyChanged(187);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are snapshotted and cleared under the lock, so setter calls made during
            // binding set new bits for the next pass.
            mDirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        Boolean selected = this.selected;
        int ivStorieVis = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxSelected = false;

        if ((dirtyFlags & 0x6L) != 0) {
            // A null selected unboxes to false. Example: true makes the line view VISIBLE, while
            // null or false makes it GONE.
            androidxDatabindingViewDataBindingSafeUnboxSelected = ViewDataBinding.safeUnbox(selected);

            if ((dirtyFlags & 0x6L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxSelected) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }


            ivStorieVis = androidxDatabindingViewDataBindingSafeUnboxSelected ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Mask 0x5: a new listener or a full invalidation sets the same listener, possibly
            // null, on both views.
            this.imageView.setOnClickListener(clickListener);
            super.footerLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Only the full-invalidation bit applies these backgrounds, since they depend on no
            // variable.
            IconBindingAdapters.setIconRippleBackground(this.imageView, 0);
            // Solid theme_100 fill with a 1F white stroke, passed to setCommonBackground with 6F.
            BindingUtils.setCommonBackground(this.lineView,
                    ShapeDsl.solidColor(ViewDataBinding.getColorFromResource(this.lineView, R.color.theme_100))
                            .withStroke(ShapeDsl.stroke(ViewDataBinding.getColorFromResource(this.lineView, R.color.white), 1F)), 6F);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.lineView.setVisibility(ivStorieVis);
        }
    }
}
