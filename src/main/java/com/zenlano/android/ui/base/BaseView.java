/*
 * Every screen is this one activity class. startView parks the next presenter in a static map
 * under a fresh integer key and starts a new BaseView whose intent carries that key and the view
 * type's name as its title; onCreate takes the presenter back out, binds to it and lets it build
 * the menu. Presenters call these IBaseView methods from the business thread, so each UI effect is
 * posted to the main looper through ThreadLock, and showMessageBox blocks its caller until the
 * dialog closes.
 */
package com.zenlano.android.ui.base;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toast;

import com.zenlano.core.HPresenterRunnable;
import com.zenlano.interfaces.IBasePresenter;
import com.zenlano.interfaces.IBaseView;
import com.zenlano.interfaces.MVVMViewType;
import com.zenlano.pc.constants.ViewTypes;

import java.io.Serializable;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/** A screen of the app: opened by startView, it holds the presenter handed over, titled by the view type. */
public class BaseView extends Activity implements IBaseView {
    static final String EXTRA_TITLE = "title";
    static final String EXTRA_PRESENTER = "presenter";
    /**
     * Presenters wait here between startView and the new screen's onCreate, which removes them, so
     * each entry is taken once.
     */
    private static final Map<Integer, IBasePresenter> HANDED_OVER = new ConcurrentHashMap<>();
    /**
     * Keys start at 1, so an intent without the extra reads the default 0 and finds nothing.
     */
    private static final AtomicInteger LAST_HANDED_OVER = new AtomicInteger();
    /**
     * One slot per choice, in order, so a message box takes at most three choices; a fourth would
     * index past the end.
     */
    private static final int[] BUTTONS = {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_NEUTRAL};
    /**
     * Indexed by IconType ordinal, so the order must stay INFO, QUESTION, WARNING, ERROR.
     */
    private static final int[] ICONS = {android.R.drawable.ic_dialog_info, android.R.drawable.ic_menu_help,
            android.R.drawable.ic_dialog_alert, android.R.drawable.stat_notify_error};

