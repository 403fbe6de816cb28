/*
 * Binds a layout of twenty views under a ScrollView root and has no binding variables. The static
 * table maps each view id to a slot in the bindings array, and mapBindings fills that array. The
 * private constructor then hands the slots to the superclass in its own parameter order. Binding
 * only clears the dirty flags, so after construction the class just tracks whether a rebind is
 * pending.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.databinding.StickerDebugBinding;

public class LiveSettingsBinding extends StickerDebugBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    @NonNull
    private final ScrollView scrollView;

    static {
        sViewsWithIds.put(ViewIds5.editLinearV, 1);
        sViewsWithIds.put(ViewIds5.editAV, 2);
        sViewsWithIds.put(ViewIds5.editRestitution1, 3);
        sViewsWithIds.put(ViewIds5.editRestitution2, 4);
        sViewsWithIds.put(ViewIds5.editRestitution3, 5);
        sViewsWithIds.put(ViewIds5.editLeftRight, 6);
        sViewsWithIds.put(ViewIds5.editInterval, 7);
        sViewsWithIds.put(ViewIds5.editGravity, 8);
        sViewsWithIds.put(ViewIds5.editHitCount, 9);
        sViewsWithIds.put(ViewIds5.editAlphaInterval, 10);
        sViewsWithIds.put(ViewIds5.editMaxCount, 11);
        sViewsWithIds.put(ViewIds5.radioGroup, 12);
        sViewsWithIds.put(ViewIds5.no, 13);
        sViewsWithIds.put(ViewIds5.old, 14);
        sViewsWithIds.put(ViewIds5.newest, 15);
        sViewsWithIds.put(ViewIds5.editInvalidateMills, 16);
        sViewsWithIds.put(ViewIds5.submit, 17);
        sViewsWithIds.put(ViewIds5.viewerCrashBtn, 18);
        sViewsWithIds.put(ViewIds5.editLottieType, 19);
        sViewsWithIds.put(ViewIds5.editLottieUrl, 20);
    }

    public LiveSettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 21 is the slot count, the root plus the twenty ids in the static block; adding a view
        // means raising this number and adding a table entry.
        this(bindingComponent, root, LiveSettingsBinding.mapBindings(bindingComponent, root, 21, LiveSettingsBinding.sIncludes, LiveSettingsBinding.sViewsWithIds));
    }

    @Override
    protected void executeBindings() {
        // There is nothing to apply, so it only resets the pending state.
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts any id and value and reports true, though nothing is stored.
        return true;
    }

    private LiveSettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass parameter order differs from the slot order, so each index must match the
        // id given to it in the static table; for example, slot 2 is editAV and is passed first. A
        // wrong index whose view still has a compatible type binds the wrong view without any
        // error.
        super(bindingComponent, root, 0, ((EditText)bindings[2]), ((EditText)bindings[10]), ((EditText)bindings[8]), ((EditText)bindings[9]), ((EditText)bindings[7]), ((EditText)bindings[16]), ((EditText)bindings[6]), ((EditText)bindings[1]), ((AppCompatEditText)bindings[19]), ((AppCompatEditText)bindings[20]), ((EditText)bindings[11]), ((EditText)bindings[3]), ((EditText)bindings[4]), ((EditText)bindings[5]), ((RadioButton)bindings[15]), ((RadioButton)bindings[13]), ((RadioButton)bindings[14]), ((RadioGroup)bindings[12]), ((Button)bindings[17]), ((Button)bindings[18]));
        this.mDirtyFlags = -1L;
        this.scrollView = (ScrollView)bindings[0];
        this.scrollView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
