package com.synovo.publicmodel.basemvp.presenter;

import android.os.Bundle;

import com.synovo.publicmodel.basemvp.view.BaseMvpView;

/**
 * Base of the presenters. The view is attached by BaseMvpProxy while its activity or fragment is
 * alive; getMvpView() returns null before it is attached and after it has been detached.
 */
public class BaseMvpPresenter<V extends BaseMvpView> {

    private V mMvpView;

    /**
     * Called once when the presenter is created; savedState is null unless the owner is being
     * recreated.
     */
    public void onCreatePersenter(Bundle savedState) {
    }

    public void onAttachMvpView(V mvpView) {
        this.mMvpView = mvpView;
    }

    public void onDetachMvpView() {
        mMvpView = null;
    }

    public void onDestroyPersenter() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public V getMvpView() {
        return mMvpView;
    }
}
