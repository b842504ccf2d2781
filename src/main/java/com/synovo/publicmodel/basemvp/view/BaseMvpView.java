package com.synovo.publicmodel.basemvp.view;

/**
 * Marker for the views a BaseMvpPresenter reports to.
 */
public interface BaseMvpView {
}
