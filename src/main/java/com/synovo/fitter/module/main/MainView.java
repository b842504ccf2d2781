/*
 * Callbacks a presenter uses to show loading, deliver a typed result, or report an error.
 */
package com.synovo.fitter.module.main;

import com.synovo.publicmodel.basemvp.view.BaseMvpView;

public interface MainView<T> extends BaseMvpView {
    void requestLoading();

    void resultSuccess(T dataModel, int code);

    void resultFailure(String err, String ccode, int code);
}
