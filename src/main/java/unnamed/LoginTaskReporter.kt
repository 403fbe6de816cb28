package unnamed

import utils.EventTracker

internal class LoginTaskReporter : TaskListener {

    /**
     * Only these three task names are reported; any other task is ignored.
     */
    override fun onTaskCompleted(param: TaskParam) {
        when (param.taskName) {
            "PhoneMiddleTokenTask" ->
                reportMiddleToken(param)
            "PhoneBindTask" ->
                reportPhoneBind(param)
            "PhoneUrsTokenTask" ->
                reportUrsToken(param)
            else -> {}
        }
    }

    private fun reportUrsToken(param: TaskParam) {
        // Results that are not a LoginTaskResult are dropped without a report.
        val p = param.param as? LoginTaskResult ?: return
        // Only this report skips an empty loginType; the other two still report it, as "bind".
        if (p.loginType.isEmpty()) return
        // States other than start, fail and success are ignored.
        when (param.state) {
            "start" -> {
                EventTracker.trackVerifyUrs(
                    "start",
                    p.content,
                    p.timestamp,
                    mapOf(
                        "sense" to if (p.loginType == "phoneLogin") "login" else "bind",
                        "verCode" to p.verCode,
                    )
                )
            }
            "fail" -> {
                EventTracker.trackVerifyUrs(
                    "fail",
                    p.content,
                    p.timestamp,
                    mapOf(
                        "sense" to if (p.loginType == "phoneLogin") "login" else "bind",
                        "verCode" to p.verCode,
                        "code" to "${p.code}",
                        "msg" to p.msg,
                        "exception" to (p.exception ?: ""),
                    )
                )
            }
            "success" -> {
                EventTracker.trackVerifyUrs(
                    "success",
                    p.content,
                    p.timestamp,
                    mapOf(
                        "sense" to if (p.loginType == "phoneLogin") "login" else "bind",
                        "verCode" to p.verCode,
                        "ursToken" to p.ursToken,
                        "isReuse" to "${p.isReuse}",
                    )
                )
            }
            else -> {}
        }
    }

    /**
     * Bind events go to the same tracker call as the middle-token events and differ only by the
     * added phoneBindParam.
     */
    private fun reportPhoneBind(param: TaskParam) {
        val p = param.param as? LoginTaskResult ?: return
        when (param.state) {
            "start" -> {
                EventTracker.trackVerifyMiddle(
                    "start",
                    p.content,
                    p.timestamp,
                    mapOf(
                        "sense" to if (p.loginType == "phoneLogin") "login" else "bind",
                        "verCode" to p.verCode,
                        "ursToken" to p.ursToken,
                        "phoneBindParam" to p.phoneBindParam,
                    )
                )
            }
            "fail" -> {
                EventTracker.trackVerifyMiddle(
                    "fail",
                    p.content,
                    p.timestamp,
                    mapOf(
                        "sense" to if (p.loginType == "phoneLogin") "login" else "bind",
                        "verCode" to p.verCode,
                        "code" to "${p.code}",
                        "msg" to p.msg,
                        "exception" to (p.exception ?: ""),
                        "ursToken" to p.ursToken,
                        "phoneBindParam" to p.phoneBindParam,
                    )
                )
            }
            "success" -> {
                EventTracker.trackVerifyMiddle(
                    "success",
                    p.content,
                    p.timestamp,
                    mapOf(
                        "sense" to if (p.loginType == "phoneLogin") "login" else "bind",
                        "verCode" to p.verCode,
                        "phoneBindParam" to p.phoneBindParam,
                    )
                )
            }
            else -> {}
        }
    }

    private fun reportMiddleToken(param: TaskParam) {
        val p = param.param as? LoginTaskResult ?: return
        when (param.state) {
            "start" -> {
                EventTracker.trackVerifyMiddle(
                    "start",
                    p.content,
                    p.timestamp,
                    mapOf(
                        "sense" to if (p.loginType == "phoneLogin") "login" else "bind",
                        "verCode" to p.verCode,
                        "ursToken" to p.ursToken,
                    )
                )
            }
            "fail" -> {
                EventTracker.trackVerifyMiddle(
                    "fail",
                    p.content,
                    p.timestamp,
                    mapOf(
                        "sense" to if (p.loginType == "phoneLogin") "login" else "bind",
                        "verCode" to p.verCode,
                        "code" to "${p.code}",
                        "msg" to p.msg,
                        "exception" to (p.exception ?: ""),
                        "ursToken" to p.ursToken,
                    )
                )
            }
            "success" -> {
                // A success sends only sense and verCode; the token is sent on start and fail
                // only.
                EventTracker.trackVerifyMiddle(
                    "success",
                    p.content,
                    p.timestamp,
                    mapOf(
                        "sense" to if (p.loginType == "phoneLogin") "login" else "bind",
                        "verCode" to p.verCode,
                    )
                )
            }
            else -> {}
        }
    }
}
