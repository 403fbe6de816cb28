/*
 * Data binding for a constraint-layout root with one image view, bound to a click listener
 * variable. setClickListener stores the listener in mClickListener, sets dirty bit 0x1 and
 * requests a rebind. executeBindings reads and clears the flags under the lock. When bit 0x1 or
 * 0x2 is set, it puts the listener straight on the image view. invalidateAll sets 0x2 to force
 * that step.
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

import com.netease.bae.profile.databinding.AlbumPhotoEmptyBinding;

public class ProfileBinding extends AlbumPhotoEmptyBinding
    {
        @Nullable
        private static final ViewDataBinding.IncludedLayouts sIncludes;
        @Nullable
        private static final SparseIntArray sViewsWithIds;
        @NonNull
        private final ConstraintLayout mboundView0;

        static {
            sIncludes = null;
            // No ids are mapped, yet the count is 2: slot 0 is the root and slot 1 is the image
            // view, both located through their binding tags.
            sViewsWithIds = null;
        }
        private long mDirtyFlags = -1L;

        public ProfileBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
            this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
        }
        private ProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
            super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                );
            this.mboundView0 = (ConstraintLayout) bindings[0];
            // Both mapped views have their tags cleared before the root is tagged with this
            // binding.
            this.mboundView0.setTag(null);
            this.photoView.setTag(null);
            setRootTag(root);
            invalidateAll();
        }

        @Override
        public void invalidateAll() {
            synchronized(this) {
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
            // Only the click listener id is accepted; others return false.
            if (BindingVariables.clickListener == variableId) {
                setClickListener((View.OnClickListener) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
        }

        @Override
        public void setClickListener(@Nullable View.OnClickListener clickListener) {
            this.mClickListener = clickListener;
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(BindingVariables.clickListener);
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
            View.OnClickListener Listener = mClickListener;

            if ((dirtyFlags & 0x3L) != 0) {
                // A null listener is passed through too, so clearing the variable also clears the
                // image view's click listener.
                this.photoView.setOnClickListener(Listener);
            }
        }
    }
