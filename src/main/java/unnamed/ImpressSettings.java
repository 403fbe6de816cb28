/*
 * Reports one boolean switch: whether enhanced impress handling is enabled.
 */
package unnamed;

public interface ImpressSettings {
    boolean enableEnhancedImpress();
}
