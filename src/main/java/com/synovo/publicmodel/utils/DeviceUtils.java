/*
 * Reads the app's own package info, checks whether other packages are installed and opens the
 * contacts app to add a number. Both version getters share packageInfo(), which returns null when
 * the package is not found, so they fall back to 0 and an empty string.
 */
package com.synovo.publicmodel.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.ContactsContract;

/**
 * App version, installed apps and the address book.
 */
public class DeviceUtils {
    private static PackageInfo packageInfo(Context context) {
        try {
            // Flags 0 asks for the basic record only, which already holds both version fields.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? 0 : info.versionCode;
    }

    public static String getVersionName(Context context) {
        PackageInfo info = packageInfo(context);
        return info == null ? "" : info.versionName;
    }

    /**
     * True when the app with this package name is installed.
     */
    public static boolean isInstallByread(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the address book's new-contact screen with the number filled in, when there is one.
     */
    public static void addContact(Context context, String phoneNumber) {
        Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, phoneNumber);
        // NEW_TASK lets a context that is not an activity start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Without an app that handles the insert intent, startActivity would throw, so the call is
        // skipped and nothing happens.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
