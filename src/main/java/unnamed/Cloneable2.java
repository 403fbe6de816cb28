package unnamed;

/**
 * A media data source that can hand out its own copy, so each player reads with its own state.
 */
public interface Cloneable2 {
    Cloneable2 clone();
}
