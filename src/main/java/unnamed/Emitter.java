package unnamed;

/**
 * Receives emitted values.
 */
public interface Emitter<Emit> {

    /**
     * Emits a single value.
     *
     * @param item the value to emit
     */
    void emit(Emit item);

}
