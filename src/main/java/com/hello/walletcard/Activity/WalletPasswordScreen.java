/*
 * Shows a four-digit password entry screen whose digits come from a three-column on-screen keypad
 * grid. Its views and the live instance are kept in public static fields, so other classes can
 * reach them; WalletSettingScreen reads and clears ETPassword. Shared flags in Constant track
 * which step is active (first entry, confirmation, change or forget), and back navigation resets
 * those flags.
 */
package com.hello.walletcard.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hello.walletcard.Adapter.WalletkeyboardAdapter;
import com.hello.walletcard.Constants.Constant;
import com.hello.walletcard.R;

public class WalletPasswordScreen extends AppCompatActivity {

    private WalletkeyboardAdapter keyboardAdapter;
    private RecyclerView RVKeyboard;


    /**
     * Static, so they always point at the views of the most recently created instance, not at a
     * particular activity.
     */
    public static EditText ETPassword, ETPassword1, ETPassword2, ETPassword3, ETPassword4;
    public static TextView TVPassword, TVForget;
    public static WalletPasswordScreen passwordScreen;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_activity_create_password);
        // Published so code outside this activity can reach the running instance.
        passwordScreen = this;

        ETPassword = findViewById(R.id.ETPassword);
        ETPassword1 = findViewById(R.id.ETPassword1);
        ETPassword2 = findViewById(R.id.ETPassword2);
        ETPassword3 = findViewById(R.id.ETPassword3);
        ETPassword4 = findViewById(R.id.ETPassword4);
        TVPassword = findViewById(R.id.TVPassword);
        TVForget = findViewById(R.id.TVForget);

        // Twelve labels laid out row by row in three columns give a 4x3 keypad: 1-3, 4-6, 7-9,
        // then OK, 0, Clear.
        String[] keyboradelementarray = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "OK", "0", "Clear"};
        RVKeyboard = findViewById(R.id.RVKeyboard);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        RVKeyboard.setLayoutManager(gridLayoutManager);
        keyboardAdapter = new WalletkeyboardAdapter(WalletPasswordScreen.this, keyboradelementarray);
        RVKeyboard.setAdapter(keyboardAdapter);
        keyboardAdapter.notifyDataSetChanged();


        TVForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Marks the forget flow in shared state before this screen is replaced by the
                // security question screen and finished.
                Constant.isForgetScreen = true;
                Intent intent = new Intent(WalletPasswordScreen.this, WalletsecurityQuestion.class);
                WalletPasswordScreen.this.startActivity(intent);
                WalletPasswordScreen.this.finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // When opened from settings, clears every step flag and fromSetting, so the next launch
        // starts from a clean state, then closes.
        if (WalletSettingScreen.fromSetting) {
            Constant.isSecondScreen = false;
            Constant.isFirstScreen = false;
            Constant.isForgetScreen = false;
            Constant.isChangePassword = false;
            WalletSettingScreen.fromSetting = false;
            Constant.isChangePassword = false;
            finish();
            super.onBackPressed();
            return;
        }
        if (Constant.isSecondScreen) {
            // Go back from the confirmation step to the first password entry
            Constant.isSecondScreen = false;
            Constant.isFirstScreen = true;
            WalletPasswordScreen.TVPassword.setText("Enter 4 Digits Password");
            // Empties the full-password field and each digit box, so entry restarts at the first
            // digit.
            ETPassword.setText("");
            ETPassword4.setText("*");
            ETPassword4.setBackground(getResources().getDrawable(R.drawable.rounded_password_withoutcorner));
            ETPassword1.setText("");
            ETPassword2.setText("");
            ETPassword3.setText("");
            ETPassword4.setText("");
            ETPassword1.setBackground(getResources().getDrawable(R.drawable.rounded_passwor_box));
        } else {
            // On the first entry step, back uses the default behaviour and leaves the screen.
            super.onBackPressed();
        }
    }
}
