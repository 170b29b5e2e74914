/*
 * Checks the two changes that the settings screen offers, the PIN and the security question, each
 * starting from an unlocked app. The @Before step seeds "Login" as a finished first start would,
 * unlocks with that PIN, opens settings from the main screen, and keeps it for the test.
 */
package com.hello.walletcard;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import com.hello.walletcard.Activity.WalletMainActivity;
import com.hello.walletcard.Activity.WalletPasswordScreen;
import com.hello.walletcard.Activity.WalletSettingScreen;
import com.hello.walletcard.Activity.WalletsecurityQuestion;

import org.junit.Before;
import org.junit.Test;

public class SettingsTest extends WalletTestBase {
    /**
     * Set afresh before each test by unlockAndOpenSettings.
     */
    private WalletSettingScreen settings;

    /**
     * Unlocks the app with its PIN and opens Settings from the main screen.
     */
    @Before
    public void unlockAndOpenSettings() {
        // "pos" holds the question's spinner position, as the question test shows when it becomes
        // 4.
        login().edit().putString("Psw", "1234").putString("Question", "What is your favorite movie?")
                .putString("Answer", "Alien").putInt("pos", 2).commit();
        // Typing the stored PIN unlocks the app, and open fails unless that started the main
        // screen.
        type(start(WalletPasswordScreen.class), "1234");
        WalletMainActivity main = open(WalletMainActivity.class);
        click(main, R.id.IVSetting);
        settings = open(WalletSettingScreen.class);
    }

    @Test
    public void changeThePinAfterTheOldOne() {
        click(settings, R.id.layout1);
        WalletPasswordScreen screen = open(WalletPasswordScreen.class);
        // layout1 opens the PIN screen in change mode, which first asks for the old PIN.
        assertEquals("Enter old Pin", text(screen, R.id.TVPassword));
        type(screen, "4321");
        // A wrong old PIN leaves the prompt unchanged.
        assertEquals("Enter old Pin", text(screen, R.id.TVPassword));
        type(screen, "1234");
        assertEquals("Enter New Pin", text(screen, R.id.TVPassword));
        type(screen, "7777");
        type(screen, "7777");
        nextStarted(WalletMainActivity.class);
        // The new PIN replaces the old one only after it is entered twice.
        assertEquals("7777", login().getString("Psw", null));
    }

    @Test
    public void changeTheQuestionAfterTheCurrentAnswer() {
        click(settings, R.id.layout2);
        WalletsecurityQuestion question = open(WalletsecurityQuestion.class);
        assertEquals(View.VISIBLE, question.findViewById(R.id.button_next).getVisibility());
        // Until the current answer is proven, only button_next is shown and IVNext is hidden.
        assertEquals(View.GONE, question.findViewById(R.id.IVNext).getVisibility());
        EditText answer = question.findViewById(R.id.ETAnswer);
        answer.setText("Jaws");
        click(question, R.id.button_next);
        assertEquals("Enter correct Answer", answer.getError().toString());
        answer.setText("Alien");
        click(question, R.id.button_next);
        // The correct answer reveals IVNext for saving the new question.
        assertEquals(View.VISIBLE, question.findViewById(R.id.IVNext).getVisibility());
        ((Spinner) question.findViewById(R.id.SpinnerQuestion)).setSelection(4);
        // A Spinner reports its selection through a message on the main thread, so the queue has
        // to run before saving.
        idle();
        answer.setText("Pizza");
        click(question, R.id.IVNext);
        assertEquals("What Was Your favorite food?", login().getString("Question", null));
        assertEquals("Pizza", login().getString("Answer", null));
        assertEquals(4, login().getInt("pos", 0));
        // The question, answer and position 4 are saved, and the PIN stays as it was.
        assertEquals("1234", login().getString("Psw", null));
    }
}
