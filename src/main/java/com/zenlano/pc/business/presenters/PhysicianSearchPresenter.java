package com.zenlano.pc.business.presenters;

import com.zenlano.pc.business.PCState;

/** The physician search; the search is not part of this project. */
public class PhysicianSearchPresenter extends PCBasePresenter {
    boolean _browseMode;

    public PhysicianSearchPresenter(PCState state) {
        super(state);
    }

    /** Browse mode looks physicians up for reference only. */
    public void setBrowseMode(boolean browseMode) {
        _browseMode = browseMode;
    }
}
