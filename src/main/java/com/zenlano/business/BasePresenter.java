package com.zenlano.business;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;

/**
 * The base of every presenter. As a LifecycleOwner it stays active for as long as it lives, so
 * what it observes still arrives after its view has gone.
 */
public class BasePresenter implements IBasePresenter, LifecycleOwner {
    protected IBaseView _view;
    private LifecycleRegistry _lifecycle;

    public IBaseView getView() {
        return _view;
    }

    @Override
    public void setView(IBaseView view) {
        _view = view;
    }

    @Override
    public void onMenuSetup() {
        setupOptionsMenu();
    }

    /** Adds this presenter's items to its view's options menu; none here. */
    protected void setupOptionsMenu() {
    }

    @Override
    public void onResumed() {
    }

    @Override
    public void onBackRequested() {
        _view.close();
    }

    @Override
    public boolean onOptionsItemSelected(int itemID) {
        return false;
    }

    /** First asked for on the UI thread, where LiveData observes. */
    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        if (_lifecycle == null) {
            _lifecycle = new LifecycleRegistry(this);
            _lifecycle.setCurrentState(Lifecycle.State.RESUMED);
        }
        return _lifecycle;
    }
}
