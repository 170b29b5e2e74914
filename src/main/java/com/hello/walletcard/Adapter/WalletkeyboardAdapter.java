/*
 * Drives a four-digit pin keypad: each RecyclerView cell shows one string from the key array, and
 * tapping it edits the hidden pin text and the four star boxes held as static views on
 * WalletPasswordScreen. The click handler picks a mode from shared flags in Constant and from
 * whether a pin is stored under "Psw" in the "Login" preferences. The modes are unlock with the
 * saved pin, check the old pin before a change, type a new pin, or confirm it. Finishing four
 * digits in one mode sets the flags for the next, so a change runs old pin, then new pin (kept in
 * Constant.firstPassword), then confirmation, which saves the pin or opens the security question
 * screen. The static views on WalletPasswordScreen must be assigned, and the flags set, before
 * cells are bound or tapped.
 */
package com.hello.walletcard.Adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.hello.walletcard.Activity.WalletMainActivity;
import com.hello.walletcard.Activity.WalletPasswordScreen;
import com.hello.walletcard.Activity.WalletSettingScreen;
import com.hello.walletcard.Activity.WalletsecurityQuestion;
import com.hello.walletcard.Constants.Constant;
import com.hello.walletcard.R;

/**
 * Adapter over a list of key labels in which two positions are not digits: position 11 deletes the
 * last digit in every mode, and position 9 enters nothing (it only shows a toast while the old pin
 * is being checked for a change).
 */
public class WalletkeyboardAdapter extends RecyclerView.Adapter<WalletkeyboardAdapter.viewholder>{
    /**
     * Labels shown on the keys, one per cell. The tapped label is appended as text and the length
     * checks count characters, so a one-character label moves the star boxes forward by exactly
     * one.
     */
    private String[] key;
    /**
     * Compared with 2 after a wrong unlock pin to decide whether the forget link is made visible;
     * it starts at 2.
     */
    private int count = 2;
    /**
     * Host activity, used for resources, the "Login" preferences, toasts and starting other
     * screens.
     */
    private Activity activity;
    /**
     * Keeps references to the host activity and the label array; the array is read on each bind
     * and each tap.
     */
    public WalletkeyboardAdapter(Activity activity,String[] key) {
        this.activity =activity;
        this.key = key;

    }

