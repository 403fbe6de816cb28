/*
 * ServiceProvider2 specialization whose type parameter is limited to ServiceTickManager subtypes,
 * adding no members.
 */
package unnamed;

public interface ServiceKeeperSource<ServiceKeeper extends ServiceTickManager> extends ServiceProvider2<ServiceKeeper> {
}
