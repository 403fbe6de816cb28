package com.netease.cloudmusic.log.auto.processor.external;

import com.alibaba.fastjson.JSON;

import org.json.JSONObject;

import unnamed.BILogEvent;
import unnamed.EventReporter;

/**
 * Sends the automatic view and action logs through the BI event reporter; nothing is sent while
 * no reporter is set.
 */
public class ExternalLogProcessor {
    private static final ExternalLogProcessor INSTANCE = new ExternalLogProcessor();

    public static ExternalLogProcessor getInstance() {
        return INSTANCE;
    }

    private ExternalLogProcessor() {
    }

    public void log(String action, JSONObject json) {
        EventReporter reporter = BILogEvent.Companion.getLogger();
        if (reporter != null && json != null) {
            reporter.reportEvent(action, JSON.parseObject(json.toString()), false);
        }
    }
}
