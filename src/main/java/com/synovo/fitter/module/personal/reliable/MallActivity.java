/*
 * Shows the mall shopping page. It only sets the layout and the title text, and every MainView
 * callback is left empty, so no request result changes what the screen shows.
 */
package com.synovo.fitter.module.personal.reliable;

import android.os.Bundle;

import com.synovo.fitter.R;
import com.synovo.fitter.module.AbstractMvpAppCompatActivity;
import com.synovo.fitter.module.main.MainView;
import com.synovo.fitter.module.personal.PersonalPresenter;
import com.synovo.publicmodel.utils.findview.ViewFind;

//商城选购
public class MallActivity extends AbstractMvpAppCompatActivity<MainView, PersonalPresenter> implements MainView {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mall);
        ViewFind.bind(this);
        mTvTitle.setText("商城选购");
    }

    @Override
    public void requestLoading() {

    }

    @Override
    public void resultSuccess(Object data, int type) {

    }

    @Override
    public void resultFailure(final String info, final String errorCode, int type) {

    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow closes the screen the same way as the back key.
        onBackPressed();
        return super.onSupportNavigateUp();
    }
}
