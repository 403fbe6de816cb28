/*
 * Fixes RequestTask's second type argument to Emitter<Emit>; adds nothing else.
 */
package unnamed;

public class EmitOperator<Emit> extends RequestTask<Emit, Emitter<Emit>>   {

    public EmitOperator(LoadRequest<Emit> request) {
        super(request);
    }
}
