package unnamed

import androidx.fragment.app.Fragment

/**
 * The family-team bottom for a visitor who has neither joined nor owns the team: the room is only
 * watched, so no bar is shown. FamilyTeamAdapter hides the family bar before it binds this holder
 * (with no meta), and binds the family bar again once the user joins or becomes the owner.
 */
class FamilyTeamVideoHolder<T>(private val host: Fragment, private val locator: ViewHost) : InfoBinder<T> {

    override fun bind(info: T) {
    }

    override fun refresh(info: T) {
    }
}
