package com.zenlano.interfaces;

import android.app.Activity;
import android.view.View;

import com.zenlano.pc.constants.ViewTypes;

import java.util.Map;

/** What a presenter asks of the screen that shows it. */
public interface IBaseView {
    enum IconType { INFO, QUESTION, WARNING, ERROR }

    /** Shows the message with a button for each choice and waits: the one chosen, null when dismissed. */
    <T> T showMessageBox(String message, T[] choices, IconType icon);

    void showMessageBox(String message, IconType icon);

    void showMessageBox(String message);

    void showNotification(String message);

    void startWorkInProgress(String message);

    void startWorkInProgress(String title, String message);

    void finishWorkInProgress();

    void startView(ViewTypes type, IBasePresenter presenter);

    void startMVVMView(MVVMViewType type, Map<String, Object> parameters);

    void addMenuItem(int groupID, int itemID, int order, CharSequence title, int iconRes, boolean enabled);

    void setupSubMenuItem(int hostMenuItemID, int groupID, int itemID, int order, CharSequence title, boolean enabled);

    void addToToolbarEnd(View view);

    Activity getActivity();

    void goHome();

    void close();

    void finishApplication();
}
