/*
 * Single-method contract for supplying a string key on demand.
 */
package unnamed;

public interface KeySupplier {
    
    String getKey();
}
