/*
 * Lets the user set a security question and answer, check the stored answer, or change both,
 * keeping the pair in the Login preferences under Question, Answer and pos. Static flags choose
 * the mode. Constant.isForgetScreen compares the answer with the stored pair to recover the
 * password. WalletSettingScreen.fromSetting requires the current answer before a new pair can be
 * picked, and Constant.isChangeQuestion also stores Constant.firstPassword as Psw. After a
 * successful check or change, the code records a target in WalletAppConstant.IdentifyActivity and
 * shows a full-screen ad; the registered receiver later reads that target to open the next screen.
 */
package com.hello.walletcard.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.hello.walletcard.Constants.Constant;
import com.hello.walletcard.R;
import com.hello.walletcard.WalletAdsclass.WalletAdsClass;
import com.hello.walletcard.WalletAdsclass.WalletAppConstant;

import java.util.ArrayList;
import java.util.Arrays;

public class WalletsecurityQuestion extends AppCompatActivity {
    private EditText ETAnswer;
    private Button button_next;
    private Spinner SpinnerQuestion;
    private ArrayList<String> QuestionList;
    private String Question;
    private int position;
    private ImageView IVNext;
    private TextView texthint;
    /**
     * Static handle the receiver uses to finish this screen.
     */
    public static WalletsecurityQuestion securityQuestion;

