package com.hello.walletcard.WalletAdsclass;

/**
 * The App_Details section of a configuration entry, as parsed.
 */
public class mApp_Details {
    private String app_id;
    private String app_name;

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setApp_name(String app_name) {
        this.app_name = app_name;
    }
}
