/*
 * Combines EmitFilter with a ServiceTickManager over LoadRequest and EmitterSubscriptionSet and
 * adds nothing of its own.
 */
package unnamed;

public interface ContentLoader extends EmitFilter, ServiceTickManager<LoadRequest, EmitterSubscriptionSet> {
}
