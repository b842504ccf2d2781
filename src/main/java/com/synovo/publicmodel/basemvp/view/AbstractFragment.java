/*
 * Passes each fragment lifecycle step to a BaseMvpProxy that owns the presenter, and keeps one
 * loading dialog per fragment. onCreate hands the proxy the nested state stored under
 * PRESENTER_SAVE_KEY before any presenter exists. onResume attaches this fragment as the view,
 * creating the presenter on first use. onSaveInstanceState stores the proxy's bundle under that
 * key. onDestroy hides the dialog, then detaches and destroys the presenter. The
 * PresenterProxyInterface methods forward to the proxy unchanged.
 */
package com.synovo.publicmodel.basemvp.view;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.synovo.publicmodel.R;
import com.synovo.publicmodel.basemvp.factory.PresenterMvpFactory;
import com.synovo.publicmodel.basemvp.factory.PresenterMvpFactoryImpl;
import com.synovo.publicmodel.basemvp.presenter.BaseMvpPresenter;
import com.synovo.publicmodel.basemvp.proxy.BaseMvpProxy;
import com.synovo.publicmodel.basemvp.proxy.PresenterProxyInterface;
import com.synovo.publicmodel.utils.CustomProgressDialog;

/**
 * Base fragment that passes presenter lifecycle to a BaseMvpProxy, as
 * AbstractMvpAppCompatActivity does for activities, and owns the shared loading dialog.
 */
public class AbstractFragment<V extends BaseMvpView, P extends BaseMvpPresenter<V>> extends Fragment implements
        PresenterProxyInterface<V, P> {
    private static final String PRESENTER_SAVE_KEY = "presenter_save_key";
    /**
     * Built in a field initializer, so getClass() is the concrete subclass and the factory is made
     * from that class; the presenter itself is created later, on the first getMvpPresenter or
     * onResume.
     */
    private BaseMvpProxy<V, P> mProxy = new BaseMvpProxy<V, P>(PresenterMvpFactoryImpl.<V, P>createFactory(getClass()));
    private CustomProgressDialog mDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment has saved state. It must reach the proxy before the presenter
        // is created, because getMvpPresenter reads the restored bundle only at creation.
        if (savedInstanceState != null) {
            mProxy.onRestoreInstanceState(savedInstanceState.getBundle(PRESENTER_SAVE_KEY));
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onResume() {
        super.onResume();
        // Unchecked cast: a subclass must implement V.
        mProxy.onResume((V) this);
    }

    @Override
    public void onDestroy() {
        // The dialog is dismissed first. The proxy then detaches the view and destroys the
        // presenter, so getMvpView() returns null from this point on.
        hideLoadingDialog();
        super.onDestroy();
        mProxy.onDestroy();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The proxy returns a new bundle on every call, empty when there is no factory, so after
        // recreation onCreate finds an entry under this key. Calling it also creates the presenter
        // if it does not exist yet.
        outState.putBundle(PRESENTER_SAVE_KEY, mProxy.onSaveInstanceState());
    }

    /**
     * The dialog is created once and then reused, so msg only takes effect on the first call. An
     * empty or null msg falls back to R.string.loading.
     */
    public void showLoadingDialog(String msg) {
        if (mDialog == null) {
            if (TextUtils.isEmpty(msg)) {
                msg = getResources().getString(R.string.loading);
            }
            mDialog = new CustomProgressDialog(getActivity(), R.style.CustomDialog);
            mDialog.setMsg(msg);
        }
        // Repeated calls while the dialog is showing do nothing; after hideLoadingDialog the same
        // dialog is shown again.
        if (!mDialog.isShowing()) {
            mDialog.show();
        }
    }

    public void hideLoadingDialog() {
        // Does nothing when no dialog was ever created or it is already hidden, so onDestroy can
        // call it unconditionally.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    @Override
    public void setPresenterFactory(PresenterMvpFactory<V, P> presenterFactory) {
        // The proxy throws once a presenter exists, so this has to run before the first onResume
        // or getMvpPresenter.
        mProxy.setPresenterFactory(presenterFactory);
    }

    @Override
    public PresenterMvpFactory<V, P> getPresenterFactory() {
        return mProxy.getPresenterFactory();
    }

    @Override
    public P getMvpPresenter() {
        return mProxy.getMvpPresenter();
    }
}