    @NonNull
    @Override
    public viewholder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Inflates wallet_keyboard_raw with attachToRoot false, since RecyclerView attaches the
        // row itself.
        View view = inflater.inflate(R.layout.wallet_keyboard_raw,viewGroup,false);
        return  new viewholder(view);
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void onBindViewHolder(@NonNull viewholder holder, final int position) {

        // Each bind sets the label for this position.
        holder.TVKey.setText(key[position]);

        // Positions 9 and 11, which the click handler treats as non-digit keys, get toolbarColor
        // text.
        if (position == 9 || position == 11 ){
            holder.TVKey.setTextColor(activity.getResources().getColor(R.color.toolbarColor));
        }

        // The saved pin is read once per bind with "null" as the default, so the string "null"
        // means no pin is stored. The listener below captures this value, so a pin saved after
        // binding is only seen once the cell is bound again.
        final SharedPreferences sharedPreferences = activity.getSharedPreferences("Login", Context.MODE_PRIVATE);
        final String pass = sharedPreferences.getString("Psw","null");

        // With a pin stored, every bind rewrites the prompt on the password screen. The
        // change-password flag is checked last, so its "Enter old Pin" overrides the other
        // choices; for example, with both the forget flag and the change flag set, the prompt ends
        // as "Enter old Pin".
        if (!pass.equals("null")) {
            if (Constant.isForgetScreen) {
                WalletPasswordScreen.TVPassword.setText("Enter New Pin");
            } else {
                // An open settings screen means the stored pin is being verified before a change.
                if (WalletSettingScreen.settingScreen != null) {
                    WalletPasswordScreen.TVPassword.setText("Enter old Pin");
                } else {
                    WalletPasswordScreen.TVPassword.setText("Enter Pin");
                }
            }

            if (Constant.isChangePassword) {

                WalletPasswordScreen.TVPassword.setText("Enter old Pin");

            }
        }


        // The listener captures position and pass from this bind, so each cell reacts with the
        // label and stored pin it was bound with.
        holder.TVKey.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                // Mode selection. Without the change flag, a stored pin with no forget flag means
                // unlock; otherwise isFirstScreen means the first entry of a new pin and
                // isSecondScreen its confirmation. With the change flag set, the last branch
                // checks the old pin.
                if (!Constant.isChangePassword ){
                    if (!pass.equals("null") && !Constant.isForgetScreen) {

                        // Unlock with the saved pin
                        if (position == 11) {
                            // Delete key: on an empty pin only a toast is shown; otherwise the box
                            // holding the last digit is cleared and restyled before that digit is
                            // removed.
                            if (WalletPasswordScreen.ETPassword.getText().toString().equals("")) {
                                Toast.makeText(activity, "Empty", Toast.LENGTH_LONG).show();
                            } else {
                                // rounded_passwor_box marks the slot that takes the next digit.
                                // For example, with 3 digits, box 3 is cleared and gets that style
                                // while box 4 returns to the plain style, and then the pin drops
                                // to 2 characters.
                                if (WalletPasswordScreen.ETPassword.length() == 1) {
                                    WalletPasswordScreen.ETPassword1.setText("");
                                    WalletPasswordScreen.ETPassword1.setBackground(activity.getResources().getDrawable(R.drawable.rounded_passwor_box));
                                    WalletPasswordScreen.ETPassword2.setBackground(activity.getResources().getDrawable(R.drawable.rounded_password_withoutcorner));
                                } else if (WalletPasswordScreen.ETPassword.length() == 2) {
                                    WalletPasswordScreen.ETPassword2.setText("");
                                    WalletPasswordScreen.ETPassword2.setBackground(activity.getResources().getDrawable(R.drawable.rounded_passwor_box));
                                    WalletPasswordScreen.ETPassword3.setBackground(activity.getResources().getDrawable(R.drawable.rounded_password_withoutcorner));
                                } else if (WalletPasswordScreen.ETPassword.length() == 3) {
                                    WalletPasswordScreen.ETPassword3.setText("");
                                    WalletPasswordScreen.ETPassword3.setBackground(activity.getResources().getDrawable(R.drawable.rounded_passwor_box));
                                    WalletPasswordScreen.ETPassword4.setBackground(activity.getResources().getDrawable(R.drawable.rounded_password_withoutcorner));
                                } else if (WalletPasswordScreen.ETPassword.length() == 4) {
                                    WalletPasswordScreen.ETPassword4.setText("");
                                    WalletPasswordScreen.ETPassword4.setBackground(activity.getResources().getDrawable(R.drawable.rounded_passwor_box));
                                }

                                // Editable.delete removes the last character in place and returns
                                // the same Editable, which is set back as the text.
                                WalletPasswordScreen.ETPassword.setText(WalletPasswordScreen.ETPassword.getText().delete(WalletPasswordScreen.ETPassword.length() - 1, WalletPasswordScreen.ETPassword.length()));
                            }

                        } else {
                            // Position 9 adds nothing in this mode.
                            if (position == 9) {
                            } else {
                                // Appends the tapped label as text. The length checks below then
                                // star the box for the new digit count and move the next-slot
                                // style one box right; for example, "12" plus "3" gives length 3,
                                // so box 3 shows * and box 4 gets the next-slot style.
                                WalletPasswordScreen.ETPassword.setText(WalletPasswordScreen.ETPassword.getText() + key[position]);

                                if (WalletPasswordScreen.ETPassword.getText().length() == 1) {

                                    WalletPasswordScreen.ETPassword1.setText("*");
                                    WalletPasswordScreen.ETPassword1.setBackground(activity.getResources().getDrawable(R.drawable.rounded_password_withoutcorner));
                                    WalletPasswordScreen.ETPassword2.setBackground(activity.getResources().getDrawable(R.drawable.rounded_passwor_box));
                                }

                                if (WalletPasswordScreen.ETPassword.getText().length() == 2) {

                                    WalletPasswordScreen.ETPassword2.setText("*");
                                    WalletPasswordScreen.ETPassword2.setBackground(activity.getResources().getDrawable(R.drawable.rounded_password_withoutcorner));
                                    WalletPasswordScreen.ETPassword3.setBackground(activity.getResources().getDrawable(R.drawable.rounded_passwor_box));
                                }

                                if (WalletPasswordScreen.ETPassword.getText().length() == 3) {

                                    WalletPasswordScreen.ETPassword3.setText("*");
                                    WalletPasswordScreen.ETPassword3.setBackground(activity.getResources().getDrawable(R.drawable.rounded_password_withoutcorner));
                                    WalletPasswordScreen.ETPassword4.setBackground(activity.getResources().getDrawable(R.drawable.rounded_passwor_box));
                                }

                                if (WalletPasswordScreen.ETPassword.getText().length() == 4) {

                                    WalletPasswordScreen.ETPassword4.setText("*");
                                    WalletPasswordScreen.ETPassword4.setBackground(activity.getResources().getDrawable(R.drawable.rounded_password_withoutcorner));

                                    // At four digits the entry is compared with the pin read at
                                    // bind time.
                                    if (pass.equals(WalletPasswordScreen.ETPassword.getText().toString())) {

                                        // When the settings screen is open, a correct pin leads on
                                        // to choosing a new one instead of opening the wallet.
                                        if (WalletSettingScreen.settingScreen != null) {

                                            SharedPreferences sharedPreferences = activity.getSharedPreferences("Login", Context.MODE_PRIVATE);
                                            String psw = sharedPreferences.getString("Psw", "null");

                                            // Compared again with a fresh read of the stored pin
                                            // before switching mode.
                                            if (WalletPasswordScreen.ETPassword.getText().toString().equals(psw)) {

                                                // Switches to new-pin entry. isFirstScreen is set,
                                                // and isForgetScreen too, so the next taps skip the
                                                // unlock branch and reach the isFirstScreen branch.
                                                // The four boxes are cleared and box 1 gets the
                                                // next-slot style.
                                                Constant.isFirstScreen = true;
                                                WalletPasswordScreen.TVPassword.setText("Enter New Pin");
                                                Constant.isChangePassword = false;
                                                WalletPasswordScreen.ETPassword.setText("");
                                                Constant.isForgetScreen = true;
                                                WalletPasswordScreen.ETPassword1.setText("");
                                                WalletPasswordScreen.ETPassword2.setText("");
                                                WalletPasswordScreen.ETPassword3.setText("");
                                                WalletPasswordScreen.ETPassword4.setText("");
                                                WalletPasswordScreen.ETPassword1.setBackground(activity.getResources().getDrawable(R.drawable.rounded_passwor_box));

                                            } else {

                                                // A mismatch keeps the current mode and clears the
                                                // entry and boxes for another try.
                                                Toast.makeText(activity, "Enter Right Pin", Toast.LENGTH_LONG).show();
                                                WalletPasswordScreen.ETPassword.setText("");
                                                WalletPasswordScreen.ETPassword4.setText("*");
                                                WalletPasswordScreen.ETPassword4.setBackground(activity.getResources().getDrawable(R.drawable.rounded_password_withoutcorner));
                                                WalletPasswordScreen.ETPassword1.setText("");
                                                WalletPasswordScreen.ETPassword2.setText("");
                                                WalletPasswordScreen.ETPassword3.setText("");
                                                WalletPasswordScreen.ETPassword4.setText("");
                                                WalletPasswordScreen.ETPassword1.setBackground(activity.getResources().getDrawable(R.drawable.rounded_passwor_box));
                                            }

                                        } else {

                                            // Normal unlock: clears both entry-stage flags and
                                            // opens the main wallet screen.
                                            Constant.isSecondScreen = false;
                                            Constant.isFirstScreen = false;
                                            Intent intent = new Intent(activity, WalletMainActivity.class);
                                            activity.startActivity(intent);
                                        }

                                    } else {

                                        // A wrong unlock pin shows the forget link when count is
                                        // 2, sets an error prompt, and empties the entry and boxes
                                        // so the user can retype from box 1.
                                        if (count == 2) {
                                            WalletPasswordScreen.TVForget.setVisibility(View.VISIBLE);
                                        }
                                        WalletPasswordScreen.TVPassword.setText("Please Enter Correct Pin");
                                        WalletPasswordScreen.ETPassword.setText("");
                                        WalletPasswordScreen.ETPassword1.setText("");
                                        WalletPasswordScreen.ETPassword2.setText("");
                                        WalletPasswordScreen.ETPassword3.setText("");
                                        WalletPasswordScreen.ETPassword4.setText("");
                                        WalletPasswordScreen.ETPassword1.setBackground(activity.getResources().getDrawable(R.drawable.rounded_passwor_box));
                                    }
                                }
                            }
                        }

                    } else if (Constant.isFirstScreen) {

                            // New-pin entry. This delete path clears the box for the last digit
                            // first and then, if the pin is not empty, removes that digit; on an
                            // empty pin the length matches no case, so only the toast shows.
                            if (position == 11) {
                                if (WalletPasswordScreen.ETPassword.length() == 1) {
                                    WalletPasswordScreen.ETPassword1.setText("");
                                    WalletPasswordScreen.ETPassword1.setBackground(activity.getResources().getDrawable(R.drawable.rounded_passwor_box));
                                    WalletPasswordScreen.ETPassword2.setBackground(activity.getResources().getDrawable(R.drawable.rounded_password_withoutcorner));
                                } else if (WalletPasswordScreen.ETPassword.length() == 2) {
                                    WalletPasswordScreen.ETPassword2.setText("");
                                    WalletPasswordScreen.ETPassword2.setBackground(activity.getResources().getDrawable(R.drawable.rounded_passwor_box));
                                    WalletPasswordScreen.ETPassword3.setBackground(activity.getResources().getDrawable(R.drawable.rounded_password_withoutcorner));
                                } else if (WalletPasswordScreen.ETPassword.length() == 3) {
                                    WalletPasswordScreen.ETPassword3.setText("");
                                    WalletPasswordScreen.ETPassword3.setBackground(activity.getResources().getDrawable(R.drawable.rounded_passwor_box));
                                    WalletPasswordScreen.ETPassword4.setBackground(activity.getResources().getDrawable(R.drawable.rounded_password_withoutcorner));
                                } else if (WalletPasswordScreen.ETPassword.length() == 4) {
                                    WalletPasswordScreen.ETPassword4.setText("");
                                    WalletPasswordScreen.ETPassword4.setBackground(activity.getResources().getDrawable(R.drawable.rounded_passwor_box));
                                }

                                if (WalletPasswordScreen.ETPassword.getText().toString().equals("")) {
                                    Toast.makeText(activity, "Empty", Toast.LENGTH_LONG).show();
                                } else {
                                    WalletPasswordScreen.ETPassword.setText(WalletPasswordScreen.ETPassword.getText().delete(WalletPasswordScreen.ETPassword.length() - 1, WalletPasswordScreen.ETPassword.length()));
                                }

                            } else {
                                // Position 9 adds nothing in this stage either.
                                if (position == 9) {
                                } else {
                                    // Digits are appended and starred the same way as in unlock
                                    // mode.
                                    WalletPasswordScreen.ETPassword.setText(WalletPasswordScreen.ETPassword.getText() + key[position]);

                                    if (WalletPasswordScreen.ETPassword.getText().length() == 1) {

                                        WalletPasswordScreen.ETPassword1.setText("*");
                                        WalletPasswordScreen.ETPassword1.setBackground(activity.getResources().getDrawable(R.drawable.rounded_password_withoutcorner));
                                        WalletPasswordScreen.ETPassword2.setBackground(activity.getResources().getDrawable(R.drawable.rounded_passwor_box));
                                    }

                                    if (WalletPasswordScreen.ETPassword.getText().length() == 2) {

                                        WalletPasswordScreen.ETPassword2.setText("*");
                                        WalletPasswordScreen.ETPassword2.setBackground(activity.getResources().getDrawable(R.drawable.rounded_password_withoutcorner));
                                        WalletPasswordScreen.ETPassword3.setBackground(activity.getResources().getDrawable(R.drawable.rounded_passwor_box));
                                    }

                                    if (WalletPasswordScreen.ETPassword.getText().length() == 3) {

                                        WalletPasswordScreen.ETPassword3.setText("*");
                                        WalletPasswordScreen.ETPassword3.setBackground(activity.getResources().getDrawable(R.drawable.rounded_password_withoutcorner));
                                        WalletPasswordScreen.ETPassword4.setBackground(activity.getResources().getDrawable(R.drawable.rounded_passwor_box));
                                    }
                                    if (WalletPasswordScreen.ETPassword.getText().length() == 4) {

                                        WalletPasswordScreen.ETPassword4.setText("*");
                                        WalletPasswordScreen.ETPassword4.setBackground(activity.getResources().getDrawable(R.drawable.rounded_password_withoutcorner));
                                        // Four digits complete the first entry: the prompt asks
                                        // for confirmation, the stage flags move to
                                        // isSecondScreen, and the entry is kept in
                                        // Constant.firstPassword before the boxes are reset for
                                        // the second entry.
                                        WalletPasswordScreen.TVPassword.setText("Confirm New Pin");
                                        Constant.isSecondScreen = true;
                                        Constant.isFirstScreen = false;
                                        // firstPassword has to be read here, before the next line
                                        // empties the field.
                                        Constant.firstPassword = WalletPasswordScreen.ETPassword.getText().toString();
                                        WalletPasswordScreen.ETPassword.setText("");

                                        WalletPasswordScreen.ETPassword1.setText("");
                                        WalletPasswordScreen.ETPassword2.setText("");
                                        WalletPasswordScreen.ETPassword3.setText("");
                                        WalletPasswordScreen.ETPassword4.setText("");
                                        WalletPasswordScreen.ETPassword1.setBackground(activity.getResources().getDrawable(R.drawable.rounded_passwor_box));

                                    }
                                }
                            }
                        } else if (Constant.isSecondScreen) {

                            // Confirmation stage: delete works the same way as in the new-pin
                            // stage.
                            if (position == 11) {
                                if (WalletPasswordScreen.ETPassword.length() == 1) {
                                    WalletPasswordScreen.ETPassword1.setText("");
                                    WalletPasswordScreen.ETPassword1.setBackground(activity.getResources().getDrawable(R.drawable.rounded_passwor_box));
                                    WalletPasswordScreen.ETPassword2.setBackground(activity.getResources().getDrawable(R.drawable.rounded_password_withoutcorner));
                                } else if (WalletPasswordScreen.ETPassword.length() == 2) {
                                    WalletPasswordScreen.ETPassword2.setText("");
                                    WalletPasswordScreen.ETPassword2.setBackground(activity.getResources().getDrawable(R.drawable.rounded_passwor_box));
                                    WalletPasswordScreen.ETPassword3.setBackground(activity.getResources().getDrawable(R.drawable.rounded_password_withoutcorner));
                                } else if (WalletPasswordScreen.ETPassword.length() == 3) {
                                    WalletPasswordScreen.ETPassword3.setText("");
                                    WalletPasswordScreen.ETPassword3.setBackground(activity.getResources().getDrawable(R.drawable.rounded_passwor_box));
                                    WalletPasswordScreen.ETPassword4.setBackground(activity.getResources().getDrawable(R.drawable.rounded_password_withoutcorner));
                                } else if (WalletPasswordScreen.ETPassword.length() == 4) {
                                    WalletPasswordScreen.ETPassword4.setText("");
                                    WalletPasswordScreen.ETPassword4.setBackground(activity.getResources().getDrawable(R.drawable.rounded_passwor_box));
                                }

                                if (WalletPasswordScreen.ETPassword.getText().toString().equals("")) {
                                    Toast.makeText(activity, "Empty", Toast.LENGTH_LONG).show();
                                } else {
                                    WalletPasswordScreen.ETPassword.setText(WalletPasswordScreen.ETPassword.getText().delete(WalletPasswordScreen.ETPassword.length() - 1, WalletPasswordScreen.ETPassword.length()));
                                }

                            } else {
                                // Position 9 is ignored here as well.
                                if (position == 9) {
                                } else {
                                    WalletPasswordScreen.ETPassword.setText(WalletPasswordScreen.ETPassword.getText() + key[position]);

                                    if (WalletPasswordScreen.ETPassword.getText().length() == 1) {

                                        WalletPasswordScreen.ETPassword1.setText("*");
                                        WalletPasswordScreen.ETPassword1.setBackground(activity.getResources().getDrawable(R.drawable.rounded_password_withoutcorner));
                                        WalletPasswordScreen.ETPassword2.setBackground(activity.getResources().getDrawable(R.drawable.rounded_passwor_box));
                                    }

                                    if (WalletPasswordScreen.ETPassword.getText().length() == 2) {

                                        WalletPasswordScreen.ETPassword2.setText("*");
                                        WalletPasswordScreen.ETPassword2.setBackground(activity.getResources().getDrawable(R.drawable.rounded_password_withoutcorner));
                                        WalletPasswordScreen.ETPassword3.setBackground(activity.getResources().getDrawable(R.drawable.rounded_passwor_box));
                                    }

                                    if (WalletPasswordScreen.ETPassword.getText().length() == 3) {

                                        WalletPasswordScreen.ETPassword3.setText("*");
                                        WalletPasswordScreen.ETPassword3.setBackground(activity.getResources().getDrawable(R.drawable.rounded_password_withoutcorner));
                                        WalletPasswordScreen.ETPassword4.setBackground(activity.getResources().getDrawable(R.drawable.rounded_passwor_box));
                                    }
                                    if (WalletPasswordScreen.ETPassword.getText().length() == 4) {

                                        // The prompt is set to "Pin Matched" before the
                                        // comparison; on a mismatch it is overwritten below.
                                        WalletPasswordScreen.TVPassword.setText("Pin Matched");


                                        // The confirmation is compared with the pin kept from the
                                        // first entry.
                                        if (Constant.firstPassword.equals(WalletPasswordScreen.ETPassword.getText().toString())) {

                                            // A match ends the new-pin flow by clearing all three
                                            // stage flags.
                                            Constant.isSecondScreen = false;
                                            Constant.isFirstScreen = false;
                                            Constant.isForgetScreen = false;
                                            Intent intent;

                                            if (Constant.isForgetScreen) {

                                                intent = new Intent(activity, WalletsecurityQuestion.class);
                                                Constant.isChangeQuestion = true;
                                                activity.startActivity(intent);

                                            } else {

                                                // A stored pin at bind time means a pin already
                                                // existed, so this is a change, and the new pin
                                                // replaces the "Psw" entry.
                                                if (!pass.equals("null")) {
                                                    SharedPreferences.Editor editor = activity.getSharedPreferences("Login", Context.MODE_PRIVATE).edit();

                                                    editor.putString("Psw", Constant.firstPassword);
                                                    // commit writes synchronously, so the new pin is
                                                    // stored before the main screen starts.
                                                    editor.commit();

                                                    WalletSettingScreen.fromSetting = false;
                                                    intent = new Intent(activity, WalletMainActivity.class);

                                                    // When both the settings screen and a main screen
                                                    // are open, they are finished first, so the new main
                                                    // screen is the one left after the change; if either
                                                    // reference is null, neither screen is finished.
                                                    if (WalletMainActivity.mainActivity != null && WalletSettingScreen.settingScreen != null) {
                                                        WalletSettingScreen.settingScreen.finish();
                                                        WalletMainActivity.mainActivity.finish();
                                                    }
                                                    activity.startActivity(intent);

                                                } else {
                                                    // With no pin stored yet, this is first-time setup.
                                                    // The pin is not written here; the security question
                                                    // screen opens with isChangeQuestion set.
                                                    intent = new Intent(activity, WalletsecurityQuestion.class);
                                                    Constant.isChangeQuestion = true;
                                                    activity.startActivity(intent);
                                                }
                                            }


                                            WalletPasswordScreen.ETPassword4.setText("*");
                                            WalletPasswordScreen.ETPassword4.setBackground(activity.getResources().getDrawable(R.drawable.rounded_password_withoutcorner));

                                            // Clears the entry and boxes after the screen change
                                            // so the keypad starts empty if it is shown again.
                                            WalletPasswordScreen.ETPassword.setText("");
                                            WalletPasswordScreen.ETPassword1.setText("");
                                            WalletPasswordScreen.ETPassword2.setText("");
                                            WalletPasswordScreen.ETPassword3.setText("");
                                            WalletPasswordScreen.ETPassword4.setText("");
                                            WalletPasswordScreen.ETPassword1.setBackground(activity.getResources().getDrawable(R.drawable.rounded_passwor_box));

                                        } else {

                                            // A mismatched confirmation stays in this stage with
                                            // an error prompt. firstPassword is kept, so only the
                                            // confirmation has to be retyped.
                                            WalletPasswordScreen.TVPassword.setText("Password not Match");
                                            WalletPasswordScreen.ETPassword.setText("");
                                            WalletPasswordScreen.ETPassword4.setText("*");
                                            WalletPasswordScreen.ETPassword4.setBackground(activity.getResources().getDrawable(R.drawable.rounded_password_withoutcorner));
                                            WalletPasswordScreen.ETPassword1.setText("");
                                            WalletPasswordScreen.ETPassword2.setText("");
                                            WalletPasswordScreen.ETPassword3.setText("");
                                            WalletPasswordScreen.ETPassword4.setText("");
                                            WalletPasswordScreen.ETPassword1.setBackground(activity.getResources().getDrawable(R.drawable.rounded_passwor_box));

                                        }
                                    }
                                }
                            }
                        }
                }

                else {
                    // Changing the pin: the old pin is checked first
                    if (position == 11) {
                        // Old-pin check for a change: delete clears the last box, then removes a
                        // digit unless the pin is empty.
                        if (WalletPasswordScreen.ETPassword.length() == 1) {

                            WalletPasswordScreen.ETPassword1.setText("");
                            WalletPasswordScreen.ETPassword1.setBackground(activity.getResources().getDrawable(R.drawable.rounded_passwor_box));
                            WalletPasswordScreen.ETPassword2.setBackground(activity.getResources().getDrawable(R.drawable.rounded_password_withoutcorner));
                        } else if (WalletPasswordScreen.ETPassword.length() == 2) {

                            WalletPasswordScreen.ETPassword2.setText("");
                            WalletPasswordScreen.ETPassword2.setBackground(activity.getResources().getDrawable(R.drawable.rounded_passwor_box));
                            WalletPasswordScreen.ETPassword3.setBackground(activity.getResources().getDrawable(R.drawable.rounded_password_withoutcorner));
                        } else if (WalletPasswordScreen.ETPassword.length() == 3) {

                            WalletPasswordScreen.ETPassword3.setText("");
                            WalletPasswordScreen.ETPassword3.setBackground(activity.getResources().getDrawable(R.drawable.rounded_passwor_box));
                            WalletPasswordScreen.ETPassword4.setBackground(activity.getResources().getDrawable(R.drawable.rounded_password_withoutcorner));
                        } else if (WalletPasswordScreen.ETPassword.length() == 4) {

                            WalletPasswordScreen.ETPassword4.setText("");
                            WalletPasswordScreen.ETPassword4.setBackground(activity.getResources().getDrawable(R.drawable.rounded_passwor_box));
                        }

                        if (WalletPasswordScreen.ETPassword.getText().toString().equals("")) {
                            Toast.makeText(activity, "Empty", Toast.LENGTH_LONG).show();
                        } else {
                            WalletPasswordScreen.ETPassword.setText(WalletPasswordScreen.ETPassword.getText().delete(WalletPasswordScreen.ETPassword.length() - 1, WalletPasswordScreen.ETPassword.length()));
                        }
                    }
                    else {
                        // In this mode position 9 shows a toast and adds nothing.
                        if (position == 9) {

                            Toast.makeText(activity, "Wrong Password", Toast.LENGTH_LONG).show();

                        } else {
                            // Digits are appended and starred as in the other modes.
                            WalletPasswordScreen.ETPassword.setText(WalletPasswordScreen.ETPassword.getText() + key[position]);

                            if (WalletPasswordScreen.ETPassword.getText().length() == 1) {

                                WalletPasswordScreen.ETPassword1.setText("*");
                                WalletPasswordScreen.ETPassword1.setBackground(activity.getResources().getDrawable(R.drawable.rounded_password_withoutcorner));
                                WalletPasswordScreen.ETPassword2.setBackground(activity.getResources().getDrawable(R.drawable.rounded_passwor_box));
                            }

                            if (WalletPasswordScreen.ETPassword.getText().length() == 2) {

                                WalletPasswordScreen.ETPassword2.setText("*");
                                WalletPasswordScreen.ETPassword2.setBackground(activity.getResources().getDrawable(R.drawable.rounded_password_withoutcorner));
                                WalletPasswordScreen.ETPassword3.setBackground(activity.getResources().getDrawable(R.drawable.rounded_passwor_box));
                            }

                            if (WalletPasswordScreen.ETPassword.getText().length() == 3) {

                                WalletPasswordScreen.ETPassword3.setText("*");
                                WalletPasswordScreen.ETPassword3.setBackground(activity.getResources().getDrawable(R.drawable.rounded_password_withoutcorner));
                                WalletPasswordScreen.ETPassword4.setBackground(activity.getResources().getDrawable(R.drawable.rounded_passwor_box));
                            }

                            if (WalletPasswordScreen.ETPassword.getText().length() == 4) {

                                WalletPasswordScreen.ETPassword4.setText("*");
                                WalletPasswordScreen.ETPassword4.setBackground(activity.getResources().getDrawable(R.drawable.rounded_password_withoutcorner));


                                // At four digits the stored pin is read fresh, not taken from the
                                // bind-time value.
                                SharedPreferences sharedPreferences = activity.getSharedPreferences("Login", Context.MODE_PRIVATE);
                                String psw = sharedPreferences.getString("Psw", "null");

                                if (WalletPasswordScreen.ETPassword.getText().toString().equals(psw)) {

                                    // A correct old pin switches to new-pin entry.
                                    // isChangePassword is cleared so the next taps use the first
                                    // branch, and isForgetScreen with isFirstScreen sends them
                                    // past the unlock branch into the new-pin stage.
                                    Constant.isFirstScreen = true;
                                    WalletPasswordScreen.TVPassword.setText("Enter New Pin");
                                    Constant.isChangePassword = false;
                                    WalletPasswordScreen.ETPassword.setText("");
                                    Constant.isForgetScreen = true;
                                    WalletPasswordScreen.ETPassword1.setText("");
                                    WalletPasswordScreen.ETPassword2.setText("");
                                    WalletPasswordScreen.ETPassword3.setText("");
                                    WalletPasswordScreen.ETPassword4.setText("");
                                    WalletPasswordScreen.ETPassword1.setBackground(activity.getResources().getDrawable(R.drawable.rounded_passwor_box));

                                } else {

                                    // A wrong old pin keeps the change mode and clears the entry
                                    // and boxes for another attempt.
                                    Toast.makeText(activity, "Enter Right Pin", Toast.LENGTH_LONG).show();
                                    WalletPasswordScreen.ETPassword.setText("");
                                    WalletPasswordScreen.ETPassword4.setText("*");
                                    WalletPasswordScreen.ETPassword4.setBackground(activity.getResources().getDrawable(R.drawable.rounded_password_withoutcorner));
                                    WalletPasswordScreen.ETPassword1.setText("");
                                    WalletPasswordScreen.ETPassword2.setText("");
                                    WalletPasswordScreen.ETPassword3.setText("");
                                    WalletPasswordScreen.ETPassword4.setText("");
                                    WalletPasswordScreen.ETPassword1.setBackground(activity.getResources().getDrawable(R.drawable.rounded_passwor_box));
                                }
                            }
                        }
                    }
                }
                }
            });
        }

    @Override
    public int getItemCount() {
        // One cell per label, so the array length sets the keypad size; an array of fewer than 12
        // labels has no delete key at position 11.
        return key.length;
    }

    /**
     * Holds the single TextView of a keypad row; the adapter sets its label, color and click
     * listener on each bind.
     */
    public class viewholder extends RecyclerView.ViewHolder{


        TextView TVKey;

        public viewholder(@NonNull View itemView) {
            super(itemView);

            // Looked up once per inflated row, so later binds reuse the same view.
            TVKey = itemView.findViewById(R.id.TVkey);
        }
    }
}
