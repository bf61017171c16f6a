package com.zenlano.pc.business.presenters.demographics;

import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.presenters.PCBasePresenter;

/** The facilities search; the search is not part of this project. */
public class FacilitiesSearchPresenter extends PCBasePresenter {
    public FacilitiesSearchPresenter(final PCState state, final boolean browseMode) {
        super(state);
    }
}
