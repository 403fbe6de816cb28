package unnamed;

/**
 * Lets a request through only when it comes from source 3 or above (see RouteFromHelper).
 */
public class Type3Interceptor extends AccessCheckInterceptor {
    @Override
    protected int getAccessLevel() {
        return 3;
    }
}
