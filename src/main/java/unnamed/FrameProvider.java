package unnamed;

/**
 * Provides a {@link SplitInstallManager}.
 */
public interface FrameProvider {
  /**
   * Returns the {@link SplitInstallManager}.
   */
  SplitInstallManager provideFrame();
}
