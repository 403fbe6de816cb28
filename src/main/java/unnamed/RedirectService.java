package unnamed;

/**
 * The service that ServiceFacade hands out under the name "redirect"; the app registers none, so the
 * lookup gives null.
 */
public interface RedirectService {
}
