package unnamed

import com.netease.bae.user.i.profile.IProfileInterface

/**
 * Registers the profile component's services.
 */
class ProfileServiceRegistry {
    /**
     * registerProfileService creates a new ProfileImpl on each call and registers it for
     * IProfileInterface.
     */
    companion object {
        fun warmUp() {
            // Intentionally empty.
        }

        /**
         * Register profile-related services.
         */
        fun registerProfileService() {
            // 注册profile组件相关的服务
            ServiceLocator.registerService(IProfileInterface::class.java, ProfileImpl())
        }
    }
}
