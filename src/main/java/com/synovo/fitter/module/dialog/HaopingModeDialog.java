/*
 * Shows a QR code built from the caller's string, with one button that closes the dialog.
 */
package com.synovo.fitter.module.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.synovo.fitter.R;
import com.yzq.zxinglibrary.encode.CodeCreator;

public class HaopingModeDialog extends Dialog {

    private Context mContext;
    private TextView mBtn;
    private ImageView mImgCode;

    public HaopingModeDialog(Context context, String str) {
        super(context, R.style.MyDialog);
        setContentView(R.layout.dialog_haoping_mode);
        mContext = context;

        mBtn = (TextView) findViewById(R.id.btn);
        mImgCode = (ImageView) findViewById(R.id.img_qrcode);

        // Encodes str into a 300 by 300 pixel bitmap with no logo (the null argument), drawn as
        // soon as the dialog is built.
        Bitmap bitmap = CodeCreator.createQRCode(str, 300, 300, null);
        mImgCode.setImageBitmap(bitmap);

        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }


}
