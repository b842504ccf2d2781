/*
 * Screen that requests storage and phone permissions and logs an AES round trip through AesUtils.
 * A button opens a photo picker, and the first chosen path is uploaded through MainPresenter.
 * Results come back through resultSuccess and resultFailure keyed by request code; each shows a
 * toast and hides the loading dialog.
 */
package com.synovo.fitter.module.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.synovo.fitter.R;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.publicmodel.basemvp.factory.CreatePresenter;
import com.synovo.publicmodel.bean.CodeMsgModel;
import com.synovo.publicmodel.bean.FileModel;
import com.synovo.publicmodel.utils.AesUtils;
import com.synovo.publicmodel.utils.LoggerUtils;
import com.synovo.publicmodel.utils.ToastUtils;

import java.util.ArrayList;

import me.iwf.photopicker.PhotoPicker;

@CreatePresenter(MainPresenter.class)
public class MainActivity extends AbstractMvpAppCompatActivity<MainView, MainPresenter> implements MainView {
    private static final String TAG = "MainActivity";

    private static final int REQUEST_CODE_PERMISSIONS = 101;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        //动态权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Requested only on API 23 and later, where runtime permissions apply.
            String[] permissions = new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,//写入权限
                    Manifest.permission.CALL_PHONE,//调用电话
            };

            for (int i = 0; i < permissions.length; i++) {
                if (this.checkSelfPermission(permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                    // The whole array is requested at the first missing permission, and the return
                    // skips the AES lines below on that launch.
                    requestPermissions(permissions, REQUEST_CODE_PERMISSIONS);
                    return;
                }
            }
        }

        // Encrypts the content, then decrypts the result with the same key and iv, logging both so
        // the round trip can be compared.
        String content = "abk";
        String key="1234567890123456";
        String iv="1111222233334444";
        String result = AesUtils.encrypt(content,key,iv);
        String utfString = AesUtils.decrypt(result,key,iv);
        Log.d(TAG, "加密后:" + result);
        Log.d(TAG, "解密后:" + utfString);
    }

    /**
     * Public with a single View parameter, the form a layout onClick attribute calls. It opens the
     * picker for up to 9 photos, with the camera shown, no GIFs and no preview.
     */
    public void request(View view){
        PhotoPicker.builder()
                .setPhotoCount(9)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(false)
                .start(this, PhotoPicker.REQUEST_CODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return to the picker's own request code is handled.
        if (resultCode == RESULT_OK && requestCode == PhotoPicker.REQUEST_CODE) {
            if (data != null) {
                ArrayList<String> photos =
                        data.getStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS);
                // Assumes at least one path came back. Only the first selected photo is logged and
                // uploaded, even when more were picked.
                LoggerUtils.d(TAG,photos.get(0));
                getMvpPresenter().uploadFile(photos.get(0), "ftn5CzGkzZ+wjsKyrSuIT7B/+z8wQaMpYuYoNRgJMzZrSwAaWOSG4TNw562JPK2T");
            }
        }
    }


    @Override
    public void requestLoading() {
        showLoadingDialog("加载中...");
    }

    @Override
    public void resultSuccess(Object data, int reqCode) {
        // Codes 5, 1 and 3 only toast the model's text and any other code is ignored; the dialog
        // is hidden after the switch in every case.
        switch (reqCode) {
            case 5://上传文件
                FileModel fileModel = (FileModel) data;
                ToastUtils.toast(mContext, fileModel.toString());
                break;
            case 1:
                CodeMsgModel msgModel = (CodeMsgModel) data;
                ToastUtils.toast(mContext, msgModel.toString());
                break;
            case 3:
                CodeMsgModel reqModel = (CodeMsgModel) data;
                ToastUtils.toast(mContext, reqModel.toString());
                break;
            default:
                break;

        }
        hideLoadingDialog();

    }

    @Override
    public void resultFailure(String errorMsg, String errorType, int reqCode) {
        ToastUtils.toast(mContext, errorMsg);
        hideLoadingDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