    public IBasePresenter _presenter;
    final BVMenuHandler _menuHandler = new BVMenuHandler(this);
    private ProgressDialog _progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final IBasePresenter handedOver = HANDED_OVER.remove(getIntent().getIntExtra(EXTRA_PRESENTER, 0));
        // Only a found presenter overwrites, so one that a subclass set before calling
        // super.onCreate, as the patient list launcher does, is kept.
        if (handedOver != null)
            _presenter = handedOver;
        if (getIntent().hasExtra(EXTRA_TITLE))
            setTitle(getIntent().getStringExtra(EXTRA_TITLE));
        // A screen opened by startMVVMView has no presenter.
        if (_presenter != null) {
            // The view is bound before menu setup because the presenter adds its items through
            // this view.
            _presenter.setView(this);
            _presenter.onMenuSetup();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (_presenter != null)
            _presenter.onResumed();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        _menuHandler.setupMenu(menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return _menuHandler.onOptionSelect(item) || super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (_presenter == null) {
            super.onBackPressed();
            return;
        }
        // Back goes to the presenter on the business thread; BasePresenter's default closes the
        // screen.
        ThreadLock.postToBusiness(new HPresenterRunnable(this) {
            @Override
            public void runThis() {
                // This is the runnable's own field, captured when it was made, which shadows the
                // activity's field.
                _presenter.onBackRequested();
            }
        });
    }

    public int getImageResourceID(int iconRes) {
        return iconRes;
    }

    @Override
    public <T> T showMessageBox(String message, T[] choices, IconType icon) {
        final AtomicReference<T> choice = new AtomicReference<>();
        final CountDownLatch answered = new CountDownLatch(1);
        // The dialog is built on the UI thread while the caller waits on the latch, so calling
        // this from the UI thread would keep the dialog from ever showing and the call from
        // returning.
        ThreadLock.postToUI(() -> {
            // Dismissal releases the latch; a button click sets the choice before the dialog
            // dismisses, while back dismisses with the choice still null.
            final AlertDialog dialog = new AlertDialog.Builder(this).setTitle(getTitle()).setMessage(message)
                    .setIcon(ICONS[icon.ordinal()]).setOnDismissListener(d -> answered.countDown()).create();
            for (int i = 0; i < choices.length; i++) {
                final T option = choices[i];
                dialog.setButton(BUTTONS[i], option.toString(), (d, which) -> choice.set(option));
            }
            dialog.show();
        });
        try {
            answered.await();
        } catch (InterruptedException e) {
            // The interrupt flag is restored and whatever was chosen so far, possibly null, is
            // returned.
            Thread.currentThread().interrupt();
        }
        return choice.get();
    }

    @Override
    public void showMessageBox(String message, IconType icon) {
        // Waits for the single OK like any message box and drops the answer.
        showMessageBox(message, new String[]{"OK"}, icon);
    }

    @Override
    public void showMessageBox(String message) {
        showMessageBox(message, IconType.INFO);
    }

    @Override
    public void showNotification(String message) {
        ThreadLock.postToUI(() -> Toast.makeText(this, message, Toast.LENGTH_LONG).show());
    }

    @Override
    public void startWorkInProgress(String message) {
        startWorkInProgress(null, message);
    }

    @Override
    public void startWorkInProgress(String title, String message) {
        // An indeterminate dialog, kept so finishWorkInProgress can dismiss it; both post to the
        // same main looper, so a finish posted after a start runs after it.
        ThreadLock.postToUI(() -> _progress = ProgressDialog.show(this, title, message, true));
    }

    @Override
    public void finishWorkInProgress() {
        ThreadLock.postToUI(() -> {
            if (_progress != null)
                _progress.dismiss();
            _progress = null;
        });
    }

    @Override
    public void startView(ViewTypes type, IBasePresenter presenter) {
        // Stored before the screen starts, so it is in the map when the new onCreate looks it up.
        final int key = LAST_HANDED_OVER.incrementAndGet();
        HANDED_OVER.put(key, presenter);
        open(type.name(), new Intent().putExtra(EXTRA_PRESENTER, key));
    }

    @Override
    public void startMVVMView(MVVMViewType type, Map<String, Object> parameters) {
        final Intent intent = new Intent();
        for (Map.Entry<String, Object> parameter : parameters.entrySet())
            intent.putExtra(parameter.getKey(), (Serializable) parameter.getValue());
        open(type.name(), intent);
    }

    private void open(String title, Intent intent) {
        ThreadLock.postToUI(() -> startActivity(intent.setClass(this, BaseView.class).putExtra(EXTRA_TITLE, title)));
    }

    @Override
    public void addMenuItem(int groupID, int itemID, int order, CharSequence title,
                            int iconRes, boolean enabled) {
        _menuHandler.addMenuItem(groupID, itemID, order, title, iconRes, enabled);
    }

    @Override
    public void setupSubMenuItem(int hostMenuItemID, int groupID, int itemID, int order,
                                 CharSequence title, boolean enabled) {
        _menuHandler.setupSubMenuItem(hostMenuItemID, groupID, itemID, order, title, enabled);
    }

    @Override
    public void addToToolbarEnd(View view) {
        _menuHandler.addToToolbarEnd(view);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void goHome() {
        ThreadLock.postToUI(() -> startActivity(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
    }

    @Override
    public void close() {
        ThreadLock.postToUI(this::finish);
    }

    @Override
    public void finishApplication() {
        ThreadLock.postToUI(this::finishAffinity);
    }

    /** The app's two threads: the one business thread that presenters work on, and the UI thread. */
    public static class ThreadLock {
        /**
         * Presenter work runs here one task at a time, in the order posted; as a daemon, the
         * thread does not keep the process alive.
         */
        private static final ExecutorService BUSINESS = Executors.newSingleThreadExecutor(runnable -> {
            final Thread thread = new Thread(runnable, "business");
            thread.setDaemon(true);
            return thread;
        });

        public static void postToBusiness(Runnable runnable) {
            BUSINESS.execute(runnable);
        }

        public static void postToUI(Runnable runnable) {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }
}
