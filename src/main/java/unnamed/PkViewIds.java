package unnamed;

/**
 * Holds view id resource ids, one int constant per name. Every number has type byte 0x0a; a name
 * has the same number here as in every other view id id class, and res/values/public*.xml gives the
 * resource of that name this id.
 */
public final class PkViewIds {

    private PkViewIds() {
    }

    public static final int damageAnim = 0x7f0a01e8;
    public static final int fightSoldierImg = 0x7f0a029a;
    public static final int fightSoldierNum = 0x7f0a029b;
    public static final int soldierAppearLight = 0x7f0a0718;
}
