/*
 * Fixes the holder's model type to ItemModel and passes the model straight to ModelHolder.
 */
package unnamed;

import androidx.annotation.NonNull;

public class ItemModelHolder extends ModelHolder<ItemModel> {
    public ItemModelHolder(@NonNull ItemModel itemModel) {
        super(itemModel);
    }
}
