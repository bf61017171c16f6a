package com.zenlano.pc.business.presenters;

import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.WoundImageHelper;

import java.util.Collections;
import java.util.List;

/** A sync of the tables given, or of changes only when none are; the sync with the server is not part of this project. */
public class SyncPresenter extends PCBasePresenter {
    final List<String> _tables;
    final WoundImageHelper _woundImageHelper;
    boolean _fullRefresh;
    boolean _scheduledSelectiveRefresh;

    public SyncPresenter(final PCState state, final List<String> tables, final WoundImageHelper woundImageHelper) {
        super(state);
        _tables = tables;
        _woundImageHelper = woundImageHelper;
    }

    public SyncPresenter(final PCState state, final WoundImageHelper woundImageHelper) {
        this(state, Collections.emptyList(), woundImageHelper);
    }

    public void setFullRefresh(final boolean fullRefresh) {
        _fullRefresh = fullRefresh;
    }

    public void setScheduledSelectiveRefresh(final boolean scheduledSelectiveRefresh) {
        _scheduledSelectiveRefresh = scheduledSelectiveRefresh;
    }
}
