/*
 * Callback that receives the list of IMInfo items once they are loaded.
 */
package unnamed;

import java.util.List;

public interface ItemsCallback {

       void onItemsLoaded(List<IMInfo> infos);

    }
