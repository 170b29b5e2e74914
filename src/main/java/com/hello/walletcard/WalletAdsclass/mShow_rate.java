/*
 * Holds a show-rate setting as a summary string and an integer value, stored in mFlags.
 */
package com.hello.walletcard.WalletAdsclass;

public class mShow_rate {
    private String Summary;
    private int value;

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String summary) {
        this.Summary = summary;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }
}
