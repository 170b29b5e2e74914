/*
 * Top-level app-management model that groups app details, popup ads, trending apps and flags.
 * WalletTradingActivity reads Trending_Apps from the first of these models to fill its grid. Every
 * getter returns the stored reference itself, and any field is null until its setter runs.
 */
package com.hello.walletcard.WalletAdsclass;

import java.util.ArrayList;

public class mAppManage {

    private mApp_Details App_Details;
    private ArrayList<mPopup_Ads> Popup_Ads;
    private ArrayList<mTrending_Apps> Trending_Apps;
    private mFlags Flags;

    public mApp_Details getApp_Details() {
        return App_Details;
    }

    public void setApp_Details(mApp_Details app_Details) {
        this.App_Details = app_Details;
    }

    public ArrayList<mPopup_Ads> getPopup_Ads() {
        return Popup_Ads;
    }

    public void setPopup_Ads(ArrayList<mPopup_Ads> popup_Ads) {
        this.Popup_Ads = popup_Ads;
    }

    /**
     * The adapter keeps this same list reference. A null here leaves the trending grid empty,
     * because getItemCount returns 0.
     */
    public ArrayList<mTrending_Apps> getTrending_Apps() {
        return Trending_Apps;
    }

    public void setTrending_Apps(ArrayList<mTrending_Apps> trending_Apps) {
        this.Trending_Apps = trending_Apps;
    }

    public mFlags getFlags() {
        return Flags;
    }

    public void setFlags(mFlags flags) {
        this.Flags = flags;
    }
}
