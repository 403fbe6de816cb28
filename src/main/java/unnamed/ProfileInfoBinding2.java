/*
 * Binding for a profile info layout with no expressions: executeBindings only clears the dirty
 * bits, and invalidateAll sets 0x4. mapBindings gathers five views, with the root ConstraintLayout
 * at index 0 and the four id-registered views at 1 to 4. The private constructor reorders them
 * into the base class's argument order. setVariable routes the signature and click-listener ids to
 * their setters, which store the value into the base class's fields without setting a dirty bit or
 * requesting a rebind.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.profile.databinding.ProfileInfoBinding;

public class ProfileInfoBinding2 extends ProfileInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each index here must stay below the count of 5 passed to mapBindings, with 0 left for
        // the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIdConstants.baseInfoContainer, 1);
        sViewsWithIds.put(ViewIdConstants.space, 2);
        sViewsWithIds.put(ViewIdConstants.signatureIv, 3);
        sViewsWithIds.put(ViewIdConstants.signature, 4);
    }
    private long mDirtyFlags = -1;

    public ProfileInfoBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds)
                );
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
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
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false. A value of the wrong type fails its cast here.
        if (ProfileBR.signature == variableId) {
            setSignature((String) variable);
        }
        else
        if (ProfileBR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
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

    private  ProfileInfoBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base class's order, not index order: 1, 0, 4, 3, 2. Each cast must
        // match the view registered at that index above.
        super(bindingComponent, root, 0
                , (AppCompatTextView) bindings[1]
                , (ConstraintLayout) bindings[0]
                , (TextView) bindings[4]
                , (ImageView) bindings[3]
                , (Space) bindings[2]
        );
        // rootLayout is the base class field just set from bindings[0].
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
    }
    public void setSignature(@Nullable String Signature) {
        this.mSignature = Signature;
    }

}
