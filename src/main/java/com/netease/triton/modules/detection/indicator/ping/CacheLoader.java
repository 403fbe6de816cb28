/*
 * Supplies a ping result for the indicator's policy: each call runs a ProbeTask through a
 * TimeoutTask bounded by timeoutMillis.
 */
package com.netease.triton.modules.detection.indicator.ping;

import unnamed.PingParams;
import unnamed.PingResult;
import unnamed.ResultProvider;
import unnamed.TimeoutTask;

/**
 * CacheLoader, 带超时执行ping探测，无结果时返回默认结果
 */
class CacheLoader implements ResultProvider<PingResult> {
	final PingIndicator indicator;
	final int timeoutMillis;
	final PingParams probe;

	@Override
	public PingResult call() {
		TimeoutTask<PingResult> timeoutTask = new TimeoutTask<>(new ProbeTask(this), timeoutMillis);
		PingResult result = timeoutTask.run();
		// A null result from the timed run is replaced by PingResult.INSTANCE, so callers never
		// receive null.
		return result == null ? PingResult.INSTANCE : result;
	}

	CacheLoader(PingIndicator indicator, PingParams probe, int timeoutMillis) {
		this.indicator = indicator;
		this.probe = probe;
		this.timeoutMillis = timeoutMillis;
	}
}
