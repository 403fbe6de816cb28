package unnamed

import biz.zalrefen.FamilyTagView
import biz.zalrefen.UserLevelView
import com.netease.bae.user.i.meta.Profile

/**
 * Binding adapters that fill a user's family tag and level views from the user's profile.
 */
object ProfileBindingAdapter {

    /** Shows the profile's family tag at its family level; a null profile hides the tag. */
    @JvmStatic
    fun bindFamilyTag(view: FamilyTagView, profile: Profile?) {
        view.bind(profile?.familyTag, profile?.familyLevel)
    }

    /** The same as [bindFamilyTag], under the name the user card binds it by. */
    @JvmStatic
    fun setFamilyTag(view: FamilyTagView, profile: Profile?) {
        bindFamilyTag(view, profile)
    }

    @JvmStatic
    fun setUserLevel(view: UserLevelView, level: Int) {
        view.setLevel(level)
    }
}
