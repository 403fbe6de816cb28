package unnamed;

/**
 * Callback that receives two values of independent types in one call.
 */
public interface PairCallback2 <P1, P2> {
    void accept(P1 p1, P2 p2);
}
