/*
 * Wraps a ping probe as a forwarding request whose execute returns the value held by a
 * TimeoutPolicy. The policy is built from the cache duration and a CacheLoader that runs the probe
 * under its own timeout. Subclasses can change the target through resolveProbe, which each probe
 * consults.
 */
package com.netease.triton.modules.detection.indicator.ping;

import static unnamed.ModuleSuidKeys.keyFactory;

import unnamed.ConsumableResolver;
import unnamed.ForwardingRequest;
import unnamed.PingParams;
import unnamed.PingResult;
import unnamed.TimeoutPolicy;

/**
 * ping探测器，对目标进行ping检测，探测结果按设定的时长缓存。
 * 探测不抛出异常，探测无结果时返回默认的结果实体。
 */
public class PingIndicator<ConsumerType extends ConsumableResolver>
    extends ForwardingRequest<ConsumerType, PingResult> {

  private TimeoutPolicy<PingResult> cache;

  /**
   * 构造ping检测对象，传ping检测目标和检测请求的超时时间
   *
   * @param probe         ping目标
   * @param probeTimeout  ping检测目标超时
   * @param cacheDuration 缓存时间
   */
  public PingIndicator(PingParams probe, final int probeTimeout, final int cacheDuration) {
    cache = new TimeoutPolicy<>(cacheDuration, new CacheLoader(this, probe, probeTimeout));
  }

  @Override
  public PingResult execute(ConsumerType resultConsumer) {
    if (keyFactory.isDebugEnabled()) {
      keyFactory.info("[PingIndicator]execute...");
    }
    // The consumer argument is not used; the result comes only from the policy.
    return cache.get();
  }

  @Override
  public void reset() {
    super.reset();
    cache.clear();
  }

  /**
   * 提供给子类的钩子函数，进行ping检测目标的自定义。
   */
  protected PingParams resolveProbe(PingParams probe) {
    return probe;
  }
}
