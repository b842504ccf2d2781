package com.synovo.fitter.module.measure;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.GridView;

import com.synovo.fitter.R;
import com.synovo.fitter.Ui;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import cn.udesk.photoselect.entity.LocalMedia;

import org.robolectric.shadows.ShadowDialog;

/** What the measure screens' pickers hand back, fed to the screen as the picker would. */
public final class Pick {
    private Pick() {
    }

    /** Answers the screen the last one it started returns, with RESULT_OK and these extras. */
    public static void answer(Activity activity, Intent data) {
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, data);
    }

    /** Taps the add tile of the picture grid, chooses the album and picks one JPEG there. */
    public static void photo(Activity activity, int grid) throws IOException {
        ((GridView) activity.findViewById(grid)).performItemClick(null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_photo).performClick();
        File picture = new File(activity.getCacheDir(), "window.jpg");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<LocalMedia> media = new ArrayList<>();
        media.add(new LocalMedia(picture.getPath(), "image/jpeg", 0));
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("udesk_send_photo", media);
        answer(activity, new Intent().putExtra("udesk_send_bundle", bundle));
    }

    /** Types a size into the field's MeasureDataDialog. */
    public static void size(Activity activity, int field, String centimetres) {
        Ui.tap(activity.findViewById(field));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_data)).setText(centimetres);
        dialog.findViewById(R.id.tv_confirm).performClick();
    }
}
