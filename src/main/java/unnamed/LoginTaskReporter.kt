/*
 * Turns completion callbacks of three phone login tasks into tracking events. onTaskCompleted
 * routes by task name. Each reporter casts the callback's payload to PageState and sends one event
 * for the start, fail or success state, and other states and other tasks are ignored.
 * PhoneMiddleTokenTask and PhoneBindTask both report through trackVerifyMiddle, while
 * PhoneUrsTokenTask reports through trackVerifyUrs. In every event the sense entry is login only
 * when the title equals phoneLogin, and bind otherwise.
 */
package unnamed

import utils.EventTracker

internal class LoginTaskReporter : TaskCallback {

    override fun onTaskCompleted(param: TaskCallback.TaskCallbackParam) {
        // Task names must match these strings exactly; any other name produces no event.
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

    private fun reportUrsToken(param: TaskCallback.TaskCallbackParam) {
        // Results that are not a PageState are dropped without a report.
        val p = param.param as? PageState ?: return
        // Only this reporter skips an empty title; the other two still report it, with sense set
        // to bind.
        if (p.title.isEmpty()) return
        when (param.state) {
            "start" -> {
                EventTracker.trackVerifyUrs(
                    "start",
                    p.content,
                    p.timestamp,
                    mapOf(
                        "sense" to if (p.title == "phoneLogin") "login" else "bind",
                        "verCode" to p.subtitle,
                    )
                )
            }
            "fail" -> {
                // Failure events add code as the text of page, msg from label and exception from
                // token, with a null token sent as an empty string.
                EventTracker.trackVerifyUrs(
                    "fail",
                    p.content,
                    p.timestamp,
                    mapOf(
                        "sense" to if (p.title == "phoneLogin") "login" else "bind",
                        "verCode" to p.subtitle,
                        "code" to "${p.page}",
                        "msg" to p.label,
                        "exception" to (p.token ?: ""),
                    )
                )
            }
            "success" -> {
                // Success carries the key as ursToken and enabled as the text true or false for
                // isReuse.
                EventTracker.trackVerifyUrs(
                    "success",
                    p.content,
                    p.timestamp,
                    mapOf(
                        "sense" to if (p.title == "phoneLogin") "login" else "bind",
                        "verCode" to p.subtitle,
                        "ursToken" to p.key,
                        "isReuse" to "${p.enabled}",
                    )
                )
            }
            else -> {}
        }
    }

    private fun reportPhoneBind(param: TaskCallback.TaskCallbackParam) {
        // As in reportUrsToken, a payload that is not a PageState ends the report, but here an
        // empty title does not.
        val p = param.param as? PageState ?: return
        when (param.state) {
            "start" -> {
                // Every phase of this report adds hint as phoneBindParam; start and fail also
                // carry the key as ursToken, and success leaves it out.
                EventTracker.trackVerifyMiddle(
                    "start",
                    p.content,
                    p.timestamp,
                    mapOf(
                        "sense" to if (p.title == "phoneLogin") "login" else "bind",
                        "verCode" to p.subtitle,
                        "ursToken" to p.key,
                        "phoneBindParam" to p.hint,
                    )
                )
            }
            "fail" -> {
                EventTracker.trackVerifyMiddle(
                    "fail",
                    p.content,
                    p.timestamp,
                    mapOf(
                        "sense" to if (p.title == "phoneLogin") "login" else "bind",
                        "verCode" to p.subtitle,
                        "code" to "${p.page}",
                        "msg" to p.label,
                        "exception" to (p.token ?: ""),
                        "ursToken" to p.key,
                        "phoneBindParam" to p.hint,
                    )
                )
            }
            "success" -> {
                EventTracker.trackVerifyMiddle(
                    "success",
                    p.content,
                    p.timestamp,
                    mapOf(
                        "sense" to if (p.title == "phoneLogin") "login" else "bind",
                        "verCode" to p.subtitle,
                        "phoneBindParam" to p.hint,
                    )
                )
            }
            else -> {}
        }
    }

    /**
     * Sends the same events as reportPhoneBind, but no phase includes a phoneBindParam entry.
     */
    private fun reportMiddleToken(param: TaskCallback.TaskCallbackParam) {
        val p = param.param as? PageState ?: return
        when (param.state) {
            "start" -> {
                EventTracker.trackVerifyMiddle(
                    "start",
                    p.content,
                    p.timestamp,
                    mapOf(
                        "sense" to if (p.title == "phoneLogin") "login" else "bind",
                        "verCode" to p.subtitle,
                        "ursToken" to p.key,
                    )
                )
            }
            "fail" -> {
                EventTracker.trackVerifyMiddle(
                    "fail",
                    p.content,
                    p.timestamp,
                    mapOf(
                        "sense" to if (p.title == "phoneLogin") "login" else "bind",
                        "verCode" to p.subtitle,
                        "code" to "${p.page}",
                        "msg" to p.label,
                        "exception" to (p.token ?: ""),
                        "ursToken" to p.key,
                    )
                )
            }
            "success" -> {
                // Success sends only sense and verCode as extra entries.
                EventTracker.trackVerifyMiddle(
                    "success",
                    p.content,
                    p.timestamp,
                    mapOf(
                        "sense" to if (p.title == "phoneLogin") "login" else "bind",
                        "verCode" to p.subtitle,
                    )
                )
            }
            else -> {}
        }
    }
}
