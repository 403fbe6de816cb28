/*
 * Puts a click listener on the two icons of the private mic ground and drives three included seat
 * bindings alongside its own views. invalidateAll, hasPendingBindings, setLifecycleOwner and
 * executeBindings each also visit the three seats, so the seats rebind, observe and report
 * together with the parent. The view model setter only stores the model and marks its bit;
 * executeBindings sets no view from it.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.netease.cloudmusic.live.demo.databinding.ItemActionBinding;
import com.netease.cloudmusic.live.demo.databinding.PrivacyOptionBinding;
import com.netease.cloudmusic.live.demo.privacy.RoomPrivacyViewModel;

/**
 * Binding of layout_party_mic_ground_privacy, the private room's mic ground: the root sits in slot
 * 0, the six views in slots 1 to 6 and the three seat includes (layout_party_normal_mic_item_privacy)
 * in slots 7 to 9, in the order of the base constructor. The click listener goes to the two
 * icons; the holder tells the recharge and question buttons apart by view id. The seats are
 * contained bindings, so invalidation, lifecycle and execution are passed on to them.
 * Bits: 0x1 to 0x4 follow the seats (local fields 0 to 2), 0x8 clickListener, 0x10
 * privacyViewModel, 0x20 full rebind.
 */
public class PartyMicPrivacyBinding extends PrivacyOptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    static {
        // Ten slots in all. The includes are declared on slot 0, the root, and fill slots 7 to 9,
        // each inflated from the same seat layout.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(0,
                new String[] {"layout_party_normal_mic_item_privacy", "layout_party_normal_mic_item_privacy", "layout_party_normal_mic_item_privacy"},
                new int[] {7, 8, 9},
                new int[] {LayoutIds5.layout_party_normal_mic_item_privacy, LayoutIds5.layout_party_normal_mic_item_privacy, LayoutIds5.layout_party_normal_mic_item_privacy});
    }

    @NonNull
    private final View rootView;

    /**
     * Starts with all bits set; the constructor's invalidateAll then leaves only 0x20.
     */
    private long mDirtyFlags = -1L;

    public PartyMicPrivacyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // No views are looked up by id because sViewsWithIds is null; the six views come from tags
        // and the seats from sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PartyMicPrivacyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the count of local fields, one per seat, and onFieldChange's bounds check
        // relies on it.
        super(bindingComponent, root, 3
                , (ImageView) bindings[1]
                , (AppCompatImageView) bindings[2]
                , (TextView) bindings[3]
                , (TextView) bindings[4]
                , (ConstraintLayout) bindings[5]
                , (ConstraintLayout) bindings[6]
                , (ItemActionBinding) bindings[7]
                , (ItemActionBinding) bindings[8]
                , (ItemActionBinding) bindings[9]);
        this.rootView = (View) bindings[0];
        this.rootView.setTag(null);
        this.iconView.setTag(null);
        this.statusIcon.setTag(null);
        // Registering the seats as contained bindings ties them to this binding, so their own
        // rebind requests go through it.
        setContainedBinding(this.firstItem);
        setContainedBinding(this.secondItem);
        setContainedBinding(this.thirdItem);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning drops any finer bits, since the full-rebind bit already covers them.
            mDirtyFlags = 0x20L;
        }
        // The seats are invalidated as well, because they bind their own views and this binding's
        // flag does not reach them.
        firstItem.invalidateAll();
        secondItem.invalidateAll();
        thirdItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent counts as pending when any seat is, even with its own bits clear.
        return firstItem.hasPendingBindings() || secondItem.hasPendingBindings()
                || thirdItem.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else {
            // Only clickListener is handled, and any other id returns false; setPrivacyViewModel
            // is reached only by a direct call.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }

    @Override
    public void setPrivacyViewModel(@Nullable RoomPrivacyViewModel privacyViewModel) {
        this.mPrivacyViewModel = privacyViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        // Unlike setClickListener, this setter does not call notifyPropertyChanged.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Each seat gets the same owner, so LiveData in their bindings follows the same lifecycle
        // as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        firstItem.setLifecycleOwner(lifecycleOwner);
        secondItem.setLifecycleOwner(lifecycleOwner);
        thirdItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A seat marks its own bit on a whole-object change only.
        if (localFieldId >= 0 && localFieldId < 3 && fieldId == BR._all) {
            synchronized (this) {
                // The shift turns a seat index into its bit: localFieldId 2 gives 1 << 2, which is
                // 0x4. Returning true tells the base class to request a rebind.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x28 is the listener bit 0x8 plus full rebind 0x20. After setPrivacyViewModel alone the
        // flags are 0x10, and 0x10 & 0x28 is zero, so the icons keep their listener.
        if ((dirtyFlags & 0x28L) != 0) {
            this.iconView.setOnClickListener(this.mClickListener);
            this.statusIcon.setOnClickListener(this.mClickListener);
        }
        // executeBindingsOn gives each seat its own pending pass, and this runs on every parent
        // pass whatever the parent's bits are.
        executeBindingsOn(firstItem);
        executeBindingsOn(secondItem);
        executeBindingsOn(thirdItem);
    }
}
