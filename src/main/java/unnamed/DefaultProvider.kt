/*
 * LogPolicyBase used as is, with nothing overridden.
 */
package unnamed

class DefaultProvider : LogPolicyBase()
