/*
 * Data binding for a pressable container that turns a nullable Boolean pressed flag into a press
 * background on the root layout. setPressed and setVariable store the flag, set a dirty bit under
 * the lock and request a rebind. executeBindings then computes one opacity value and passes it to
 * UiKt.setPressBackground.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.commonui.databinding.PressBackgroundBinding;
import com.netease.cloudmusic.utils.UiKt;

public class PressBackgroundBinding2 extends PressBackgroundBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The text view is mapped by id into slot 1 of a 2-slot array; slot 0 is the root
        // FrameLayout.
        sViewsWithIds.put(ToolbarIds.text, 1);
    }

    @NonNull
    private final FrameLayout rootLayout;

    public PressBackgroundBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private PressBackgroundBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextView) bindings[1]
        );
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x2 alone still satisfies the 0x3 tests, so a full rebind recomputes the background
            // from the current flag.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the pressed id is accepted, and the value is cast to Boolean; any other id returns
        // false.
        if (BR.pressed == variableId) {
            setPressed((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPressed(@Nullable Boolean Pressed) {
        // A null flag is accepted here; executeBindings unboxes it to false.
        this.mPressed = Pressed;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.pressed);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the mask in one locked step keeps a setPressed call made during
            // this pass from being lost.
            mDirtyFlags = 0;
        }
        Boolean pressed = this.mPressed;
        float Boolean_Opacity = 0f;

        if ((dirtyFlags & 0x3L) != 0) {


            boolean pressedJavaLangBooleanFalse = false;
            // safeUnbox turns null into false instead of throwing, so an unset pressed value binds
            // like false.
            pressedJavaLangBooleanFalse = ViewDataBinding.safeUnbox(pressed);
            if ((dirtyFlags & 0x3L) != 0) {
                if (pressedJavaLangBooleanFalse) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // Example: pressed true gives -1.0F, while pressed false or null gives -0.0F; this
            // value and the constant 1 go to setPressBackground.
            Boolean_Opacity = (pressedJavaLangBooleanFalse) ? -1.0F : -0.0F;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            UiKt.setPressBackground(this.rootLayout, 1, Boolean_Opacity);
        }
    }

    // dirty flags: 0x1 pressed changed, 0x2 full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
}
