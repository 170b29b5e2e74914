/*
 * Sets up an activity that fetches an ad configuration from a remote service and offers the ad,
 * rate and exit dialogs that depend on it. getAppManageData starts the Facebook and Unity ad SDKs,
 * writes a default ad sequence to preferences, then runs getPrivateAdsDialog on a background
 * thread. That task parses the JSON reply into one mAppManage, writes ad priority, type and
 * sequence preferences as it goes, publishes the result in the static
 * WalletAppConstant.appManageModelArrayList and sends a broadcast. rateDialog reads show_rate from
 * that shared list alongside the static counter RatePriority, and adsDialog renders one
 * mPopup_Ads. viraniPrefUtils is created in onCreate, so onCreate must run before any helper that
 * writes preferences.
 */
package com.hello.walletcard.WalletAdsclass;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.hello.walletcard.Activity.WalletMainActivity;
import com.hello.walletcard.R;
import com.loopj.android.http.HttpGet;
import com.unity3d.ads.UnityAds;
import com.virani.socialshare.ViraniConstant;
import com.virani.socialshare.ViraniPrefUtils;

import cz.msebera.android.httpclient.client.ClientProtocolException;
import cz.msebera.android.httpclient.client.HttpClient;
import cz.msebera.android.httpclient.client.ResponseHandler;
import cz.msebera.android.httpclient.impl.client.BasicResponseHandler;
import cz.msebera.android.httpclient.impl.client.DefaultHttpClient;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WalletAdsApiActivity extends AppCompatActivity {
    private static final String TAG = "WalletAdsApiActivity";
    /**
     * Path of a folder named after the app under external storage; onCreate creates it if absent
     * and nothing else in this class reads it.
     */
    public String rootDir;
    /**
     * Preference store for the ad sequence, priority, type and isRated values; it stays null until
     * onCreate has run.
     */
    public ViraniPrefUtils viraniPrefUtils;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The folder name comes from the app_name string resource, so renaming the app moves the
        // folder.
        rootDir = Environment.getExternalStorageDirectory().getPath() + "/"
                + getResources().getString(R.string.app_name);
        if (!new File(rootDir).exists()) {
            // The boolean returned by mkdirs is not checked, so the activity carries on whether or
            // not the folder was created.
            new File(rootDir).mkdirs();
        }
        viraniPrefUtils = new ViraniPrefUtils(this);

    }


    /**
     * Formats today's date as day-month-year with dashes, using the default locale and time zone,
     * for example 05-03-2024.
     */
    public String getCurrentDate() {
        Date today = Calendar.getInstance().getTime();
        String formattedDate = new SimpleDateFormat("dd-MM-yyyy").format(today);
        if (formattedDate != null && !formattedDate.equals("")) {
            return formattedDate;
        } else {
            return "";
        }
    }

    /**
     * Parses dateInString in the same day-month-year pattern as getCurrentDate, adds days
     * (negative values go back), and formats the result again, e.g. "30-12-2023" with 3 gives
     * "02-01-2024" because DAY_OF_YEAR rolls over into the next year.
     */
    public static String addDay(String dateInString, int days) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy");
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(sdf.parse(dateInString));

        } catch (ParseException e) {
            // On a ParseException the calendar keeps the current time, so the result is today's
            // date plus days rather than an error.
            e.printStackTrace();
        }

        c.add(Calendar.DAY_OF_YEAR, days);  // number of days to add

        String output = sdf.format(new Date(c.getTimeInMillis()));
        return output;
    }


    /**
     * Starts the ad SDKs, then writes the default sequence before the fetch begins, so the
     * preferences hold usable values until the background task replaces them or if it fails.
     */
    public void getAppManageData() {
        WalletAdsClass.loadFacebookFullScreenAds(WalletAdsApiActivity.this);
        WalletAdsClass.UnityAdsListener unityAdsListener = new WalletAdsClass.UnityAdsListener();
        // The Unity game ID comes from a string resource, and the test-mode flag comes from
        // WalletAppConstant.
        UnityAds.initialize(this, getResources().getString(R.string.unityGameID), unityAdsListener, WalletAppConstant.Unity_TestMode);

        setDefaultAds();
        // AsyncTask.execute has to be called on the main thread, and each task instance can run
        // only once, so a new instance is created for every fetch.
        new getPrivateAdsDialog().execute();
    }

    /**
     * Writes a single-entry sequence "f" with position 0 and total 1; these are the same three
     * keys the fetch writes when it parses a usable ads_sequence.
     */
    public void setDefaultAds() {
        viraniPrefUtils.putString("AdsType", "f");
        viraniPrefUtils.putInt("AdsPosition", 0);
        viraniPrefUtils.putInt("AdsTotalPosition", 1);
    }

    /**
     * Builds a non-cancelable popup for one promoted app, so it closes only through its buttons or
     * the main view.
     */
    public void adsDialog(mPopup_Ads ads_data) {
        Log.e(TAG, "adsDialog: ");
        final Dialog dialog = new Dialog(WalletAdsApiActivity.this);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.wallet_ads_dialog);

        Button btnFree = dialog.findViewById(R.id.btnFree);
        LinearLayout mainPanel = dialog.findViewById(R.id.main);
        ImageView imgLogo = dialog.findViewById(R.id.imgLogo);
        ImageView btnClose = dialog.findViewById(R.id.btnClose);

        TextView txtTitle = dialog.findViewById(R.id.txtTitle);
        TextView txtDescription = dialog.findViewById(R.id.txtDescription);
        TextView btnInstall = dialog.findViewById(R.id.btnInstall);
        TextView btnNoThanks = dialog.findViewById(R.id.btnNoThanks);
        LinearLayout mainView = dialog.findViewById(R.id.mainView);

        // The close icon is revealed only after 2.5 seconds, so the user cannot dismiss the popup
        // at once; the Handler is bound to the calling thread's looper.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                btnClose.setVisibility(View.VISIBLE);
            }
        }, 2500);

        String imgurl = "";
        // The app icon takes precedence over the ad image, and each is a relative path joined to
        // WalletAppConstant.halfUrl; if neither is set, Glide receives an empty string.
        if (ads_data != null && ads_data.getApp_icon() != null && !ads_data.getApp_icon().equals("")) {
            imgurl = WalletAppConstant.halfUrl + ads_data.getApp_icon();
        } else if (ads_data != null && ads_data.getAds_image() != null && !ads_data.getAds_image().equals("")) {
            imgurl = WalletAppConstant.halfUrl + ads_data.getAds_image();
        }
        Glide.with(this).load(imgurl).into(imgLogo);



        txtTitle.setText(ads_data.getApp_name());
        txtDescription.setText(ads_data.getApp_description());

        // When is_redirect is 1 the "no thanks" option is hidden, leaving only the delayed close
        // icon or the redirecting buttons.
        if (ads_data.getIs_redirect() == 1) {
            btnNoThanks.setVisibility(View.GONE);
        } else {
            btnNoThanks.setVisibility(View.VISIBLE);
        }

        // The free button and the whole main view act the same way: they open the promoted app's
        // store page by its app_id and close the popup.
        btnFree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViraniConstant.rateApp(WalletAdsApiActivity.this, ads_data.getApp_id());
                dialog.dismiss();
            }
        });

        mainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ViraniConstant.rateApp(WalletAdsApiActivity.this, ads_data.getApp_id());
                dialog.dismiss();
            }
        });

        btnNoThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Builds the rate-app prompt; it is created on every call but shown only when the counter
     * below reaches the configured threshold.
     */
    public void rateDialog() {
        final Dialog dialog = new Dialog(WalletAdsApiActivity.this, R.style.ThemeWithCorners);
        dialog.setContentView(R.layout.wallet_rateapp_dialog);
        dialog.setCancelable(false);

        VButtonRegular btn5StareRate = dialog.findViewById(R.id.btn5StareRate);
        VButtonRegular btnNoThanks = dialog.findViewById(R.id.btnNoThanks);

        btn5StareRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens this app's own store page, and isRated is set to 1 only on this path;
                // declining leaves it unchanged.
                ViraniConstant.rateApp(WalletAdsApiActivity.this, getPackageName());
                viraniPrefUtils.putInt("isRated", 1);
                dialog.dismiss();
            }
        });

        btnNoThanks.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        // Counts calls across the whole process. The dialog shows only on every show_rate-th call,
        // e.g. with value 3 the third call shows it and resets the count to 0. A value of 1 or
        // less shows it every time. Until a configuration with show_rate has arrived, it does not
        // show.
        WalletAppConstant.RatePriority = WalletAppConstant.RatePriority + 1;

        // The list is empty while a fetch is in progress or after one has failed, which leaves
        // flags null so the dialog is not shown.
        ArrayList<mAppManage> appManageList = WalletAppConstant.appManageModelArrayList;
        mFlags flags = appManageList.isEmpty() ? null : appManageList.get(0).getFlags();
        if (flags != null && flags.getShow_rate() != null && WalletAppConstant.RatePriority >= flags.getShow_rate().getValue()) {
            WalletAppConstant.RatePriority = 0;
            dialog.show();
        }

    }

    /**
     * Shows the exit prompt with a Facebook native banner loaded into its container.
     */
    public void exitApp() {
        final Dialog dialog = new Dialog(WalletAdsApiActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.wallet_exit_app);

        LinearLayout native_banner_ad_container = dialog.findViewById(R.id.native_banner_ad_container);
        WalletAdsClass.loadFacebookNative(this,native_banner_ad_container);

        VTextViewMedium btnRate = dialog.findViewById(R.id.btnRate);
        VTextViewMedium closeapp = dialog.findViewById(R.id.closeapp);
        VTextViewMedium btnContinue = dialog.findViewById(R.id.btnContinue);

        closeapp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The main and splash activities are finished through static references that may
                // be null, and only then is this activity finished, so no earlier screen remains
                // on the back stack.
                if (WalletMainActivity.mainActivity != null) {
                    WalletMainActivity.mainActivity.finish();
                }

                if (WalletSplashActivity.splashActivity != null) {
                    WalletSplashActivity.splashActivity.finish();
                }
                finish();
            }
        });

        btnContinue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Dismisses the prompt first, then hands control to this activity's normal
                // back-press handling.
                onBackPressed();
            }
        });

        btnRate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the store page but leaves the dialog open, unlike the rate prompt.
                ViraniConstant.rateApp(WalletAdsApiActivity.this, getPackageName());
            }
        });
        dialog.show();
    }

    /**
     * Fetches the configuration on a worker thread and does all parsing and publishing in
     * doInBackground; the pre- and post-execute hooks add nothing.
     */
    public class getPrivateAdsDialog extends AsyncTask<String, Void, Void> {
        /**
         * A new client is created for each task instance, and each fetch creates one task.
         */
        HttpClient Client = new DefaultHttpClient();
        String Content;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Void doInBackground(String... strings) {
            try {
                // The service is queried with this app's package name as app_id.
                String url = "https://ads-service.example/Ads/Services/app_services.php?app_id=" + WalletAdsApiActivity.this.getPackageName();
                HttpGet httpGet = new HttpGet(url);
                ResponseHandler<String> response = new BasicResponseHandler();
                // BasicResponseHandler returns the body as a string and throws
                // HttpResponseException, a ClientProtocolException, for status codes of 300 or
                // above; on any network failure the shared list keeps its previous value.
                Content = Client.execute(httpGet, response);

                // Clears the shared list before parsing, so readers see an empty list while
                // parsing runs and after any JSONException.
                WalletAppConstant.appManageModelArrayList = new ArrayList<>();

                try {
                    JSONObject jobjRoot = new JSONObject(Content);

                    mAppManage appManage = new mAppManage();

                    JSONObject jApp_Details = jobjRoot.optJSONObject("App_Details");
                    if (jApp_Details != null) {
                        mApp_Details app_details = new mApp_Details();

                        // getString throws when app_id or app_name is missing, which abandons the
                        // whole parse and leaves the list empty.
                        app_details.setApp_id(jApp_Details.getString("app_id"));
                        app_details.setApp_name(jApp_Details.getString("app_name"));

                        appManage.setApp_Details(app_details);
                    }

                    JSONObject jFlags = jobjRoot.optJSONObject("Flags");
                    mFlags flags = new mFlags();
                    if (jFlags != null) {
                        JSONObject jAds_priority = jFlags.optJSONObject("ads_priority");
                        if (jAds_priority != null) {
                            mAds_priority ads_priority = new mAds_priority();
                            ads_priority.setSummary(jAds_priority.getString("Summary"));
                            ads_priority.setValue(jAds_priority.getInt("value"));
                            flags.setAds_priority(ads_priority);

                            // Preferences are written as each section is parsed, so a later
                            // JSONException leaves these values updated even though no
                            // configuration is published.
                            viraniPrefUtils.putInt(WalletAppConstant.Priority, ads_priority.getValue());
                        }


                        JSONObject jAds_type = jFlags.optJSONObject("ads_type");
                        if (jAds_type != null) {
                            mAds_type ads_type = new mAds_type();
                            ads_type.setSummary(jAds_type.getString("Summary"));
                            ads_type.setValue(jAds_type.getInt("value"));
                            flags.setAds_type(ads_type);

                            viraniPrefUtils.putInt(WalletAppConstant.extraparameter, ads_type.getValue());
                        }


                        JSONObject jshow_rate = jFlags.optJSONObject("show_rate");
                        if (jshow_rate != null) {
                            mShow_rate show_rate = new mShow_rate();
                            show_rate.setSummary(jshow_rate.getString("Summary"));
                            show_rate.setValue(jshow_rate.getInt("value"));
                            flags.setShow_rate(show_rate);
                        }

                        JSONObject jAds_sequence = jFlags.optJSONObject("ads_sequence");
                        if (jAds_sequence != null) {
                            mAds_sequence ads_sequence = new mAds_sequence();
                            ads_sequence.setSummary(jAds_sequence.getString("Summary"));
                            ads_sequence.setValue(jAds_sequence.getString("value"));
                            flags.setAds_sequence(ads_sequence);

                            // An empty or missing sequence falls back to the defaults; a string
                            // made only of commas such as "," also does, because split drops
                            // trailing empty strings and returns length 0. For "f,u,f" the three
                            // keys become that string, 0 and 3.
                            if (ads_sequence.getValue() != null && !ads_sequence.getValue().equals("")) {
                                String[] values = ads_sequence.getValue().split(",");
                                if (values != null && values.length > 0) {
                                    viraniPrefUtils.putString("AdsType", ads_sequence.getValue());
                                    viraniPrefUtils.putInt("AdsPosition", 0);
                                    viraniPrefUtils.putInt("AdsTotalPosition", values.length);
                                } else {
                                    setDefaultAds();
                                }
                            } else {
                                setDefaultAds();
                            }
                        } else {
                            setDefaultAds();
                        }
                        // Flags are attached only when the Flags object exists; otherwise
                        // rateDialog finds null flags, and the sequence keeps the defaults written
                        // by getAppManageData.
                        appManage.setFlags(flags);
                    }

                    // getJSONArray throws JSONException when the key is absent, so a reply without
                    // Popup_Ads ends parsing here and nothing is published; the same holds for
                    // Trending_Apps below.
                    JSONArray Popup_Ads = jobjRoot.getJSONArray("Popup_Ads");

                    if (Popup_Ads != null) {
                        ArrayList<mPopup_Ads> popupAdsList = new ArrayList<>();
                        for (int i = 0; i < Popup_Ads.length(); i++) {
                            // Every field is read with a throwing getter, so one ad with a missing
                            // field discards the entire configuration.
                            JSONObject jobjOne = Popup_Ads.getJSONObject(i);
                            mPopup_Ads ads = new mPopup_Ads();
                            ads.setApp_id(jobjOne.getString("app_id"));
                            ads.setApp_name(jobjOne.getString("app_name"));
                            ads.setApp_description(jobjOne.getString("app_description"));
                            ads.setApp_icon(jobjOne.getString("app_icon"));
                            ads.setAds_image(jobjOne.getString("ads_image"));
                            ads.setIs_redirect(jobjOne.getInt("is_redirect"));

                            popupAdsList.add(ads);
                        }
                        appManage.setPopup_Ads(popupAdsList);
                    }


                    // Trending apps carry no image or redirect fields, only id, name, description
                    // and icon.
                    JSONArray Trending_Apps = jobjRoot.getJSONArray("Trending_Apps");
                    if (Trending_Apps != null) {
                        ArrayList<mTrending_Apps> trendingAppsList = new ArrayList<>();

                        for (int i = 0; i < Trending_Apps.length(); i++) {
                            JSONObject jobjOne = Trending_Apps.getJSONObject(i);
                            mTrending_Apps trendingApps = new mTrending_Apps();

                            trendingApps.setApp_id(jobjOne.getString("app_id"));
                            trendingApps.setApp_name(jobjOne.getString("app_name"));
                            trendingApps.setApp_description(jobjOne.getString("app_description"));
                            trendingApps.setApp_icon(jobjOne.getString("app_icon"));

                            trendingAppsList.add(trendingApps);
                        }
                        appManage.setTrending_Apps(trendingAppsList);
                    }

                    // Published only after every section parsed, as a list that is not changed
                    // afterwards, so element 0 exists only on full success.
                    ArrayList<mAppManage> appManageList = new ArrayList<>();
                    appManageList.add(appManage);
                    WalletAppConstant.appManageModelArrayList = appManageList;

                    Log.e(TAG, "doInBackground:Complate Ads Responce ");
                    // The broadcast action is the package name plus ".USER_ACTION" and is sent
                    // only after the list is published, so receivers that read
                    // WalletAppConstant.appManageModelArrayList see the new data.
                    Intent intent = new Intent(getPackageName() + ".USER_ACTION");
                    sendBroadcast(intent);

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } catch (ClientProtocolException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }
    }
}
