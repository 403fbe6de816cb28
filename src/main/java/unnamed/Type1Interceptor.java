package unnamed;

/**
 * Lets a request through only when it comes from source 1 or above (see RouteFromHelper).
 */
public class Type1Interceptor extends AccessCheckInterceptor {
    @Override
    protected int getAccessLevel() {
        return 1;
    }
}
