package unnamed;

import com.netease.play.gift.meta.SelectedInfo;

/**
 * Told when a send chain reports the selection it ended with.
 */
public interface GiftSelectionListener {
    void onSegmentSelected(GiftComboState request, SelectedInfo selected, boolean needReloadBackpack);
}
