/*
 * Binds a Bucket and a nullable selected flag to a picker row holding a thumbnail, a name, a count
 * text and a press background on the root. Each setter ORs its own bit into mDirtyFlags and
 * requests a rebind. executeBindings takes and clears those bits under the lock and refreshes only
 * the views tied to them. No observable is registered and onFieldChange handles no field, so
 * changes inside a Bucket show only after a setter or invalidateAll call.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.netease.appcommon.databinding.BucketInfoItemBinding;

public class PickerBucketItemBinding extends BucketInfoItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // All four views carry binding expressions and are located by tag, so no id-only views
        // need mapping.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mRoot;

    public PickerBucketItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private PickerBucketItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observed local fields, which is why onFieldChange never reports a change.
        super(bindingComponent, root, 0
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.avatar.setTag(null);
        this.mRoot = (android.widget.FrameLayout) bindings[0];
        this.mRoot.setTag(null);
        this.title.setTag(null);
        this.caption.setTag(null);
        setRootTag(root);
        // Starts the first full bind so the row is filled before either variable is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Flag 2 is in both masks used below (0x5 and 0x6), so this single bit refreshes
                // the thumbnail, the texts and the press background.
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
        if (BindingKeys.selected == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (BindingKeys.bucket == variableId) {
            setBucket((com.netease.appcommon.picker.meta.Bucket) variable);
        }
        else {
            // Ids other than selected and bucket are not stored, and false tells the caller so.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBucket(@Nullable com.netease.appcommon.picker.meta.Bucket Bucket) {
        this.bucket = Bucket;
        synchronized(this) {
            // Flag 1 only re-runs the bucket branch (mask 0x6) and leaves the press background as
            // it was.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingKeys.bucket);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            // Flag 0 only re-runs the press background (mask 0x5).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingKeys.selected);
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
        boolean selectedBoolean0 = false;
        float pressBackgroundRadius = 0.0f;
        java.lang.Boolean selected = this.selected;
        java.lang.String bucketUri = null;
        com.netease.appcommon.picker.meta.Bucket bucket = this.bucket;
        java.lang.String bucketCountJavaLangString = null;
        java.lang.String bucketName = null;

        // 0x5 covers a new selected value or full invalidation.
        if ((dirtyFlags & 0x5L) != 0) {


                // read safeUnbox(selected)
                selectedBoolean0 = androidx.databinding.ViewDataBinding.safeUnbox(selected);
            if((dirtyFlags & 0x5L) != 0) {
                if(selectedBoolean0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read safeUnbox(selected) ? -1 : dpToPxF(110)
                pressBackgroundRadius = ((selectedBoolean0) ? (-1.0f) : (com.netease.cloudmusic.utils.DimensionUtils.dpToPxF(110.0f)));
        }
        // 0x6 covers a new bucket or full invalidation.
        if ((dirtyFlags & 0x6L) != 0) {


                int bucketCountJavaLangInt = 0;
                // A null bucket leaves uri and name null and count 0, so the caption shows "0".
                if (bucket != null) {
                    // read bucket.uri
                    bucketUri = bucket.getUri();
                    // read bucket.count
                    bucketCountJavaLangInt = bucket.getCount();
                    // read bucket.name
                    bucketName = bucket.getName();
                }


                // read String.valueOf(bucket.count)
                bucketCountJavaLangString = java.lang.String.valueOf(bucketCountJavaLangInt);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.netease.appcommon.ui.BindingAdapters.setDraweeFile(this.avatar, bucketUri);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, bucketName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.caption, bucketCountJavaLangString);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The radius chosen above is applied with a 0 as the second argument, and only when
            // the selection or a full invalidation is pending.
            com.netease.cloudmusic.utils.UiKt.setPressBackground(this.mRoot, 0, pressBackgroundRadius);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selected
        flag 1 (0x2L): bucket
        flag 2 (0x4L): null
        flag 3 (0x8L): safeUnbox(selected) false
        flag 4 (0x10L): safeUnbox(selected) true
    flag mapping end*/
}
