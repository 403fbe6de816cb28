package unnamed;

/**
 * Settings handed to the analytics delegate when it is configured.
 */
public class AnalyticsConfig {
}
