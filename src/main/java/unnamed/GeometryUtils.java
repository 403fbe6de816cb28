/*
 * Static helpers that compute the Euclidean distance between two points, round a float half away
 * from zero, and add up an int array, where an empty array gives 0.
 */
package unnamed;

public final class GeometryUtils {

    private GeometryUtils() {
    }

    public static float distance(float x1, float y1, float x2, float y2) {
        float x = x1 - x2;
        float y = y1 - y2;

        return (float) Math.sqrt(x * x + y * y);
    }

    public static float distance(int x1, int y1, int x2, int y2) {
        int x = x1 - x2;
        int y = y1 - y2;

        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Adds 0.5 with the value's sign, then the cast truncates toward zero: 2.5 gives 3, -2.5 gives
     * -3, and 1.4 gives 1.
     */
    public static int roundToInt(float value) {
        return (int) (value + (value < 0 ? -.5f : .5f));
    }

    public static int sum(int[] numbers) {
        int out = 0;
        for (int number : numbers) {
            out += number;
        }
        return out;
    }

}
