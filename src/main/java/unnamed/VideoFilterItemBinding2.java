/*
 * Binds one filter list item: a VideoFilterNoMeta supplies the title for a text view and a
 * selected flag that chooses the border colour of the item background. setResourceMeta stores the
 * meta in the superclass field, raises dirty bit 0x1 and requests a rebind. executeBindings
 * rebuilds the background and sets the text whenever bit 0x1 or the invalidation bit 0x2 is set. A
 * null meta gives a null title and the unselected look.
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

import com.netease.bae.message.databinding.VideoFilterNoItemBinding;
import com.netease.bae.message.impl.vchat.beauty.filter.VideoFilterNoMeta;
import com.netease.cloudmusic.utils.BindingUtils;

public class VideoFilterItemBinding2 extends VideoFilterNoItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INCLUDES;
    static {
        // No id-only views, so mapBindings collects tagged views only.
        SPARSE_INCLUDES = null ;
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout3;
    @NonNull
    private final TextView titleView;

    public VideoFilterItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the outer root at 0, the inner layout at 1, which the superclass holds as
        // rootLayout, and the title at 2, which is held here.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, SPARSE_INCLUDES));
    }
    private VideoFilterItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed fields, matching the empty onFieldChange.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[1]
            );
        this.rootLayout.setTag(null);
        this.rootLayout3 = (ConstraintLayout) bindings[0];
        this.rootLayout3.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 falls inside the 0x3 test in executeBindings, so a full invalidation redraws
                // the background and the text.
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
        // Only the resourceMeta id is accepted; any other id returns false.
        if (MessageBR.resourceMeta == variableId) {
            setResourceMeta((VideoFilterNoMeta) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setResourceMeta(@Nullable VideoFilterNoMeta ResourceMeta) {
        // The field is assigned before the dirty bit is raised, so a pass that sees the bit reads
        // the new meta.
        this.resourceMeta = ResourceMeta;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(MessageBR.resourceMeta);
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
            // Copying and clearing under the lock keeps bits that are raised during this pass for
            // the next one.
            mDirtyFlags = 0;
        }
        VideoFilterNoMeta resourceMeta = this.resourceMeta;
        String resourceMetaTitle = null;
        GradientDrawableBuilder background = null;
        boolean resourceMetaSelect = false;

        if ((dirtyFlags & 0x3L) != 0) {


                // A null meta leaves select false and the title null.
                if (resourceMeta != null) {
                    // read resourceMeta.select
                    resourceMetaSelect = resourceMeta.getSelect();
                    // read resourceMeta.title
                    resourceMetaTitle = resourceMeta.getTitle();
                }
            // The 0x8 or 0x4 branch bit is set only in this local copy and is never written back
            // to mDirtyFlags.
            if ((dirtyFlags & 0x3L) != 0) {
                if (resourceMetaSelect) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // selected items get a theme-colored stroke, others a transparent one
                StrokeSpec stroke = ShapeDsl.stroke(getColorFromResource(this.rootLayout, ((resourceMetaSelect) ? (Colors.theme_100) : (Colors.transparent))), 1.5f);
                // A solid Colors.white_5 fill combined with the stroke chosen above; an unselected
                // item keeps the same stroke width in a transparent colour, so selecting it does
                // not change its size.
                background = ShapeDsl.withStroke(ShapeDsl.solidColor(getColorFromResource(this.rootLayout, Colors.white_5)), stroke);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Both values come from the same 0x3 pass; TextViewBindingAdapter.setText skips the
            // update when the text is unchanged.
            BindingUtils.setCommonBackground(this.rootLayout, background, 4.0f);
            TextViewBindingAdapter.setText(this.titleView, resourceMetaTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
