/*
 * Computes the overlap area of two axis-aligned rectangles, each given as left, bottom, right and
 * top, and logs the eight inputs to AutoTestLog.
 */
package unnamed;

public class RectUtils {

    public static int overlapArea(int pLeft, int pBottom, int pRight, int pTop,
                                  int cLeft, int cBottom, int cRight, int cTop) {
        // The intersection takes the larger left and top and the smaller right and bottom, so y
        // must grow downward (top < bottom). For example, p = (0,10,10,0) and c = (5,15,15,5) give
        // 5 by 5 = 25; disjoint or edge-touching rectangles give 0.
        final int newLeft = pLeft > cLeft ? pLeft : cLeft;
        final int newRight = pRight < cRight ? pRight : cRight;
        final int newTop = pTop > cTop ? pTop : cTop;
        final int newBottom = pBottom < cBottom ? pBottom : cBottom;
        final int cutHeight = newBottom>newTop?(newBottom-newTop):0;
        final int cutLength = newRight > newLeft ? (newRight - newLeft) : 0;
        AutoTestLog.debug("pLeft = "+pLeft+" , pBottom = "+pBottom);
        AutoTestLog.debug("pRight = "+pRight+" , pTop = "+pTop);
        AutoTestLog.debug("cLeft = "+cLeft+" , cBottom = "+cBottom);
        AutoTestLog.debug("cRight = "+cRight+" , cTop = "+cTop);
        return cutLength * cutHeight;
    }


}
