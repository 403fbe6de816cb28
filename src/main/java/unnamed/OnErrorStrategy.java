/*
 * Two error-handling choices: OnErrorDiscard and OnErrorRecover.
 */
package unnamed;

public enum OnErrorStrategy {
    OnErrorDiscard,  // 丢弃
    OnErrorRecover,
}
