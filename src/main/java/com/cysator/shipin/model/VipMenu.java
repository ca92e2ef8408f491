package com.cysator.shipin.model;

/**
 * A membership plan: its id, name, price and original price (prices as strings, e.g. "68").
 */
public class VipMenu {

    private int gId;
    private String gName;
    /**
     * Prices stay strings as delivered. Parse them before doing any arithmetic.
     */
    private String gMoeny;
    private String gMoeny_original;

    public int getgId() {
        return gId;
    }

    public String getgName() {
        return gName;
    }

    public String getgMoeny() {
        return gMoeny;
    }

    public String getgMoeny_original() {
        return gMoeny_original;
    }
}
