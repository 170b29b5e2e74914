package com.hello.walletcard.Constants;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Static state shared by the screens: the category and card being worked on, the PIN flow flags
 * and the permission checks. Request codes match the screens' onRequestPermissionsResult: write
 * storage 2, read storage 3, camera 4.
 */
public class Constant {
    public static String cardName;
    public static String subCardName;
    /**
     * The first PIN entry, compared with the confirmation.
     */
    public static String firstPassword;

    public static boolean isNull;
    public static boolean isUpdate;
    /**
     * True until a PIN is stored: the keyboard handles keys for a new PIN only in this state.
     */
    public static boolean isFirstScreen = true;
    public static boolean isSecondScreen;
    public static boolean isForgetScreen;
    public static boolean isChangePassword;
    public static boolean isChangeQuestion;

    public static String moreAppUrl = "https://play.google.com/store/apps";

    public static boolean isReadStoragePermissionGranted(Activity activity) {
        return isPermissionGranted(activity, Manifest.permission.READ_EXTERNAL_STORAGE, 3);
    }

    public static boolean isWriteStoragePermissionGranted(Activity activity) {
        return isPermissionGranted(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, 2);
    }

    public static boolean isCameraPermissionGranted(Activity activity) {
        return isPermissionGranted(activity, Manifest.permission.CAMERA, 4);
    }

    /**
     * True when the permission is held. Otherwise it is requested and the answer arrives in the
     * activity's onRequestPermissionsResult under requestCode.
     */
    private static boolean isPermissionGranted(Activity activity, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }
}
