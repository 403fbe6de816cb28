/*
 * Binds a toolbar-style header for a pager screen from three variables: a MediaState, an ItemData
 * holding observable show, title, loading and selected values, and a click listener. Setters and
 * observable callbacks OR bits into dirtyFlags and request a rebind. executeBindings snapshots and
 * clears those bits and re-registers the four observables in local slots 0 to 3. It then derives
 * visibility and enabled states and writes only the views whose inputs changed. Clicks on button2
 * and button3 go through one reused DelegatingClickListener.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.netease.cloudmusic.commonui.databinding.ActivityImageBrowserBinding;
import com.netease.cloudmusic.ui.NeteaseMusicToolbar;
import com.netease.cloudmusic.ui.StatusBarHolderView;
import com.netease.cloudmusic.ui.button.CustomButton;

public class ViewPagerToolbarBinding extends ActivityImageBrowserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
    // Four views are located by id into slots 5 to 8; slots 0 to 4 are mapped without an id entry.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(ToolbarIds.recyclerView, 5);
    sViewsWithIds.put(ToolbarIds.statusBarView, 6);
    sViewsWithIds.put(ToolbarIds.toolbar, 7);
    sViewsWithIds.put(ToolbarIds.selectedBackground, 8);
    }

    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Created for the first non-null click listener and reused afterwards; only its delegate
     * changes.
     */
    private DelegatingClickListener clickDelegate;

    /**
     * Bits: 0x1 show, 0x2 title, 0x4 loading, 0x8 selected, 0x10 uiMeta, 0x20 data, 0x40
     * clickListener, 0x80 full invalidation. Bits from 0x100 up are only set on the local copy in
     * executeBindings.
     */
    private long dirtyFlags = 0xffffffffffffffffL;

    public ViewPagerToolbarBinding(@Nullable DataBindingComponent bindingComponent
                                        , @NonNull View rootViewPagerToolbarBinding) {
    this(bindingComponent, rootViewPagerToolbarBinding, mapBindings(bindingComponent, rootViewPagerToolbarBinding, 9, sIncludes, sViewsWithIds));
    }
    private ViewPagerToolbarBinding(DataBindingComponent bindingComponent
                                    , View root, Object[] bindings) {
    // The 4 is the count of observed local fields, one per case in onFieldChange.
    super(bindingComponent, root, 4
                    , (TextView) bindings[1]
                    , (ViewPager2) bindings[5]
                    , (CustomButton) bindings[2]
                    , (View) bindings[8]
                    , (ImageView) bindings[3]
                    , (Group) bindings[4]
                    , (StatusBarHolderView) bindings[6]
                    , (NeteaseMusicToolbar) bindings[7]
            );

    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // The inherited views that executeBindings writes to have their tags cleared along with the
    // root.
    this.button.setTag(null);
    this.button2.setTag(null);
    this.button3.setTag(null);
    this.group.setTag(null);
    setRootTag(root);
    invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 is part of every group mask in executeBindings, so the first pass after
            // construction writes all views.
            dirtyFlags = 0x80L;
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
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Returns false for any id other than uiMeta, data and clickListener.
        if (CommonUiBR.uiMeta == variableId) {
                setUiMeta((MediaState) variable);
        }
        else if (CommonUiBR.data == variableId) {
                setData((ItemData) variable);
        }
        else if (CommonUiBR.clickListener == variableId) {
                setClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUiMeta(@Nullable MediaState UiMeta) {
        this.mUiMeta = UiMeta;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(CommonUiBR.uiMeta);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable ItemData Data) {
        this.mData = Data;
        synchronized(this) {
            // Setting data marks 0x20, which lies in the title, loading and selected masks. As a
            // result, all data-derived views are recomputed and the observables are re-registered.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(CommonUiBR.data);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(CommonUiBR.clickListener);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots: 0 show, 1 title, 2 loading, 3 selected, all taken from the current data object.
        switch (localFieldId) {
            case 0 :
                return onShowChanged((ObservableBoolean) object, fieldId);
            case 1 :
                return onTitleChanged((ObservableField<String>) object, fieldId);
            case 2 :
                return onLoadingChanged((ObservableBoolean) object, fieldId);
            case 3 :
                return onSelectedChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onShowChanged(ObservableBoolean dataShow, int fieldId) {
        // Only the _all field id counts; returning true lets the base class schedule a rebind.
        if (fieldId == CommonUiBR._all) {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                return true;
        }
        return false;
    }
    private boolean onTitleChanged(ObservableField<String> dataTitle, int fieldId) {
        if (fieldId == CommonUiBR._all) {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                    }
                return true;
        }
        return false;
    }
    private boolean onLoadingChanged(ObservableBoolean dataLoading, int fieldId) {
        if (fieldId == CommonUiBR._all) {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                    }
                return true;
        }
        return false;
    }
    private boolean onSelectedChanged(ObservableBoolean dataSelected, int fieldId) {
        if (fieldId == CommonUiBR._all) {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                    }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags inside one lock keeps changes made during this pass
            // for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MediaState uiMeta = this.mUiMeta;
        ItemData data = this.mData;
        View.OnClickListener clickListener = this.mClickListener;
        int buttonViewVisibleViewGone = 0;
        int uiMetaDirtyViewVisibleViewGone = 0;
        int uiMetaPausedViewVisibleViewInvisible = 0;
        String dataTitleGet = null;
        boolean dataLoadingGet = false;
        boolean dataSelectedGet = false;

        // 0x90 means uiMeta or full invalidation. A null uiMeta counts as neither dirty nor
        // paused. That hides group with GONE and leaves button INVISIBLE, which keeps its layout
        // space.
        if ((dirtyFlags & 0x90L) != 0) {
                boolean uiMetaDirty = false;
                boolean uiMetaPaused = false;
                if (uiMeta != null) {
                    uiMetaDirty = uiMeta.isDirty();
                    uiMetaPaused = uiMeta.isPaused();
                }
                if(uiMetaDirty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
                if(uiMetaPaused) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            uiMetaDirtyViewVisibleViewGone = (uiMetaDirty) ? View.VISIBLE : View.GONE;
            uiMetaPausedViewVisibleViewInvisible = (uiMetaPaused) ? View.VISIBLE : View.INVISIBLE;
        }
        // 0xbf covers every source except the click listener. Each inner mask joins one observable
        // bit with 0x20 and 0x80. The loading mask 0xb4 also includes uiMeta (0x10), because
        // button2's visibility depends on both.
        if ((dirtyFlags & 0xbfL) != 0) {
            if ((dirtyFlags & 0xa2L) != 0) {
                    ObservableField<String> dataTitle = ((data) != null) ? data.getTitle() : null;
                    // Re-registering slot 1 moves the observer to the new data's title, or drops
                    // it when data is null.
                    updateRegistration(1, dataTitle);
                    dataTitleGet = ((dataTitle) != null) ? dataTitle.get() : null;
            }
            if ((dirtyFlags & 0xb4L) != 0) {
                    ObservableBoolean dataLoading = ((data) != null) ? data.getLoading() : null;
                    updateRegistration(2, dataLoading);
                    dataLoadingGet = ((dataLoading) != null) ? dataLoading.get() : false;
                    if(dataLoadingGet) {
                            // 0x20000 marks loading as true, and it is what allows
                            // uiMeta.getShowButton to be read below.
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
            }
            if ((dirtyFlags & 0xa9L) != 0) {
                    ObservableBoolean dataSelected = ((data) != null) ? data.getSelected() : null;
                    updateRegistration(3, dataSelected);
                    dataSelectedGet = ((dataSelected) != null) ? dataSelected.get() : false;
                    if(dataSelectedGet) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            // 0x4000 is set when the item is not selected, and it is the only path
                            // that reads and registers the show observable.
                            dirtyFlags |= 0x4000L;
                    }
            }
        }
        DelegatingClickListener delegatingClickListener = null;
        // 0xc0 means listener or full invalidation. A null listener leaves delegatingClickListener
        // null, so both buttons lose their click listener.
        if ((dirtyFlags & 0xc0L) != 0 && clickListener != null) {
                if (clickDelegate == null) {
                    clickDelegate = new DelegatingClickListener();
                }
                delegatingClickListener = clickDelegate.setDelegate(clickListener);
        }
        // the image is enabled while selected or while not shown
        boolean dataViewEnable = false;
        if ((dirtyFlags & 0x4000L) != 0) {
                ObservableBoolean dataShow = ((data) != null) ? data.getShow() : null;
                updateRegistration(0, dataShow);
                // Enabled is the inverse of show. A null data or show object counts as not shown,
                // so the view is enabled.
                dataViewEnable = !(((dataShow) != null) ? dataShow.get() : false);
        }
        boolean uiMetaShowButton = false;
        if ((dirtyFlags & 0x20000L) != 0 && uiMeta != null) {
                uiMetaShowButton = uiMeta.getShowButton();
        }
        if ((dirtyFlags & 0xa9L) != 0) {
            // Example: selected false with show true keeps the false from above; selected true
            // yields true without reading show.
            if (dataSelectedGet) {
                dataViewEnable = true;
            }
        }
        else {
            dataViewEnable = false;
        }
        if ((dirtyFlags & 0xb4L) != 0) {
            // button2 is VISIBLE only when loading is true and uiMeta.getShowButton() is true. A
            // null uiMeta or data hides it with GONE.
            if (!dataLoadingGet) {
                uiMetaShowButton = false;
            }
            if(uiMetaShowButton) {
                    dirtyFlags |= 0x2000L;
            }
            else {
                    dirtyFlags |= 0x1000L;
            }
            buttonViewVisibleViewGone = (uiMetaShowButton) ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0xa2L) != 0) {
            // The title text goes on button, whose visibility follows uiMeta's paused state below.
            TextViewBindingAdapter.setText(this.button, dataTitleGet);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            this.button.setVisibility(uiMetaPausedViewVisibleViewInvisible);
            this.group.setVisibility(uiMetaDirtyViewVisibleViewGone);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // Both buttons share the single delegating listener, so one callback serves both
            // clicks.
            this.button2.setOnClickListener(delegatingClickListener);
            this.button3.setOnClickListener(delegatingClickListener);
        }
        if ((dirtyFlags & 0xb4L) != 0) {
            this.button2.setVisibility(buttonViewVisibleViewGone);
        }
        if ((dirtyFlags & 0xa9L) != 0) {
            ViewBindingAdaptersKt.bindEnabled(this.button3, dataViewEnable);
        }
        // 0xa8 leaves out the show bit, because the selected state does not depend on show.
        if ((dirtyFlags & 0xa8L) != 0) {
            ViewBindingAdaptersKt.bindSelected(this.button3, dataSelectedGet);
        }
    }
    /**
     * Forwards clicks to a replaceable delegate, so the same listener object stays on the views
     * while the delegate changes.
     */
    public static class DelegatingClickListener implements View.OnClickListener{
        private View.OnClickListener delegate;

        public DelegatingClickListener setDelegate(View.OnClickListener delegate) {
            this.delegate = delegate;
            // Returns null for a null delegate, so callers set no listener rather than one that
            // forwards to null.
            return delegate == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.delegate.onClick(arg0);
    }
    }
}
