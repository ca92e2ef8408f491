package com.cysator.shipin.event;

/**
 * Posted with WeChat's pay answer code (0 = paid).
 */
public class WXPayEvent {

    private final int result;

    /**
     * The code is stored as given. Only 0 means the payment went through.
     */
    public WXPayEvent(int result) {
        this.result = result;
    }

    public int getResult() {
        return result;
    }
}
