/*
 * A pending send that holds the element and the sender's suspended continuation. It resumes the
 * sender with Unit, or fails it with the closed channel's send exception.
 */
package unnamed

internal open class SendElement<E>(
    override val pollResult: E,
    @JvmField val cont: ResumableContinuation2<Unit>
) : Send() {

    override fun tryResumeSend(otherOp: kotlinx.coroutines.internal.LockFreeLinkedListNode.PrepareOp?): BracketedSymbol? {
        // A null result means the continuation was not claimed, so nothing else runs.
        cont.tryResume(Unit, otherOp?.desc) ?: return null
        otherOp?.finishPrepare()
        return ResumeTokens.RESUME_TOKEN
    }

    override fun completeResumeSend() = cont.dispatchResume(ResumeTokens.RESUME_TOKEN)
    override fun resumeSendClosed(closed: Closed<*>) = cont.resumeWith(Result.failure(closed.sendException))
    override fun toString(): String = "$simpleClassName@$hexAddress($pollResult)"
}
