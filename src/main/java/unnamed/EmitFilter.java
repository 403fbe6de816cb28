package unnamed;

import androidx.annotation.NonNull;

/**
 * Three checks on an emitter and its request. Of the three, only validate declares
 * ExtendedException.
 */
public interface EmitFilter {

    /**
     * @param emitter The emitter
     * @param req     The emit req
     */
    <Emit> boolean validate(@NonNull Emitter<Emit> emitter, @NonNull LoadRequest<Emit> req) throws ExtendedException;

    /**
     * @param emitter The emitter
     * @param req     The emit req
     */
    <Emit> boolean isSupported(@NonNull Emitter<Emit> emitter, @NonNull LoadRequest<Emit> req);

    /**
     * @param line  The emitter line
     * @param req   The emit req
     */
    <Emit> boolean accepts(@NonNull Emitter< Emit> line, @NonNull LoadRequest<Emit> req);
}
