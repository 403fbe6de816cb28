package unnamed;

/**
 * A class that builds a screen's view models and binders in its constructor (created by
 * ViewModelLoader, or by the screen itself). getViewModel gives a view model that is already at
 * hand; none by default, so callers fall back to the owner's ViewModelStore.
 */
public interface RoomComponent {

    default <T> T getViewModel(Class<T> modelClass) {
        return null;
    }
}
