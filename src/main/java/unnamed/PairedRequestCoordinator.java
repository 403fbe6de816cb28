/*
 * Coordinates a full request and a thumbnail request as one ImageRequest3, and as a ReqCoorder it
 * answers permission queries and receives results for them. begin starts only the full request. A
 * failure from any request other than the thumbnail starts the thumbnail. Only the thumbnail's
 * failure, or any success, reaches the optional parent, with this coordinator as the source. While
 * the full request is not cancelled, it alone counts for status and may set images; once it is
 * cancelled, the thumbnail takes over both roles. setRequests must run before any other method,
 * because both fields are used without null checks.
 */
package unnamed;

import androidx.annotation.Nullable;

/**
 *  包装两个请求：先执行 fullRequest，需要时再执行 thumbRequest
 */
public final class PairedRequestCoordinator implements ReqCoorder, ImageRequest3 {
    @Nullable
    private final ReqCoorder parent;
    private ImageRequest3 fullRequest;
    private ImageRequest3 thumbRequest;

    public PairedRequestCoordinator(@Nullable ReqCoorder parent) {
        this.parent = parent;
    }

    /**
     * 请求成功时，将事件发给上级
     * @param request 任一请求
     */
    @Override
    public void onRequestSuccess(ImageRequest3 request) {
        // Success from either request is reported upward as success of this coordinator.
        if (parent != null) {
            parent.onRequestSuccess(this);
        }
    }

    /**
     * 清理 fullRequest，thumbRequest 运行中时一并清理
     */
    @Override
    public void clear() {
        fullRequest.clear();
        if (thumbRequest.isRunning()) {
            thumbRequest.clear();
        }
    }

    /**
     * 来自 thumbRequest 的失败转发给上级；
     * 否则在 thumbRequest 未运行时启动它
     * @param request 任一请求
     */
    @Override
    public void onRequestFailed(ImageRequest3 request) {
        // Failure from thumbRequest is forwarded with this coordinator as the source. Failure
        // from any other request only starts thumbRequest, and only if it is not already running.
        if (!request.equals(thumbRequest)) {
            if (!thumbRequest.isRunning()) {
                thumbRequest.begin();
            }
            return;
        }
        if (parent != null) {
            parent.onRequestFailed(this);
        }
    }

    /**
     * 设置全图请求和预览图请求
     * @param full 全图
     * @param thumb 预览图
     */
    public void setRequests(ImageRequest3 full, ImageRequest3 thumb) {
        this.fullRequest = full;
        this.thumbRequest = thumb;
    }

    @Override
    public boolean isEquivalentTo(ImageRequest3 other) {
        if (other instanceof PairedRequestCoordinator) {
            PairedRequestCoordinator result = (PairedRequestCoordinator) other;
            // Equivalence is pairwise, full against full and thumbnail against thumbnail; any
            // other request type is never equivalent.
            return fullRequest.isEquivalentTo(result.fullRequest) && thumbRequest.isEquivalentTo(result.thumbRequest);
        }
        return false;
    }

    @Override
    public void recycle() {
        fullRequest.recycle();
        thumbRequest.recycle();
    }

    /**
     * 开始执行全图请求
     */
    @Override
    public void begin() {
        if (!fullRequest.isRunning()) {
            fullRequest.begin();
        }
    }

    private boolean isOwnRequest(ImageRequest3 requester) {
        // && binds tighter than ||, so the full request always counts, and the thumbnail counts
        // only once the full request is cancelled. For example, before cancellation,
        // canSetImage(thumb) is false.
        return requester.equals(fullRequest) || fullRequest.isCancelled() && requester.equals(thumbRequest);
    }

    private boolean parentCanSetImage() {
        return parent == null || parent.canSetImage(this);
    }

    private boolean parentCanNotifyStatusChanged() {
        return parent == null || parent.canNotifyStatusChanged(this);
    }

    private boolean parentCanNotifyCleared() {
        return parent == null || parent.canNotifyCleared(this);
    }

    private boolean isParentResourceSet() {
        return parent != null && parent.isAnyResourceSet();
    }

    @Override
    public boolean isAnyResourceSet() {
        // True when either the parent chain or this pair's active request has a resource set.
        return isParentResourceSet() || isResourceSet();
    }

    @Override
    public boolean canSetImage(ImageRequest3 request) {
        return parentCanSetImage() && isOwnRequest(request);
    }

    @Override
    public boolean canNotifyStatusChanged(ImageRequest3 request) {
        return parentCanNotifyStatusChanged() && isOwnRequest(request);
    }

    @Override
    public boolean canNotifyCleared(ImageRequest3 request) {
        return parentCanNotifyCleared() && isOwnRequest(request);
    }

    @Override
    public boolean isRunning() {
        // Status queries follow the active request: the full one until it is cancelled, then the
        // thumbnail.
        return (fullRequest.isCancelled() ? thumbRequest : fullRequest).isRunning();
    }

    @Override
    public boolean isComplete() {
        return (fullRequest.isCancelled() ? thumbRequest : fullRequest).isComplete();
    }

    @Override
    public boolean isResourceSet() {
        return (fullRequest.isCancelled() ? thumbRequest : fullRequest).isResourceSet();
    }

    @Override
    public boolean isCancelled() {
        // Both requests must be cancelled; cancelling only the full request switches the active
        // request instead.
        return fullRequest.isCancelled() && thumbRequest.isCancelled();
    }

    @Override
    public boolean isFailed() {
        return (fullRequest.isCancelled() ? thumbRequest : fullRequest).isFailed();
    }
}
