/*
 * Drives periodic network detection. A TickScheduler calls run, which dispatches a new
 * MessageDispatchTask to the ActionHandler unless the previous one is still unconsumed, and then
 * restarts the scheduler. detectionConsumer holds the task in flight and is shared between the
 * scheduler thread and callers of forceDetectIfNeeded and onNetworkChange. The triggering flag
 * stops forced detections from stacking until run clears it. The constructor binds the scheduler
 * to this worker and starts the handler, so both must be usable when it is built.
 */
package com.netease.triton.modules.detection;

import static unnamed.ModuleSuidKeys.keyFactory;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.ActionHandler;
import unnamed.DetectionConsumable;
import unnamed.ExtensionLogger;
import unnamed.ItemFilter;
import unnamed.MessageDispatchTask;
import unnamed.NetworkStatus;
import unnamed.TickScheduler;
import unnamed.TritonHelper;
import unnamed.WorkerTask;

public class DetectionWorker implements WorkerTask {
    private @NonNull
    TickScheduler timingSchedule;
    private @NonNull
    ActionHandler manager;
    @Nullable
    private ItemFilter detectionConsumer;
    /**
     * Set when a forced detection begins and cleared only in the finally block of run, so a second
     * forceDetectIfNeeded before that point does nothing.
     */
    private AtomicBoolean triggering = new AtomicBoolean(false);

    DetectionWorker(@NonNull ActionHandler manager, @NonNull TickScheduler timingSchedule) {
        this.manager = manager;
        this.timingSchedule = timingSchedule;
        timingSchedule.setTarget(this);
        manager.start();
    }

    // A consumer is available while it has not been consumed yet
    private boolean isConsumerAvailable(ItemFilter consumer) {
        return consumer != null && !consumer.isConsumed();
    }

    /**
     * Resets the handler and asks for an immediate tick; errors are logged rather than propagated,
     * so callers are not interrupted.
     */
    private void forceDetect() {
        if (keyFactory.isDebugEnabled()) {
            keyFactory.info("[DetectionWorker]forceDetect, reset and trigger force detect...");
        }
        if (!TritonHelper.isReady()) {
            return;
        }

        try {
            manager.reset();
            timingSchedule.tick(0L);
        } catch (Throwable e) {
            ExtensionLogger.errorWithThrowable("forceDetect error: ", e);
        }
    }

    @Override
    public void run() {
        if (keyFactory.isDebugEnabled()) {
            keyFactory.info("[DetectionWorker]onTriggerInThread");
        }
        if (!TritonHelper.isReady()) {
            return;
        }

        // A task still awaiting consumption means a detection is already under way, so this tick
        // returns before the finally block: it neither dispatches nor restarts the scheduler.
        if (isConsumerAvailable(detectionConsumer)) {
            if (keyFactory.isDebugEnabled()) {
                keyFactory.info("[DetectionWorker]onTriggerInThread, detectionConsumer is available, skipped");
            }
            return;
        }

        try {
            MessageDispatchTask consumer = new MessageDispatchTask(new DetectionConsumable());
            detectionConsumer = consumer;
            manager.dispatch(consumer);
        } catch (Throwable e) {
            keyFactory.error("[DetectionWorker]onTriggerInThread, detection strategy execute error: ", e);
            // Clearing the field on failure lets the next tick dispatch again instead of waiting
            // on a task that never ran.
            detectionConsumer = null;
        } finally {
            // Runs after both success and failure, so forced detection can be requested again and
            // ticking continues while the helper stays ready.
            triggering.set(false);
            if (TritonHelper.isReady()) {
                timingSchedule.start();
            }
        }
    }

    void forceDetectIfNeeded() {
        if (keyFactory.isDebugEnabled()) {
            keyFactory.info("[DetectionWorker]forceDetectIfNeeded...");
        }
        synchronized (this) {
            if (isConsumerAvailable(detectionConsumer)) {
                if (keyFactory.isDebugEnabled()) {
                    keyFactory.info("[DetectionWorker]forceDetectIfNeeded, detectionConsumer is available, skipped.");
                }
                return;
            }
        }
        // Only the caller that flips the flag from false to true triggers a detection; later
        // callers return until run resets it.
        if (triggering.compareAndSet(false, true)) {
            forceDetect();
        }
    }

    void onNetworkChange() {
        synchronized (this) {
            ItemFilter currentDetectionConsumer = detectionConsumer;
            if (isConsumerAvailable(currentDetectionConsumer)) {
                if (keyFactory.isDebugEnabled()) {
                    keyFactory.info("[DetectionWorker]onNetworkChange, detectionConsumer is not consumed, then cancel...");
                }
                // Committing an UNKNOWN_CANCEL result closes out the pending task before a fresh
                // detection is forced.
                currentDetectionConsumer.resultBuilder().status(NetworkStatus.UNKNOWN_CANCEL).commit();
            }
        }
        // Unlike forceDetectIfNeeded, this path ignores the triggering flag, so every network
        // change forces a detection when the helper is ready.
        forceDetect();
    }
}
