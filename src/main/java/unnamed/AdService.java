package unnamed;

/**
 * The service that ServiceFacade hands out under the name "ad"; the app registers none, so the
 * lookup gives null.
 */
public interface AdService {
}
