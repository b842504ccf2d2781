package com.synovo.fitter.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.synovo.fitter.R;
import com.synovo.fitter.http.response.AppUpdateCheckResp;

/**
 * Offers the new version the update check found, with its notes. "Update" opens the download
 * address; a forced update then closes the app, any other goes on. "Later" (only for an update
 * that is not forced) goes on with the installed version.
 */
public class AppUpdateDialog {

    private final Context context;
    private final AppUpdateCheckResp update;
    private AppUpdateListener listener;

    public AppUpdateDialog(Context context, AppUpdateCheckResp update) {
        this.context = context;
        this.update = update;
    }

    public void setUpdateListener(AppUpdateListener listener) {
        this.listener = listener;
    }

    public void show() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(context.getString(R.string.update_title, update.versionName))
                .setMessage(update.detail)
                .setCancelable(false)
                .setPositiveButton(R.string.update_now, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(update.downloadUrl)));
                        report(update.forced);
                    }
                });
        if (!update.forced) {
            builder.setNegativeButton(R.string.update_later, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    report(false);
                }
            });
        }
        builder.show();
    }

    private void report(boolean quit) {
        if (listener != null) {
            listener.onUpdateDialogResult(quit);
        }
    }
}
