package com.netease.bae.user.i.meta

/**
 * Where a user stands in real-person (face) verification, as UserBase.realMan gives it; only
 * Success counts as verified.
 */
enum class RealPeopleStatus(val value: Int) {
    Not(0),
    Success(1),
    Doing(2),
    Fail(3)
}
