/*
 * Config listener for TritonConfig that also exposes an ActionHandler.
 */
package unnamed;

public interface ItemStateSource extends ConfigListener<TritonConfig> {
    ActionHandler getStateHolder();
}
