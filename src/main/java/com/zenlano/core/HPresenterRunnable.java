package com.zenlano.core;

import com.zenlano.android.ui.base.BaseView;
import com.zenlano.interfaces.IBasePresenter;

/** A Runnable on the presenter that its view held when it was made. */
public abstract class HPresenterRunnable implements Runnable {
    protected final IBasePresenter _presenter;

    public HPresenterRunnable(BaseView view) {
        _presenter = view._presenter;
    }

    @Override
    public void run() {
        runThis();
    }

    public abstract void runThis();
}
