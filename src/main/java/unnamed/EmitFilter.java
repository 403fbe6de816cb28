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
    <Emit> boolean validate(@NonNull LoadRequest<Emit> req, @NonNull Emitter<Emit> emitter) throws ExtendedException;

    /**
     * @param emitter The emitter
     * @param req     The emit req
     */
    <Emit> boolean isSupported(@NonNull LoadRequest<Emit> req, @NonNull Emitter<Emit> emitter);

    /**
     * @param line  The emitter line
     * @param req   The emit req
     */
    <Emit> boolean accepts(@NonNull LoadRequest<Emit> req, @NonNull Emitter< Emit> line);
}
