/*
 * Runs one ping for a CacheLoader, asking the loader's indicator to resolve the target at call
 * time, so subclass overrides of resolveProbe take effect.
 */
package com.netease.triton.modules.detection.indicator.ping;

import unnamed.PingResult;
import unnamed.PingUtil;
import unnamed.ResultProvider;

/**
 * ProbeTask, 用于获取Ping探测Task
 */
class ProbeTask implements ResultProvider<PingResult> {
	final CacheLoader loader;

	ProbeTask(CacheLoader loader) {
		this.loader = loader;
	}

	@Override
	public PingResult call() {
		final CacheLoader loader = this.loader;
		return PingUtil.ping(loader.indicator.resolveProbe(loader.probe));
	}
}
