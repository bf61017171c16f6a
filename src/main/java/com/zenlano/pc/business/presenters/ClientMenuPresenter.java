package com.zenlano.pc.business.presenters;

import com.zenlano.pc.business.HRecertDataException;
import com.zenlano.pc.business.PCState;

/** The client menu of the visit in effect; what it shows is not part of this project. */
public class ClientMenuPresenter extends PCBasePresenter {
    public ClientMenuPresenter(PCState state) throws HRecertDataException {
        super(state);
        if (!state.Visit.isValid())
            throw new HRecertDataException("Select a visit to open its client menu.");
    }
}
