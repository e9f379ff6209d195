/*
 * Gives every screen one start-up sequence and one set of helpers: toasts, snackbars, a progress
 * dialog made on first use, EventBus posting and screen launching. Class-based launches pick up
 * the extras stored by setBundle and then clear them, so one bundle goes with only one launch.
 * Subscribing to EventBus is left to the subclass, which calls registerEventBus and
 * unRegisterEventBus itself.
 */
package com.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Toast;

import com.common.widget.ProgressDialog;

import de.greenrobot.event.EventBus;

/**
 * Base of every screen. A subclass sets its layout before super.onCreate; onCreate then runs the
 * hooks in the order init, findViewById, initView, loadData, setListener.
 */
public abstract class BaseActivity extends FragmentActivity implements IBaseListener {

    /**
     * Created by the first showProgressDialog call and then kept, so later calls reuse the same
     * dialog.
     */
    private ProgressDialog mProgressDialog;

    /** extras for the next goToActivity(Class) */
    private Bundle mBundle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The subclass has already called setContentView before reaching here, so the findViewById
        // hook can find the layout's views.
        super.onCreate(savedInstanceState);
        init();
        findViewById();
        initView();
        loadData();
        setListener();
    }

    public abstract void init();

    public abstract void findViewById();

    public abstract void initView();

    public abstract void loadData();

    public abstract void setListener();

    @Override
    public void showToast(int strId) {
        Toast.makeText(this, strId, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showToast(String toastStr) {
        Toast.makeText(this, toastStr, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void goToActivity(Intent intent) {
        // Uses the intent as given, so any extras stored by setBundle stay pending for the next
        // class-based launch.
        startActivity(intent);
    }

    @Override
    public void goToActivity(Class<?> cls) {
        startActivity(intentWithBundle(cls));
    }

    @Override
    public void goToActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void goToActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(intentWithBundle(cls), requestCode);
    }

    /**
     * Copies the pending bundle into the intent and then sets it to null, so the next launch gets
     * no extras unless setBundle is called again. When no bundle is pending, the result is a plain
     * explicit intent.
     */
    private Intent intentWithBundle(Class<?> cls) {
        Intent intent = new Intent(this, cls);
        if (mBundle != null) {
            intent.putExtras(mBundle);
            mBundle = null;
        }
        return intent;
    }

    @Override
    public void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    @Override
    public void setBundle(Bundle bundle) {
        // Replaces any bundle that is still pending, and null clears it.
        mBundle = bundle;
    }

    @Override
    public void showProgressDialog() {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
        }
        // The isShowing check stops a second call from showing a dialog that is already up.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void dismissProgressDialog() {
        // The null check covers a dismiss that comes before any show.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    public void showSnackbar(View view, int strId) {
        Snackbar.make(view, strId, Snackbar.LENGTH_SHORT).show();
    }

    @Override
    public void showSnackbar(View view, String msg) {
        Snackbar.make(view, msg, Snackbar.LENGTH_SHORT).show();
    }

    /**
     * The default bus holds on to this activity until unRegisterEventBus is called, so each
     * register needs a matching unregister.
     */
    public void registerEventBus() {
        EventBus.getDefault().register(this);
    }

    public void unRegisterEventBus() {
        EventBus.getDefault().unregister(this);
    }
}
