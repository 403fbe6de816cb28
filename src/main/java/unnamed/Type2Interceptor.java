package unnamed;

/**
 * Lets a request through only when it comes from source 2 or above (see RouteFromHelper).
 */
public class Type2Interceptor extends AccessCheckInterceptor {
    @Override
    protected int getAccessLevel() {
        return 2;
    }
}
