/*
 * Binds a user card whose only variable is a click listener. setClickListener stores the listener,
 * sets bit 0x1 and requests a rebind; invalidateAll sets 0x2. When either bit is set,
 * executeBindings wraps a non-null listener in a single reused DebounceClickListener. It then
 * hands that wrapper, or null, to ViewKtxKt.debounceClickListener for the content layout and the
 * five photo views.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.cloudmusic.utils.ViewKtxKt;

public class TopicItemBinding extends com.netease.bae.message.databinding.MsgUserCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views without tags are found by id into slots 7 to 20 of the 21-slot bindings array.
        sViewsWithIds.put(MessageIds.view, 7);
        sViewsWithIds.put(MessageIds.gender_image, 8);
        sViewsWithIds.put(MessageIds.age, 9);
        sViewsWithIds.put(MessageIds.horizonview, 10);
        sViewsWithIds.put(MessageIds.height, 11);
        sViewsWithIds.put(MessageIds.location, 12);
        sViewsWithIds.put(MessageIds.location_content, 13);
        sViewsWithIds.put(MessageIds.topic_image, 14);
        sViewsWithIds.put(MessageIds.talk, 15);
        sViewsWithIds.put(MessageIds.topic, 16);
        sViewsWithIds.put(MessageIds.topic1, 17);
        sViewsWithIds.put(MessageIds.topic2, 18);
        sViewsWithIds.put(MessageIds.topic3, 19);
        sViewsWithIds.put(MessageIds.container, 20);
    }
    /**
     * Created at the first bind with a non-null listener and reused on every later bind; each bind
     * only swaps its delegate.
     */
    private TopicItemBinding.DebounceClickListener debounceListener;
    /**
     * Slot 0 is cast to the root ConstraintLayout and held by this class.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public TopicItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private TopicItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[11]
            , (android.view.View) bindings[10]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[2]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[3]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[4]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[5]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[6]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[15]
            , (com.google.android.flexbox.FlexboxLayout) bindings[16]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[19]
            , (android.widget.ImageView) bindings[14]
            , (android.view.View) bindings[7]
            );
        // Only slots 0 to 6 carry tags to clear: the root, the content layout and the five photo
        // views.
        this.contentLayout.setTag(null);
        this.photoView1.setTag(null);
        this.photoView2.setTag(null);
        this.photoView3.setTag(null);
        this.photoView4.setTag(null);
        this.photoView5.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets the flags to 0x2, so the first bind runs with a null listener until one is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full rebind, and both checks below use mask 0x3, which includes
                // it.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.clickListener is accepted; any other id returns false.
        if (BR.clickListener == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClickListener(@Nullable android.view.View.OnClickListener l) {
        this.clickListener = l;
        synchronized(this) {
            // Bit 0x1 falls inside mask 0x3, so the next bind reinstalls the listener on all six
            // views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.clickListener);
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
            // Snapshot and clear happen under one lock, so a setter call during binding sets fresh
            // bits for another pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = this.clickListener;
        // Stays null when the listener is null, and that null is what every view receives.
        TopicItemBinding.DebounceClickListener clicklistenerAndroidViewViewOnClickListenerNull = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // Creates the wrapper lazily on first use. Because the listener is non-null here,
                // wrap returns the wrapper itself.
                if (clickListener != null) {
                    // wrap the listener, reusing the cached wrapper
                    clicklistenerAndroidViewViewOnClickListenerNull = ((debounceListener == null) ? (debounceListener = new TopicItemBinding.DebounceClickListener()) : debounceListener).wrap(clickListener);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All six views share one wrapper instance, so every one of them forwards to the same
            // delegate.
            ViewKtxKt.debounceClickListener(this.contentLayout, clicklistenerAndroidViewViewOnClickListenerNull);
            ViewKtxKt.debounceClickListener(this.photoView1, clicklistenerAndroidViewViewOnClickListenerNull);
            ViewKtxKt.debounceClickListener(this.photoView2, clicklistenerAndroidViewViewOnClickListenerNull);
            ViewKtxKt.debounceClickListener(this.photoView3, clicklistenerAndroidViewViewOnClickListenerNull);
            ViewKtxKt.debounceClickListener(this.photoView4, clicklistenerAndroidViewViewOnClickListenerNull);
            ViewKtxKt.debounceClickListener(this.photoView5, clicklistenerAndroidViewViewOnClickListenerNull);
        }
    }


    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): clickListener
        flag 1 (0x2L): null
    flag mapping end*/
    public static class DebounceClickListener implements android.view.View.OnClickListener {
        /**
         * Holds the target that clicks are forwarded to; each wrap call replaces it.
         */
        private android.view.View.OnClickListener delegate;

        /**
         * wrap(a) sets the delegate to a and returns this; wrap(null) sets it to null and returns
         * null. Either result can be handed straight to a view.
         */
        public TopicItemBinding.DebounceClickListener wrap(View.OnClickListener listener) {
            delegate = listener;
            return listener == null ? null : this;
        }

        public void onClick(View v) {
            // Adds no behaviour of its own: each click goes directly to the current delegate.
            delegate.onClick(v);
        }
    }
}
