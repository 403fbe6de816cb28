/*
 * Shows or hides a topic section of a match card according to one string variable. setContent
 * stores the string, sets bit 0x1 and requests a rebind; invalidateAll sets 0x2. When either bit
 * is set, executeBindings sets the tip icon, topic title and topics list to VISIBLE when the
 * content is null or empty, and to GONE otherwise.
 */
package unnamed;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class UserProfileBinding3 extends com.netease.bae.message.databinding.MaskMatchCardBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slots 4 to 15 hold views found by id. Slots 1 to 3 are the tagged tip icon, title and
        // list, and slot 0 is the root.
        sViewsWithIds.put(MessageIds.container_layout, 4);
        sViewsWithIds.put(MessageIds.characterImg, 5);
        sViewsWithIds.put(MessageIds.userIv, 6);
        sViewsWithIds.put(MessageIds.age, 7);
        sViewsWithIds.put(MessageIds.horizonview, 8);
        sViewsWithIds.put(MessageIds.job, 9);
        sViewsWithIds.put(MessageIds.matchIv, 10);
        sViewsWithIds.put(MessageIds.matchTv, 11);
        sViewsWithIds.put(MessageIds.matchD, 12);
        sViewsWithIds.put(MessageIds.tagIv, 13);
        sViewsWithIds.put(MessageIds.tagTv, 14);
        sViewsWithIds.put(MessageIds.tagsRecyclerView, 15);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public UserProfileBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Sixteen slots: the root, three tagged views and twelve views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private UserProfileBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.view.View) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.ImageView) bindings[6]
            );
        // The root comes from slot 0 and is held by this class rather than by the base.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tipIcon.setTag(null);
        this.topicTitle.setTag(null);
        this.topicsRecyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The first bind, driven by 0x2 alone, sees a null content and therefore shows the
                // three views.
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
        // Only BR.content is accepted; any other id returns false, and a non-String value fails at
        // the cast.
        if (BR.content == variableId) {
            setContent((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setContent(@Nullable java.lang.String content) {
        this.content = content;
        synchronized(this) {
            // Bit 0x1 falls inside mask 0x3, so the next bind recomputes the visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.content);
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
        java.lang.String content = this.content;
        // These defaults are never applied, because both blocks below run under the same mask.
        boolean isEmptyContent = false;
        int visibility = 0;

        if ((dirtyFlags & 0x3L) != 0) {


                // read TextUtils.isEmpty(content)
                isEmptyContent = android.text.TextUtils.isEmpty(content);
            if((dirtyFlags & 0x3L) != 0) {
                if(isEmptyContent) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
                // read TextUtils.isEmpty(content) ? View.VISIBLE : View.GONE
                visibility = ((isEmptyContent) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x3L) != 0) {

            // The three views always share one visibility value.
            this.tipIcon.setVisibility(visibility);
            this.topicTitle.setVisibility(visibility);
            this.topicsRecyclerView.setVisibility(visibility);
        }
    }


    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): content
        flag 1 (0x2L): null
        flag 2 (0x4L): content is not empty
        flag 3 (0x8L): content is empty
    flag mapping end*/
}
