/*
 * Data-binding variable ids of the home module. After _all at 0, the names run in alphabetical
 * order from animator at 1 to vipFlag at 22, each one above the last.
 */
package unnamed;

/**
 * Variable ids of the home module's layouts, as its bindings pass them to setVariable and
 * notifyPropertyChanged. 0 stands for all variables at once.
 */
public final class HomeBR {
    public static final int _all = 0;

    /**
     * Ids are consecutive in name order. Putting a new name between two others means renumbering
     * every name after it.
     */
    public static final int animator = 1;

    public static final int clickHandler = 2;

    public static final int clickListener = 3;

    public static final int emptyFlag = 4;

    public static final int entry = 5;

    public static final int faceMatchNotify = 6;

    public static final int filterConfig = 7;

    public static final int guide = 8;

    public static final int hint = 9;

    public static final int homeEntry = 10;

    public static final int item = 11;

    public static final int keyword = 12;

    public static final int liveFlag = 13;

    public static final int maleFlag = 14;

    public static final int message = 15;

    public static final int onlineFlag = 16;

    public static final int rank = 17;

    public static final int selectedFlag = 18;

    public static final int tabItem = 19;

    public static final int text = 20;

    public static final int user = 21;

    public static final int vipFlag = 22;

    /**
     * The class is never instantiated; it only holds the constants.
     */
    private HomeBR() {
    }
}
