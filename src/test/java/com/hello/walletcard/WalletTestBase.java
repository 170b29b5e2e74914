package com.hello.walletcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hello.walletcard.Activity.WalletCardListScreen;
import com.hello.walletcard.Activity.WalletIdCardScreen;
import com.hello.walletcard.Activity.WalletMainActivity;
import com.hello.walletcard.Activity.WalletPasswordScreen;
import com.hello.walletcard.Activity.WalletSettingScreen;
import com.hello.walletcard.Activity.WalletUpdateScreen;
import com.hello.walletcard.Activity.WalletViewCardScreen;
import com.hello.walletcard.Activity.WalletsecurityQuestion;
import com.hello.walletcard.Constants.Constant;
import com.hello.walletcard.WalletAdsclass.WalletAdsClass;
import com.hello.walletcard.WalletAdsclass.WalletAppConstant;
import com.hello.walletcard.WalletAdsclass.WalletSplashActivity;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/**
 * Drives the app as a user would: activities start from the intents the app sends, views are
 * clicked, and the main thread's queue runs after each step. The app keeps its state in statics,
 * which a new process would start afresh: each test starts them afresh too.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class WalletTestBase {
    protected Application app;
    private final List<Runnable> background = new ArrayList<>();

    @Before
    public void freshProcess() {
        app = RuntimeEnvironment.getApplication();
        ShadowPausedAsyncTask.overrideExecutor(background::add);
        Constant.cardName = Constant.subCardName = Constant.firstPassword = null;
        Constant.isNull = Constant.isUpdate = Constant.isSecondScreen = Constant.isForgetScreen = false;
        Constant.isChangePassword = Constant.isChangeQuestion = false;
        Constant.isFirstScreen = true;
        WalletAppConstant.appManageModelArrayList = new ArrayList<>();
        WalletAppConstant.AdsPriority = WalletAppConstant.RatePriority = -1;
        WalletAppConstant.IdentifyActivity = "";
        WalletAppConstant.adsCurrentAcitvity = null;
        WalletAdsClass.facebookFullscren = null;
        WalletSettingScreen.settingScreen = null;
        WalletSettingScreen.fromSetting = false;
        WalletUpdateScreen.isUpdateDatabase = false;
        WalletMainActivity.mainActivity = null;
        WalletSplashActivity.splashActivity = null;
        WalletPasswordScreen.passwordScreen = null;
        WalletsecurityQuestion.securityQuestion = null;
        WalletIdCardScreen.idCardScreen = null;
        WalletCardListScreen.cardListScreen = null;
        WalletUpdateScreen.updateScreen = null;
        WalletViewCardScreen.viewCardScreen = null;
    }

    /**
     * Runs the background work that the app has handed on so far, as a device would while the
     * screen is up, then the answers it posts to the main thread.
     */
    protected void runBackground() {
        while (!background.isEmpty()) {
            background.remove(0).run();
        }
        idle();
    }

    protected static void idle() {
        ShadowLooper.idleMainLooper();
    }

    protected static <T extends Activity> T start(Class<T> screen) {
        return Robolectric.buildActivity(screen).setup().get();
    }

    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * The intent the app started last, which must be for the given screen.
     */
    protected Intent nextStarted(Class<? extends Activity> screen) {
        idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertNotNull("no screen was started", intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * Opens the screen that the app started last, as the system would.
     */
    protected <T extends Activity> T open(Class<T> screen) {
        return start(screen, nextStarted(screen));
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    protected static void clickIn(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Types on the PIN screen's keypad: digits, 'C' for Clear and 'K' for OK.
     */
    protected static void type(WalletPasswordScreen screen, String keys) {
        RecyclerView keypad = screen.findViewById(R.id.RVKeyboard);
        for (char key : keys.toCharArray()) {
            int position = key == 'C' ? 11 : key == 'K' ? 9 : key == '0' ? 10 : key - '1';
            row(keypad, position).performClick();
            idle();
        }
    }

    protected SharedPreferences login() {
        return app.getSharedPreferences("Login", 0);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
