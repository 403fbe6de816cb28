/*
 * Listener for TritonConfig changes that can also be asked to dismiss.
 */
package unnamed;

public interface ActionCallback extends ConfigListener<TritonConfig> {

    void dismiss();
}
