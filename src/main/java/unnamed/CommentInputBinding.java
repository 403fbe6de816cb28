/*
 * Binds a feedback-style dialog layout whose six mapped views are a close icon, a title, an edit
 * field, a submit text, a root linear layout and a constraint layout. A click listener arrives
 * through setVariable or setClickListener and is stored with dirty bit 0x1. The next
 * executeBindings wraps it in one reusable InputClickDelegate and attaches that to the close icon,
 * title and submit views. The fixed backgrounds are drawn only when bit 0x2 is set, which happens
 * on invalidateAll. Dirty bits are copied and cleared under the object's lock, so setters that run
 * during a pass leave their bits for the next one.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.bae.message.databinding.FeedbackDialogBinding;
import com.netease.cloudmusic.utils.BindingUtils;

public class CommentInputBinding extends FeedbackDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray SPARSE_INCLUDES = null;
    // views
    @NonNull
    private final LinearLayout linearRoot;
    @NonNull
    private final ConstraintLayout rootLayout;
    // variables
    private InputClickDelegate clickDelegate;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CommentInputBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a six-slot array by binding position; with both
        // include tables null, no included layouts or id-only views are added.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, SPARSE_INCLUDES));
    }
    private CommentInputBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the number of observed fields, which matches the empty onFieldChange; slots 5,
        // 3, 2 and 4 are passed in the superclass constructor's order, not slot order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[5]
            , (TextView) bindings[3]
            , (EditText) bindings[2]
            , (TextView) bindings[4]
            );
        // Once each view is held in a field, the binding tag the layout put on it is no longer
        // needed, so it is cleared.
        this.closeIcon.setTag(null);
        this.linearRoot = (LinearLayout) bindings[0];
        this.linearRoot.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.inputView.setTag(null);
        this.submitView.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        // Replaces the all-ones starting flags with 0x2 and schedules the first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x2 is set, but executeBindings tests 0x3 for the listener, so a full
                // invalidation still rewires clicks as well as redrawing backgrounds.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the all-ones value a new instance holds before
            // invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the clickListener id is accepted; any other id leaves state untouched and returns
        // false.
        if (MessageBR.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        // The field is assigned before the dirty bit is raised, so a pass that sees the bit also
        // reads the new listener.
        this.clickListener = ClickListener;
        synchronized(this) {
            // Bit 0x1 dirties only the listener wiring; the backgrounds under 0x2 are not redrawn.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(MessageBR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the bits under the lock means a setter racing with this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Stays null when the listener is null, and that null is then set on the views.
        InputClickDelegate clickListenerDelegate = null;
        android.view.View.OnClickListener clickListener = this.clickListener;

        if ((dirtyFlags & 0x3L) != 0 && clickListener != null) {
            // One delegate is created lazily and reused; setListener swaps its target and returns
            // the delegate, or null for a null target.
            if (clickDelegate == null) {
                clickDelegate = new InputClickDelegate();
            }
            clickListenerDelegate = clickDelegate.setListener(clickListener);
        }
        // Runs even with a null delegate, which removes click handling set by an earlier pass.
        if ((dirtyFlags & 0x3L) != 0) {
            this.closeIcon.setOnClickListener(clickListenerDelegate);
            this.titleView.setOnClickListener(clickListenerDelegate);
            this.submitView.setOnClickListener(clickListenerDelegate);
        }
        // Only on invalidation: a white root with radius 12, a theme-filled title with radius 24,
        // a 0.5 stroke around the input with radius 5 and a 1.0 theme stroke around submit with
        // radius 24.
        if ((dirtyFlags & 0x2L) != 0) {
            BindingUtils.setCommonBackground(this.rootLayout, ShapeDsl.solidColor(getColorFromResource(this.rootLayout, Colors.white)), 12.0f);
            int theme100 = Colors.theme_100;
            BindingUtils.setCommonBackground(this.titleView, ShapeDsl.solidColor(getColorFromResource(this.titleView, theme100)), 24.0f);
            BindingUtils.setCommonBackground(this.inputView, ShapeDsl.stroke(getColorFromResource(this.inputView, Colors.b_35), 0.5f), 5.0f);
            BindingUtils.setCommonBackground(this.submitView, ShapeDsl.stroke(getColorFromResource(this.submitView, theme100), 1.0f), 24.0f);
        }
    }
    // Listener Stub Implementations
    public static class InputClickDelegate implements android.view.View.OnClickListener {
        private android.view.View.OnClickListener value;
        public InputClickDelegate setListener(android.view.View.OnClickListener value) {
            this.value = value;
            // Returning null for a null target lets the caller set no listener at all rather than
            // a delegate with nothing to forward to.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to whichever listener was last passed to setListener.
            this.value.onClick(arg0); 
        }
    }
}
