/*
 * Adds the combo's total worth back to the balance cached in the gift service, undoing the
 * deduction that BeforeSegment makes before a paid send.
 */
package com.netease.play.gift.send.segment;

import com.netease.play.gift.IGiftService;
import com.netease.play.gift.meta.Gift;

import unnamed.GiftComboState;
import unnamed.ServiceFacade;

public class AfterFailSegment extends BaseSegment<Gift> {
    @Override
    protected boolean doRun(Segment.SegmentContext<Gift> context) {
        GiftComboState state = context.getSendInfo();
        long oldBalance = ServiceFacade.getService(IGiftService.class).getBalance();
        long newBalance = oldBalance + state.getTotalWorth();

        // With a total worth of zero the two sums match, and the setter is not called.
        boolean balanceUpdated = newBalance != oldBalance;
        if (balanceUpdated) {
            ServiceFacade.getService(IGiftService.class).setBalance(newBalance);
        }
        return true;
    }
}
