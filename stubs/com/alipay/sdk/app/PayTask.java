// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (not served by any registry): a billing
// stand-in that never takes money. Every answer is unpaid ("6001", user cancelled) unless a test
// has called setNextResultStatus, which sets the status of the next answer only.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

public class PayTask {

    private static final String STATUS_CANCELLED = "6001";
    private static final AtomicReference<String> nextResultStatus = new AtomicReference<>();

    public PayTask(Activity activity) {
    }

    /** For tests only: the status (e.g. "9000") the next payV2 answers with. */
    public static void setNextResultStatus(String resultStatus) {
        nextResultStatus.set(resultStatus);
    }

    /** Answers at once with resultStatus, result and memo, like the real call after its flow ends. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        // orderInfo and showPayLoading are ignored, while the real SDK shows its payment pages
        // first.
        String status = nextResultStatus.getAndSet(null);
        Map<String, String> result = new HashMap<>();
        if (status == null || status.equals(STATUS_CANCELLED)) {
            result.put("resultStatus", STATUS_CANCELLED);
            result.put("result", "");
            result.put("memo", "用户取消");
        } else {
            result.put("resultStatus", status);
            result.put("result", "");
            result.put("memo", "");
        }
        return result;
    }
}
