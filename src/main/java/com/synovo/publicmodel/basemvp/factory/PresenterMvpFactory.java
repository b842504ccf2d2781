/*
 * Declares one factory method that returns a presenter typed to the view V.
 */
package com.synovo.publicmodel.basemvp.factory;

import com.synovo.publicmodel.basemvp.presenter.BaseMvpPresenter;
import com.synovo.publicmodel.basemvp.view.BaseMvpView;

/**
 * Creates the presenter of a view.
 */
public interface PresenterMvpFactory<V extends BaseMvpView, P extends BaseMvpPresenter<V>> {
    P createMvpPresenter();
}
