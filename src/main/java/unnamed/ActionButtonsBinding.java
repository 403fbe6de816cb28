/*
 * Binds a click listener and a visibility flag onto a dialog layout using the data-binding
 * dirty-flag scheme. Each setter stores its value, sets its bit in dirtyFlags under the instance
 * lock and requests a rebind; executeBindings later takes and clears the bits in one step and
 * touches only the views whose masks match. A single ClickDelegate is created lazily and shared by
 * the five clickable views, so changing the listener only swaps its target. The constructor maps
 * the views, clears their tags and calls invalidateAll, so the first pass applies every binding.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.databinding.FamilyTeamSettingDialogBinding;
import com.netease.cloudmusic.utils.BindingUtils;

public class ActionButtonsBinding extends FamilyTeamSettingDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    private ClickDelegate clickHandler;

    static {
        // Views found by id rather than by tag take slots 6 and 7, after the root and the five
        // tagged views in the eight-slot bindings array.
        sViewsWithIds.put(LiveDemoIds.title, 6);
        sViewsWithIds.put(LiveDemoIds.mode_title, 7);
    }

    public ActionButtonsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActionButtonsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[5]
            , (LinearLayout) bindings[4]
            , (LinearLayout) bindings[3]
            , (LinearLayout) bindings[2]
            , (TextView) bindings[7]
            , (ImageView) bindings[1]
            , (TextView) bindings[6]
            );
        // Clears the layout tags that mapBindings used to locate these views.
        this.titleText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.membersRow.setTag(null);
        this.inviteRow.setTag(null);
        this.settingsRow.setTag(null);
        this.iconView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit; both masks 0x5 and 0x6 include it, so every
                // binding is reapplied.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids leave state unchanged and return false; a value of the wrong type fails the
        // cast with ClassCastException.
        if (BindingIds.clickListener == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        else if (BindingIds.visible == variableId) {
            setVisible((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.clickListener);
        super.requestRebind();
    }
    @Override
    public void setVisible(@Nullable Boolean Visible) {
        this.visible = Visible;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BindingIds.visible);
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
            // The flags are copied and cleared in one locked step, so setters called during
            // binding set fresh bits for the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        Boolean visible = this.visible;
        ActionButtonsBinding.ClickDelegate clickListenerAndroidViewViewOnClickListener = null;
        boolean visibleBoolean0 = false;
        int visibleInt = 0;

        // Mask 0x5 is the clickListener bit or full invalidation; a null listener leaves the local
        // reference null, so every view gets a null listener.
        if ((dirtyFlags & 0x5L) != 0) {

                if (clickListener != null) {

                    if (clickHandler == null) {
                        clickHandler = new ActionButtonsBinding.ClickDelegate();
                    }
                    // Inside this branch the listener is non-null, so setDelegate returns the
                    // shared delegate.
                    clickListenerAndroidViewViewOnClickListener = clickHandler.setDelegate(clickListener);
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // safeUnbox maps a null Boolean to false, so an unset visible hides settingsRow.
                visibleBoolean0 = ViewDataBinding.safeUnbox(visible);
            if((dirtyFlags & 0x6L) != 0) {
                if(visibleBoolean0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

                // Example: setVisible(true) sets 0x2; 0x2 & 0x6 is non-zero, so visibleInt becomes
                // VISIBLE, while 0x2 & 0x5 is zero, so the listeners stay as they were.
                visibleInt = visibleBoolean0 ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x5L) != 0) {

                this.titleText.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
            this.membersRow.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
            this.inviteRow.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
            this.settingsRow.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
            this.iconView.setOnClickListener(clickListenerAndroidViewViewOnClickListener);
        }
        // The background depends on no variable, so it is reapplied only on full invalidation.
        if ((dirtyFlags & 0x4L) != 0) {

                TextView titleTextView0 = null;

                titleTextView0 = this.titleText;
            BindingUtils.setCommonBackground(titleTextView0, ShapeDsl.solidColor(getColorFromResource(titleTextView0, ColorResources4.k1)), 40.0F);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                this.settingsRow.setVisibility(visibleInt);
        }
    }
    // Listener Stub Implementations
    public static class ClickDelegate implements View.OnClickListener {
        /**
         * Target listener, replaced on each rebind that carries a non-null listener.
         */
        private View.OnClickListener value;

        @Override
        public void onClick(View arg0) {
            this.value.onClick(arg0); 
        }

        /**
         * Returning null for a null target lets the caller detach the listener instead of
         * installing a delegate with nothing to forward to.
         */
        public ActionButtonsBinding.ClickDelegate setDelegate(View.OnClickListener value) {
            this.value = value;            return value == null ? null : this;                                                                                                     }
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): visible
        flag 2 (0x4L): null
        flag 3 (0x8L): visible is false
        flag 4 (0x10L): visible is true
        flag mapping end*/
}
