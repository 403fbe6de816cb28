/*
 * Summarises a list of captured request snapshots. The constructor counts total, successful and
 * failed requests once, and the average methods compute per-request metrics over successful
 * snapshots only. Counts are fixed at construction, while the averages walk the list again on
 * every call. toJson packs the count, the last request's success and speed, the fail rate and the
 * average RTT into a JSONObject.
 */
package com.netease.triton.modules.detection.indicator.apm;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import org.json.JSONObject;

import unnamed.CapturedItem;
import unnamed.CollectionUtils3;
import unnamed.Converter5;
import unnamed.ModuleSuidKeys;
import unnamed.PairCallback2;

public class ApmRequestIndicatorResult {
    private int requestCount;
    private int failRequestCount;
    private int successRequestCount;
    private List<CapturedItem> requestSnapshots;
    public float averageReceiveThroughput() {
        return averageOfSuccessful(new Converter5<CapturedItem, Float>() {
            @Override
            public Float convert(CapturedItem snapshot) {
                return snapshot.getReceiveThroughput();
            }
        });
    }

    public float averageRtt() {
        return averageOfSuccessful(new Converter5<CapturedItem, Float>() {
            @Override
            public Float convert(CapturedItem snapshot) {
                // Multiplying by 1.f turns the RTT into a float before it is boxed.
                return snapshot.getRtt() * 1.f;
            }
        });
    }

    public float averageSendThroughput() {
        return averageOfSuccessful(new Converter5<CapturedItem, Float>() {
            @Override
            public Float convert(CapturedItem snapshot) {
                return snapshot.getSendThroughput();
            }
        });
    }

    public float averageSpeed() {
        return averageOfSuccessful(new Converter5<CapturedItem, Float>() {
            @Override
            public Float convert(CapturedItem snapshot) {
                return snapshot.getSpeed();
            }
        });
    }

    /**
     * The index given to the callback is unused. Each snapshot adds one to requestCount and one to
     * either the success or the fail count, so those two counts sum to requestCount.
     */
    private void countSnapshots() {
        CollectionUtils3.forEachIndexed(requestSnapshots, new PairCallback2<CapturedItem, Integer>() {
            @Override
            public void accept(CapturedItem snapshot, Integer integer) {
                requestCount++;
                if (snapshot.isSuccess()) {
                    successRequestCount++;
                } else {
                    failRequestCount++;
                }
            }
        });
    }

    public float failRate() {
        // For example, 1 failure out of 4 requests gives 0.25; no requests gives 0 instead of
        // dividing by zero.
        return requestCount > 0 ? failRequestCount * 1.f / requestCount : 0;
    }

    public int getRequestCount() {
        return requestCount;
    }

    @Nullable
    public CapturedItem lastRequest() {
        // Takes the element at requestCount minus 1, which is the last entry of the list as
        // counted at construction; an empty list gives null.
        return requestCount > 0 ? requestSnapshots.get(requestCount - 1) : null;
    }

    @Override
    public String toString() {
        return "APMRequestIndicatorResult{" +
                "requestCount=" + requestCount +
                ", failRequestCount=" + failRequestCount +
                ", successRequestCount=" + successRequestCount +
                ", requestSnapshots=" + requestSnapshots +
                "  ----------  " +
                ", calcFailRate()=" + failRate() +
                ", calcAverageRtt()=" + averageRtt() +
                ", calcAverageSpeed()=" + averageSpeed() +
                ", calcAverageSendThroughput()=" + averageSendThroughput() +
                ", calcAverageReceiveThroughput()=" + averageReceiveThroughput() +
                '}';
    }

    public ApmRequestIndicatorResult(@NonNull List<CapturedItem> requestSnapshots) {
        this.requestSnapshots = requestSnapshots;
        countSnapshots();
    }

    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            int requestCount = getRequestCount();
            jsonObject.put("requestCount", requestCount);

            CapturedItem lastRequest = lastRequest();
            // apm stays null for an empty list, and JSONObject.put with a null value removes the
            // key, so lastAPMRequest is then absent.
            JSONObject apm = null;
            if (lastRequest != null) {
                apm = new JSONObject();
                apm.put("isSuccess", lastRequest.isSuccess());
                apm.put("speed", lastRequest.getSpeed());
            }
            
            jsonObject.put("lastAPMRequest", apm);

            jsonObject.put("failRate", failRate());
            jsonObject.put("averageRtt", averageRtt());
        } catch (Throwable t) {
            ModuleSuidKeys.keyFactory.error("[APMRequestIndicatorResult]toDetectionPath, error: ", t);
        }
        return jsonObject;
    }

    private float averageWhere(Converter5<CapturedItem, Boolean> predicate, Converter5<CapturedItem, Float> calculator) {
        // With no requests every average is -1, marking missing data rather than a real zero.
        if (requestCount <= 0) {
            return -1;
        }

        float total = 0;
        int count = 0;
        for (CapturedItem snapshot : requestSnapshots) {
            Boolean predicateResult = predicate.convert(snapshot);
            // A null predicate result is treated as false.
            if (predicateResult != null && predicateResult) {
                Float cal = calculator.convert(snapshot);
                total += cal;
                count++;
            }
        }
        // If no snapshot matches, total is still 0 and so is the result; for example, speeds 2 and
        // 4 on two successful requests give 3.
        return count > 0 ? total * 1f / count:total;
    }

    private float averageOfSuccessful(Converter5<CapturedItem, Float> calculator) {
        return averageWhere(new Converter5<CapturedItem, Boolean>() {
            @Override
            public Boolean convert(CapturedItem snapshot) {
                return snapshot.isSuccess();
            }
        }, calculator);
    }
}
