/*
 * Access check interceptor that always reports the fixed access level 1.
 */
package unnamed;

public class DefaultAccessCheckInterceptor extends AccessCheckInterceptor {

    @Override
    protected int getAccessLevel() {
        return 1;
    }
}
