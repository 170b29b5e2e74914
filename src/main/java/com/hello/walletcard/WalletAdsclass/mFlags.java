/*
 * Groups four settings, each held as a summary and a value: ad sequence, ad priority, ad type and
 * show rate. It is reached from mAppManage.getFlags. Each getter returns null until the matching
 * setter has run, so callers that read value must check for null first.
 */
package com.hello.walletcard.WalletAdsclass;

public class mFlags {

    private mAds_sequence ads_sequence;
    private mAds_priority ads_priority;
    private mAds_type ads_type;
    private mShow_rate show_rate;

    public mAds_sequence getAds_sequence() {
        return ads_sequence;
    }

    public void setAds_sequence(mAds_sequence ads_sequence) {
        this.ads_sequence = ads_sequence;
    }

    public mAds_priority getAds_priority() {
        return ads_priority;
    }

    public void setAds_priority(mAds_priority ads_priority) {
        this.ads_priority = ads_priority;
    }

    public mAds_type getAds_type() {
        return ads_type;
    }

    public void setAds_type(mAds_type ads_type) {
        this.ads_type = ads_type;
    }

    public mShow_rate getShow_rate() {
        return show_rate;
    }

    public void setShow_rate(mShow_rate show_rate) {
        this.show_rate = show_rate;
    }
}
