package unnamed;

/**
 * Receives color component updates.
 */
public interface ColorUpdater {
  /**
   * @param r r.
   * @param g g.
   * @param b b.
   */
  void setColorComponents(float r, float g, float b);


}
