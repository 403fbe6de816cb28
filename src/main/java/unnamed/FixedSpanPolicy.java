/*
 * An AccessCheckInterceptor whose access level is always the fixed value 2.
 */
package unnamed;

public class FixedSpanPolicy extends AccessCheckInterceptor {

    @Override
    protected int getAccessLevel() {
        return 2;
    }

}
