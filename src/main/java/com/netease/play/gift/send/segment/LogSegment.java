/*
 * Passes the chain's current send info to the gift service's logSend and returns true from doRun.
 */
package com.netease.play.gift.send.segment;

import com.netease.play.gift.IGiftService;

import unnamed.ServiceFacade;

public class LogSegment extends BaseSegment {
    @Override
    protected boolean doRun(Segment.SegmentContext context) {
        ServiceFacade.getService(IGiftService.class).logSend(context.getSendInfo());
        return true;
    }
}
