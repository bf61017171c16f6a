package com.zenlano.pc.business.presenters;

import com.zenlano.pc.business.PCState;
import com.zenlano.pc.business.WoundImageHelper;

import java.util.Collections;
import java.util.List;

/** A sync of the tables given, or of changes when none are; the sync itself is not part of this project. */
public class SyncPresenter extends PCBasePresenter {
    final List<String> _tables;
    final WoundImageHelper _woundImageHelper;
    boolean _fullRefresh;
    boolean _scheduledSelectiveRefresh;

    public SyncPresenter(PCState state, List<String> tables, WoundImageHelper woundImageHelper) {
        super(state);
        _tables = tables;
        _woundImageHelper = woundImageHelper;
    }

    public SyncPresenter(PCState state, WoundImageHelper woundImageHelper) {
        this(state, Collections.emptyList(), woundImageHelper);
    }

    public void setFullRefresh(boolean fullRefresh) {
        _fullRefresh = fullRefresh;
    }

    public void setScheduledSelectiveRefresh(boolean scheduledSelectiveRefresh) {
        _scheduledSelectiveRefresh = scheduledSelectiveRefresh;
    }
}
