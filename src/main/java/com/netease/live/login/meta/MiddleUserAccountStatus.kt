package com.netease.live.login.meta

/**
 * Account status of a middle login user; [status] is the value of MiddleLoginUser.status.
 */
enum class MiddleUserAccountStatus(val status: Int) {
    Normal(1),
    WaitInit(2),
    Anonymous(3)
}
