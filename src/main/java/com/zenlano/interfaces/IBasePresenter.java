package com.zenlano.interfaces;

/** What a screen asks of its presenter; all but setView and onResumed run on the business thread. */
public interface IBasePresenter {
    void setView(IBaseView view);

    void onMenuSetup();

    void onResumed();

    void onBackRequested();

    boolean onOptionsItemSelected(int itemID);
}
