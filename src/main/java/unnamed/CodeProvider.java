/*
 * Exposes a single integer code through one getter.
 */
package unnamed;

public interface CodeProvider {
  int getCode();
}
