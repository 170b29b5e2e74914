/*
 * Holds an ad-sequence setting as a summary string and a value that, unlike its sibling settings,
 * is a String.
 */
package com.hello.walletcard.WalletAdsclass;

public class mAds_sequence {
    private String Summary;
    private String value;

    public String getSummary() {
        return Summary;
    }

    public void setSummary(String summary) {
        this.Summary = summary;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