    /**
     * Acts only on the target left in IdentifyActivity, not on the broadcast's action, and ignores
     * any other value such as the empty string. Clearing the target afterwards makes any later
     * broadcast do nothing.
     */
    BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (WalletAppConstant.IdentifyActivity.equals("WalletPasswordScreen")) {
                    Constant.isFirstScreen = true;
                    // The password screen's title view is static, so its text is reset here before
                    // that screen is brought up again.
                    WalletPasswordScreen.TVPassword.setText("Enter 4 Digits Password");
                    Intent intent1 = new Intent(WalletsecurityQuestion.this, WalletPasswordScreen.class);
                    startActivity(intent1);
                    securityQuestion.finish();
                    WalletAppConstant.IdentifyActivity = "";
                } else if (WalletAppConstant.IdentifyActivity.equals("WalletMainActivity")) {
                    Intent intent1 = new Intent(WalletsecurityQuestion.this, WalletMainActivity.class);
                    securityQuestion.finish();
                    startActivity(intent1);
                    // Ends the change flow, so a later save from this screen no longer writes Psw
                    // or goes to the main screen.
                    Constant.isChangeQuestion = false;
                    WalletAppConstant.IdentifyActivity = "";
                }
            }
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // Both package-scoped actions go to the same receiver; RECEIVER_NOT_EXPORTED keeps
        // broadcasts from other apps out.
        ContextCompat.registerReceiver(this, broadcastReceiver, new IntentFilter(getPackageName()+".WalletPasswordScreen"), ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(this, broadcastReceiver, new IntentFilter(getPackageName()+".WalletMainActivity"), ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(broadcastReceiver);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallet_activity_security_question_activty);
        WalletAdsClass.loadFacebookNativeBanner(WalletsecurityQuestion.this);
        securityQuestion = this;
        QuestionList = new ArrayList<>();
        SpinnerQuestion = findViewById(R.id.SpinnerQuestion);
        ETAnswer = findViewById(R.id.ETAnswer);
        texthint = findViewById(R.id.texthint);
        button_next = findViewById(R.id.button_next);
        IVNext = findViewById(R.id.IVNext);
        // The saved pos value indexes this list, so reordering or removing entries would make
        // stored positions point at other questions.
        String[] items = new String[]{"What Was Your ChildWood Nickname?", "What is the name of your favorite friend?",
                "What is your favorite movie?", "What is your favorite book?", "What Was Your favorite food?",
                "What is your the ChildWood sports hero?", "in What Town Was Your First job?", "What Was Your favorite idol?"};

        QuestionList.addAll(Arrays.asList(items));

        arrayAdapter = new ArrayAdapter<String>(this, R.layout.support_simple_spinner_dropdown_item, QuestionList);
        SpinnerQuestion.setAdapter(arrayAdapter);


        // In the forgot-password flow, the spinner starts on the question saved before.
        if (Constant.isForgetScreen) {
            SharedPreferences sharedPreferences = getSharedPreferences("Login", Context.MODE_PRIVATE);
            int pos = sharedPreferences.getInt("pos", 0);
            SpinnerQuestion.setSelection(pos);

        }

        button_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SharedPreferences sharedPreferences = getSharedPreferences("Login", Context.MODE_PRIVATE);
                // A missing Answer reads as the text null.
                String Answer = sharedPreferences.getString("Answer", "null");
                // On a match, the screen switches from checking the old answer to choosing a new
                // one: the check button hides, IVNext appears and the answer field is emptied.
                if (Answer.equals(ETAnswer.getText().toString())) {
                    texthint.setText("Select New Security Question");
                    button_next.setVisibility(View.GONE);
                    IVNext.setVisibility(View.VISIBLE);
                    ETAnswer.setText(null);
                    // A fresh adapter and a plain listener replace the fromSetting listener below.
                    // The spinner then stops snapping back to the saved question, and the user's
                    // choice is kept in Question and position.
                    arrayAdapter = new ArrayAdapter<String>(WalletsecurityQuestion.this, R.layout.support_simple_spinner_dropdown_item, QuestionList);
                    SpinnerQuestion.setAdapter(arrayAdapter);
                    SpinnerQuestion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                            ETAnswer.setHint("Enter your Answer");
                            Question = adapterView.getItemAtPosition(i).toString();
                            position = adapterView.getSelectedItemPosition();
                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> adapterView) {

                        }
                    });
                } else {
                    ETAnswer.setError("Enter correct Answer");
                }

            }
        });
        SpinnerQuestion.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                // Coming from settings, every selection is forced back to the saved question and
                // the check button is shown, so the user must answer the old question before
                // picking a new one.
                if (WalletSettingScreen.fromSetting) {
                    SharedPreferences sharedPreferences = getSharedPreferences("Login", Context.MODE_PRIVATE);
                    int pos = sharedPreferences.getInt("pos", 0);
                    sharedPreferences.getString("Answer", "null");
                    SpinnerQuestion.setSelection(pos);
                    ETAnswer.setHint("Enter your Answer");
                    Question = adapterView.getItemAtPosition(i).toString();
                    position = adapterView.getSelectedItemPosition();
                    texthint.setVisibility(View.VISIBLE);
                    IVNext.setVisibility(View.GONE);
                    button_next.setVisibility(View.VISIBLE);
                } else {
                    ETAnswer.setHint("Enter your Answer");
                    Question = adapterView.getItemAtPosition(i).toString();
                    position = adapterView.getSelectedItemPosition();
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        findViewById(R.id.IVNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forgot-password check: both the selected question and the typed answer must
                // match the saved pair.
                if (Constant.isForgetScreen) {
                    SharedPreferences sharedPreferences = getSharedPreferences("Login", Context.MODE_PRIVATE);
                    String Q = sharedPreferences.getString("Question", "null");
                    String A = sharedPreferences.getString("Answer", "null");
                    if (Q.equals(Question) && A.equals(ETAnswer.getText().toString())) {
                        // The target is set before the ad so the receiver knows to open the
                        // password screen.
                        WalletAppConstant.IdentifyActivity = "WalletPasswordScreen";
                        WalletAdsClass.showFullscreen(WalletsecurityQuestion.this);

                    } else {
                        Toast.makeText(WalletsecurityQuestion.this,"Enter Right Answer",Toast.LENGTH_LONG).show();
                    }

                } else {
                    // When setting or changing the pair, an empty answer is rejected before
                    // anything is written.
                    if (ETAnswer.getText().toString().isEmpty()) {
                        ETAnswer.setError("Enter Answer");
                    } else {
                        SharedPreferences sharedPreferences = getSharedPreferences("Login", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        if (Constant.isChangeQuestion) {
                            editor.putString("Psw", Constant.firstPassword);
                        }
                        editor.putString("Question", Question);
                        editor.putString("Answer", ETAnswer.getText().toString());
                        editor.putInt("pos", position);
                        // commit writes synchronously, so the new pair is stored before the screen
                        // moves on.
                        editor.commit();
                        // The change flow reaches the main screen through the ad and the receiver;
                        // first-time setup just returns to the previous screen.
                        if (Constant.isChangeQuestion) {
                            WalletAppConstant.IdentifyActivity = "WalletMainActivity";
                            WalletAdsClass.showFullscreen(WalletsecurityQuestion.this);

                        } else {
                            onBackPressed();
                        }

                    }
                }
            }
        });
        findViewById(R.id.IVBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    /**
     * Replaced when the old answer is verified, so it holds whichever adapter the spinner shows.
     */
    ArrayAdapter<String> arrayAdapter;

    @Override
    public void onBackPressed() {
        // Leaving this screen also closes any open password screen and marks the next password
        // screen as the first one.
        if (WalletPasswordScreen.passwordScreen != null) {
            WalletPasswordScreen.passwordScreen.finish();
        }
        Constant.isFirstScreen = true;
        super.onBackPressed();
    }
}
