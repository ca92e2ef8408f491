package com.cysator.shipin.model;

import java.util.Map;

/**
 * The map that Alipay's PayTask.payV2 answers with; "resultStatus" 9000 means paid.
 */
public class AliPayResult {

    private String resultStatus;

    public AliPayResult(Map<String, String> rawResult) {
        // A null map leaves resultStatus null, which never equals "9000".
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
