package unnamed;

/**
 * Told when the date changes.
 */
public interface DateChangeListener {
    void onDateChanged();
}
