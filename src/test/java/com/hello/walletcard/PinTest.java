/*
 * Drives the PIN screen and the security-question screen through the WalletTestBase helpers, and
 * checks what they show and what lands in the "Login" preferences under "Psw", "Question" and
 * "Answer". Screens are reached by opening the intent the app started last, so each step has to
 * follow the one that started its screen. firstStart holds the first-start path that several tests
 * share.
 */
package com.hello.walletcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.EditText;

import com.hello.walletcard.Activity.WalletMainActivity;
import com.hello.walletcard.Activity.WalletPasswordScreen;
import com.hello.walletcard.Activity.WalletsecurityQuestion;

import org.junit.Test;

public class PinTest extends WalletTestBase {

    /**
     * Creates a PIN and answers the first security question with the given answer.
     */
    private void firstStart(String pin, String answer) {
        // With no PIN stored, the screen is in create mode, and four digits move it on to
        // confirmation with no OK key.
        WalletPasswordScreen screen = start(WalletPasswordScreen.class);
        type(screen, pin);
        assertEquals("Confirm New Pin", text(screen, R.id.TVPassword));
        type(screen, pin);
        // Only the matching second entry starts the question screen, and open fails if no screen
        // was started.
        WalletsecurityQuestion question = open(WalletsecurityQuestion.class);
        ((EditText) question.findViewById(R.id.ETAnswer)).setText(answer);
        // No next screen is checked here, so a caller that expects a refusal can use it too.
        click(question, R.id.IVNext);
    }

    @Test
    public void firstStartStoresPinAndSecurityQuestionThenOpensMain() {
        firstStart("1234", "Rex");
        nextStarted(WalletMainActivity.class);
        // The question saved is the one the screen shows when the spinner has not been touched.
        assertEquals("1234", login().getString("Psw", null));
        assertEquals("What Was Your ChildWood Nickname?", login().getString("Question", null));
        assertEquals("Rex", login().getString("Answer", null));
    }

    @Test
    public void pinEntryBranches() {
        WalletPasswordScreen screen = start(WalletPasswordScreen.class);
        type(screen, "C");
        // Clear on an empty field only toasts "Empty".
        assertEquals("Empty", toast());
        type(screen, "12C");
        // Clear drops the last digit, so "12" becomes "1", and the confirm field stays empty.
        assertEquals("1", text(screen, R.id.ETPassword));
        assertEquals("", text(screen, R.id.ETPassword2));
        type(screen, "234");
        type(screen, "5678");
        // The confirm entry 5678 differs from 1234, so the screen reports the mismatch and empties
        // the first field.
        assertEquals("Password not Match", text(screen, R.id.TVPassword));
        assertEquals("", text(screen, R.id.ETPassword));
        type(screen, "1234");
        // One matching entry now suffices, so the screen still compares against the first PIN,
        // 1234.
        nextStarted(WalletsecurityQuestion.class);
    }

    @Test
    public void unlockWithStoredPinAfterAWrongOne() {
        // A stored PIN puts the screen in unlock mode, which prompts "Enter Pin".
        login().edit().putString("Psw", "2468").commit();
        WalletPasswordScreen screen = start(WalletPasswordScreen.class);
        assertEquals("Enter Pin", text(screen, R.id.TVPassword));
        type(screen, "1111");
        assertEquals("Please Enter Correct Pin", text(screen, R.id.TVPassword));
        // A wrong PIN also reveals the forgot link that the forgot-PIN test relies on.
        assertEquals(View.VISIBLE, screen.findViewById(R.id.TVForget).getVisibility());
        type(screen, "2468");
        nextStarted(WalletMainActivity.class);
    }

    @Test
    public void forgotPinAnswersTheSavedQuestionThenSetsANewPin() {
        firstStart("1234", "Rex");
        nextStarted(WalletMainActivity.class);
        WalletPasswordScreen screen = start(WalletPasswordScreen.class);
        // A wrong PIN comes first because it is what shows the forgot link.
        type(screen, "9999");
        click(screen, R.id.TVForget);
        WalletsecurityQuestion question = open(WalletsecurityQuestion.class);
        EditText answer = question.findViewById(R.id.ETAnswer);
        answer.setText("Max");
        click(question, R.id.IVNext);
        assertEquals("Enter Right Answer", toast());
        answer.setText("Rex");
        click(question, R.id.IVNext);
        // The right answer reopens the PIN screen asking for a new PIN, with no old PIN asked.
        screen = open(WalletPasswordScreen.class);
        assertEquals("Enter New Pin", text(screen, R.id.TVPassword));
        type(screen, "5555");
        type(screen, "5555");
        nextStarted(WalletMainActivity.class);
        assertEquals("5555", login().getString("Psw", null));
    }

    @Test
    public void emptyAnswerIsRefused() {
        firstStart("1234", "");
        // firstStart keeps no handle on the question screen, so the error is read through its
        // static, which freshProcess clears before each test.
        assertEquals("Enter Answer", ((EditText) WalletsecurityQuestion.securityQuestion.findViewById(R.id.ETAnswer)).getError().toString());
        // A refused answer is not saved.
        assertNull(login().getString("Answer", null));
    }
}
