/*
 * Computes where to place a tip, made of a guide box and an arrow, next to an anchor island view
 * on screen. Screen size is read once in the constructor. computePosition measures the guide,
 * centres it horizontally on the island's centre, pins it to a start or end offset when centring
 * would cross an edge, and places the arrow relative to the guide. computeArrowDirection decides
 * whether the tip goes below or above the island. The result is {guideX, arrowY, arrowX}.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.netease.appcommon.ui.marcopolo.MarcoPoloTip;
import com.netease.cloudmusic.utils.DimensionUtils;
import com.netease.cloudmusic.utils.StatusBarUtils;

public class IslandPositionCalculator {
    private Activity activity;

    /**
     * Holds {width, height}; it is set only in the constructor.
     */
    private int[] screenSize;

    public IslandPositionCalculator(Activity activity) {
        this.activity = activity;
        screenSize = getScreenSize();
    }

    private int[] getViewLocation(View view) {
        int[] location = new int[2];
        // Screen coordinates, the same space as screenSize, so the island's x and y can be
        // compared with the screen bounds.
        view.getLocationOnScreen(location);
        logDebug("location[1]: " + location[1]);
        return location;
    }

    private int[] getScreenSize() {
        Display defaultDisplay = this.activity.getWindowManager().getDefaultDisplay();
        Point point = new Point();
        defaultDisplay.getSize(point);
        logDebug("point.y: " + point.y);
        return new int[]{point.x, point.y};
    }

    public int[] computePosition(ViewGroup root, MarcoPoloTip marcoPoloTip) {
        View islandView = marcoPoloTip.getIslandView();
        View guideView = marcoPoloTip.getGuideView();
        View arrowView = marcoPoloTip.getArrowView();
        // These are measured sizes, so the island must already be measured, or both read 0.
        int[] islandLocation = getViewLocation(islandView);
        int islandViewWidth = islandView.getMeasuredWidth();
        int islandViewHeight = islandView.getMeasuredHeight();
        int guideWidth = 0;
        int guideHeight = 0;
        int arrowWidth = 0;
        int arrowHeight = 0;
        ViewGroup.LayoutParams guideParams = guideView.getLayoutParams();

        // 计算guideWidthMeasureSpec, guideHeightMeasureSpec
        int guideWidthMeasureSpec = View.MeasureSpec.AT_MOST;
        int guideHeightMeasureSpec = View.MeasureSpec.AT_MOST;
        if (guideParams != null) {
            // Only WRAP_CONTENT is measured AT_MOST. A fixed size is measured EXACTLY at that size;
            // any other size is measured EXACTLY at the root's size.
            guideWidthMeasureSpec = guideParams.width == ViewGroup.LayoutParams.WRAP_CONTENT ? View.MeasureSpec.AT_MOST :
                    View.MeasureSpec.EXACTLY;
            guideHeightMeasureSpec = guideParams.height == ViewGroup.LayoutParams.WRAP_CONTENT ? View.MeasureSpec.AT_MOST :
                    View.MeasureSpec.EXACTLY;
        }

        // A size of 0 or more is used as is; MATCH_PARENT or WRAP_CONTENT fall back to the root's
        // measured size. With a root of 1080: WRAP_CONTENT gives AT_MOST 1080, 200 gives EXACTLY
        // 200, and MATCH_PARENT gives EXACTLY 1080. With null params it is AT_MOST the root size.
        guideView.measure(View.MeasureSpec.makeMeasureSpec(guideParams != null && guideParams.width >= 0
                        ? guideParams.width : root.getMeasuredWidth(), guideWidthMeasureSpec),
                View.MeasureSpec.makeMeasureSpec(guideParams != null && guideParams.height >= 0
                        ? guideParams.height : root.getMeasuredHeight(), guideHeightMeasureSpec));
        guideWidth = guideView.getMeasuredWidth();
        guideHeight = guideView.getMeasuredHeight();
        // The arrow is not measured here, so its last measured size is used.
        arrowWidth = arrowView.getMeasuredWidth();
        arrowHeight = arrowView.getMeasuredHeight();

        int islandKeyPointX = islandLocation[0] + islandViewWidth / 2;

        float guideX = 0; // 提示框的x坐标
        float arrowX = 0; // 三角形的x坐标
        float arrowY = 0; // 三角形的y坐标
        // Half the screen width, used to choose which edge the guide may be pinned to.
        int leftScreenWidth = screenSize[0] >> 1; // 屏幕宽度的一半
        int screenHeight = screenSize[1]; // 屏幕高度

        // 计算提示框横坐标
        if (islandLocation[0] < leftScreenWidth) { // 灵动岛在左边
            // Island on the left half: pin the guide to the start offset if centring would put its
            // left edge off screen. For example, a centre of 100 and a guide of 300 give 100 <=
            // 150, so guideX is the start offset.
            if (islandKeyPointX <= guideWidth / 2) {
                guideX = marcoPoloTip.getStartOffset();
            } else {
                guideX = islandKeyPointX - guideWidth / 2;
            }
        } else { // 灵动岛在右边
            // Island on the right half: with a screen of 1080, a centre of 1000 and a guide of
            // 300, the remaining 80 is 150 or less, so the guide's right edge sits the end offset
            // from the screen's right edge (guideX = 780 minus that offset).
            if (screenSize[0] - islandKeyPointX <= guideWidth / 2) {
                guideX = screenSize[0] - guideWidth - marcoPoloTip.getEndOffset();
            } else {
                guideX = islandKeyPointX - guideWidth / 2;
            }
        }

        // The arrow's x is relative to the guide's left edge, so it points at the island centre.
        // For example, 540 - 390 - 10 = 140 for an arrow 20 wide.
        arrowX = islandLocation[0] + islandViewWidth / 2 - guideX - arrowWidth / 2;

        // 计算三角形纵坐标
        int arrowDirection = computeArrowDirection(marcoPoloTip);

        if (arrowDirection == Gravity.TOP) { // 箭头向上
            // Arrow pointing up: the tip starts just below the island's bottom edge plus the top
            // offset.
            arrowY = islandLocation[1] + islandViewHeight + marcoPoloTip.getTopOffset();
        } else { // 箭头向下
            // Arrow pointing down: this is the top of the guide and arrow stack, so the arrow ends
            // the bottom offset above the island. For example, 800 - 10 - 20 - 200 = 570.
            arrowY = islandLocation[1] - marcoPoloTip.getBottomOffset() - arrowHeight - guideHeight;
        }

        // The float positions are truncated to int.
        return new int[]{(int) guideX, (int) arrowY, (int) arrowX};
    }

    public int computeArrowDirection(MarcoPoloTip marcoPoloTip) {
        // A nonzero type overrides the automatic choice and is returned unchanged; computePosition
        // treats any value other than Gravity.TOP as pointing down.
        if (marcoPoloTip.getType() != 0) {
            return marcoPoloTip.getType();
        }

        View islandView = marcoPoloTip.getIslandView();
        View guideView = marcoPoloTip.getGuideView();
        int[] islandLocation = getViewLocation(islandView);
        guideView.measure(-2, -2);
        int guideHeight = guideView.getMeasuredHeight();
        // Space kept at the top of the screen: 44dp plus the status bar height.
        int statusBarHeight = DimensionUtils.dpToPx(44.0F) + StatusBarUtils.getStatusBarHeight(guideView.getContext());
        Logger3.log("islandInfo", "height" + guideView.getMeasuredHeight() + " isview" + islandLocation[1]);
        // If the island's top is closer to the screen top than the guide height plus that space,
        // the guide cannot fit above, so the arrow points up and the tip goes below. For example,
        // 300 < 200 + 207 gives TOP.
        return islandLocation[1] < guideHeight + statusBarHeight ? Gravity.TOP : Gravity.BOTTOM;
    }

    private void logDebug(String msg) {
        Log.v(IslandPositionCalculator.class.getName(), msg);
    }
}
