/*
 * Submenu builder that passes each item change on to its parent menu, so the parent also refreshes
 * when submenu items change.
 */
package unnamed;

import android.content.Context;

import androidx.annotation.RestrictTo;
import androidx.appcompat.view.menu.MenuBuilder;
import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.appcompat.view.menu.SubMenuBuilder;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class SubMenuBuilder2 extends SubMenuBuilder {

    @Override
    public void onItemsChanged(boolean structureChanged) {
        // The local update runs first, then the same structureChanged flag goes to the parent,
        // which must be a MenuBuilder or the cast throws.
        super.onItemsChanged(structureChanged);
        ((MenuBuilder) getParentMenu()).onItemsChanged(structureChanged);
    }

    public SubMenuBuilder2(Context context, com.google.android.material.internal.NavigationMenu xmenu, MenuItemImpl item) {
        super(context, xmenu, item);
    }
}
