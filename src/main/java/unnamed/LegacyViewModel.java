/*
 * An empty abstract ViewModel base, marked deprecated, that adds no members.
 */
package unnamed;

import androidx.lifecycle.ViewModel;

@Deprecated
public abstract class LegacyViewModel extends ViewModel {
}
