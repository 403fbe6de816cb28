/*
 * Routes gift sends to one of two request handlers by segment and passes selection events on to
 * the listeners in its list. Segment 0 gets a GiftSender. Any other segment gets a PackItemSender,
 * which sends its property updates to the backpack controller. Both senders are created on first
 * use and share one main-thread Handler and one map of pending runnables. The constructor
 * registers this presenter with the panel loader and the backpack controller, and gift and pack
 * item lookups are passed back to them.
 */
package com.netease.play.gift.send;

import android.os.Handler;
import android.os.Looper;

import com.netease.play.gift.controller.BackpackController;
import com.netease.play.gift.meta.Gift;
import com.netease.play.gift.meta.PackItem;
import com.netease.play.gift.meta.Property;
import com.netease.play.gift.meta.SelectedInfo;
import com.netease.play.gift.send.sender.GiftSender;
import com.netease.play.gift.send.sender.PackItemSender;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.GiftPanelLoader;
import unnamed.GiftRequestTask;
import unnamed.GiftSelectionListener;
import unnamed.GiftComboState;
import unnamed.GiftSendResultHandler;
import unnamed.SegmentManager;

public class GiftSendPresenter extends SegmentManager<Gift, GiftSendResultHandler> {
    private final List<GiftSelectionListener> listeners = new ArrayList<>();

    protected final BackpackController controller;
    protected GiftSender normalSender;
    protected PackItemSender propertySender;
    protected Handler handler;
    protected Map<String, Runnable> pendingRunnables;

    private final GiftPanelLoader panelLoader;

    public GiftSendPresenter(GiftPanelLoader panelLoader, BackpackController controller) {
        this.panelLoader = panelLoader;
        this.controller = controller;
        // Registration happens in the constructor, so both collaborators hold this presenter from
        // the moment it is built.
        panelLoader.setSender(this);
        controller.setSender(this);
    }

    @Override
    public void onSegmentSelected(GiftComboState request, SelectedInfo selected, boolean needReloadBackpack) {
        for (GiftSelectionListener listener : listeners) {
            listener.onSegmentSelected(request, selected, needReloadBackpack);
        }
    }

    @Override
    protected GiftRequestTask getSegmentHandler(int segment) {
        // Runs before any sender is created, so both senders get the same non-null handler and
        // map.
        ensureInitialized();

        if (segment != 0) {
            if (propertySender == null) {
                propertySender = new PackItemSender(this, pendingRunnables, handler) {
                    @Override
                    public void update(GiftComboState request, Property property, boolean fromSend) {
                        // Each property update goes to the backpack controller, and fromSend is
                        // not used.
                        controller.updateItemProperty(request, property);
                    }
                };
            }
            return propertySender;
        } else {
            if (normalSender == null) {
                normalSender = new GiftSender(this, pendingRunnables, handler);
            }
            return normalSender;
        }
    }

    /**
     * Repeated calls keep the existing handler and map, so senders created earlier and later share
     * them.
     */
    public void ensureInitialized() {
        if (handler == null) {
            // The main looper makes posted runnables run on the UI thread, whichever thread calls
            // this.
            handler = new Handler(Looper.getMainLooper());
        }

        if (pendingRunnables == null) {
            pendingRunnables = new HashMap<>();
        }
    }



    @Override
    public PackItem getPackItem(long giftId) {
        return controller.getItem(giftId);
    }

    @Override
    public Gift getDataById(long id) {
        return panelLoader.findGift(id);
    }
}
