/*
 * Exposes an ImpressStrategy through a single getter for its implementers.
 */
package unnamed;

public interface ImpressStrategyProvider {

    com.netease.cloudmusic.log.auto.impress.ImpressStrategy getImpressStrategy();
}
