/*
 * Binds a GameCenterShowDto to a game card view. setShowDto sets dirty bit 0x1 and requests a
 * rebind, and executeBindings takes a copy of the bits under the lock and clears them. When 0x1 or
 * the full-refresh bit 0x2 is set, it loads the picture, name and player count from the DTO. Only
 * on 0x2 does it apply the fixed backgrounds to the root, the gradient overlay view and the count
 * label.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.netease.cloudmusic.live.demo.databinding.GameCenterBaseBinding;
import com.netease.cloudmusic.live.demo.playcenter.GameCenterShowDto;

public class GameCenterItemBinding extends GameCenterBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    @Nullable
    private static final SparseIntArray sparseIntArray = null;
    /**
     * All bits start set; the constructor's invalidateAll narrows this to 0x2, which still covers
     * both blocks of executeBindings.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.view.View backgroundView;
    @NonNull
    private final android.widget.TextView nameView;
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView countView;
    public GameCenterItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {

        // mapBindings gathers 5 views by index, with the two null static tables passed as the
        // included-layout and view-id maps.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, sparseIntArray));
    }
    @Override
    public void setShowDto(@Nullable GameCenterShowDto ShowDto) {
        this.showDto = ShowDto;
        // Changed under the lock that executeBindings also holds while it reads and clears the
        // bits.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BindingIds.showDto);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing together means a DTO set during this pass marks a fresh bit for
            // the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.netease.cloudmusic.live.demo.playcenter.GameCenterShowDto showDto = this.showDto;
        java.lang.Integer showDtoGetPlayerCount = null;
        java.lang.String showDtoGetName = null;
        java.lang.String playerCountText = null;
        java.lang.String showDtoGetPictureUrl = null;

        // safeUnbox turns a null player count into 0, so a missing DTO or count shows "0" instead
        // of failing; a count of 12 becomes "12".
        if ((dirtyFlags & 0x3L) != 0) {



                // A null DTO leaves the picture URL, the name and the count all null.
                if (showDto != null) {
                    // read showDto.pictureUrl
                    showDtoGetPictureUrl = showDto.getPictureUrl();
                    // read showDto.playerCount
                    showDtoGetPlayerCount = showDto.getPlayerCount();
                    // read showDto.name
                    showDtoGetName = showDto.getName();
                }


                // read String.valueOf(showDto.playerCount)
                playerCountText = String.valueOf(ViewDataBinding.safeUnbox(showDtoGetPlayerCount));
        }
        // The picture URL goes to setSrcWithSize with the fixed arguments 309 and 207, and the
        // name and count text go to their text views.
        if ((dirtyFlags & 0x3L) != 0) {

            com.netease.appcommon.ui.BindingAdapters.setSrcWithSize(this.image, showDtoGetPictureUrl, 309, 207);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, showDtoGetName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countView, playerCountText);
        }
        // The backgrounds depend on no variable, so they are applied only on the first pass or
        // after invalidateAll; setShowDto alone (0x1) skips them.
        if ((dirtyFlags & 0x2L) != 0) {

            com.netease.cloudmusic.utils.BindingUtils.setCommonBackground(this.rootLayout, null, 12.0f);
            // The overlay gets a gradient between the black_0 and black_100 colour resources, each
            // resolved through the view itself.
            com.netease.cloudmusic.utils.BindingUtils.setCommonBackground(this.backgroundView, ShapeDsl.gradientColorsOriented(getColorFromResource(this.backgroundView, ColorResourceIds.black_0), getColorFromResource(this.backgroundView, ColorResourceIds.black_100), 1), 12.0f);
            com.netease.cloudmusic.utils.BindingUtils.setCommonBackground(this.countView, ShapeDsl.solidColor(getColorFromResource(this.countView, ColorResourceIds.white_30)), 20.0f);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including the initial all-ones value.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
                // Setting 0x2 makes both the DTO block (mask 0x3) and the background block run on
                // the next pass.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the showDto id is handled; any other id returns false.
        if (BindingIds.showDto == variableId) {
            setShowDto((com.netease.cloudmusic.live.demo.playcenter.GameCenterShowDto) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    private GameCenterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 0 is the root ConstraintLayout and index 1 the image handed to the superclass;
        // indices 2 to 4 are the overlay, name and count views kept in this class.
        super(bindingComponent, root, 0
            , (com.netease.cloudmusic.ui.CommonSimpleDraweeView) bindings[1]
            );
        this.image.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.backgroundView = (android.view.View) bindings[2];
        this.backgroundView.setTag(null);
        this.nameView = (android.widget.TextView) bindings[3];
        this.nameView.setTag(null);
        this.countView = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.countView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never causes a rebind.
        return false;
    }
}
