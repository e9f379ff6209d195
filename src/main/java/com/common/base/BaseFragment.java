/*
 * Gives each fragment the same five start-up hooks as BaseActivity and the same IBaseListener
 * helpers. onCreateView saves the inflater and container so that setContentView can inflate the
 * layout from inside the hooks, and then returns whatever mContentView holds afterwards. Toasts,
 * snackbars, the dialog, the bundle and class-based launches are forwarded through host(), so the
 * hosting activity must implement IBaseListener.
 */
package com.common.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.greenrobot.event.EventBus;

/**
 * Base of every fragment. A subclass overrides onCreateView(Bundle) to set its layout and then
 * calls super, which runs the hooks in the order init, findViewById, initView, loadData,
 * setListener. Toasts, snackbars, the progress dialog and the extras for goToActivity are the
 * hosting BaseActivity's; a result comes back to the fragment itself.
 */
public abstract class BaseFragment extends Fragment implements IBaseListener {

    private LayoutInflater mInflater;
    private ViewGroup mContainer;
    private View mContentView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // These are saved before the hooks run because setContentView needs them. If
        // setContentView is never called, mContentView stays null and the fragment has no view.
        mInflater = inflater;
        mContainer = container;
        onCreateView(savedInstanceState);
        return mContentView;
    }

    protected void onCreateView(Bundle savedInstanceState) {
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

    public void setContentView(int layoutResId) {
        // attachToRoot is false, so the container only supplies layout params and the fragment
        // manager attaches the returned view. This works only from onCreateView onward, because
        // mInflater is null before then.
        mContentView = mInflater.inflate(layoutResId, mContainer, false);
    }

    public View getContentView() {
        return mContentView;
    }

    public Context getApplicationContext() {
        // getActivity() is null while the fragment is detached, so this method and host() work
        // only while it is attached.
        return getActivity().getApplicationContext();
    }

    private IBaseListener host() {
        // Throws ClassCastException if the hosting activity does not implement IBaseListener.
        return (IBaseListener) getActivity();
    }

    @Override
    public void finish() {
        getActivity().finish();
    }

    @Override
    public void showToast(int strId) {
        host().showToast(strId);
    }

    @Override
    public void showToast(String toastStr) {
        host().showToast(toastStr);
    }

    @Override
    public void goToActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void goToActivity(Class<?> cls) {
        // Goes through the host so that the extras stored there by setBundle are attached to this
        // launch and then cleared.
        host().goToActivity(cls);
    }

    @Override
    public void goToActivityForResult(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    @Override
    public void goToActivityForResult(Class<?> cls, int requestCode) {
        // Started from the fragment so that the result comes back to it. This intent does not
        // carry the host's pending extras.
        startActivityForResult(new Intent(getActivity(), cls), requestCode);
    }

    @Override
    public void postEvent(Object event) {
        EventBus.getDefault().post(event);
    }

    @Override
    public void setBundle(Bundle bundle) {
        host().setBundle(bundle);
    }

    @Override
    public void showProgressDialog() {
        host().showProgressDialog();
    }

    @Override
    public void dismissProgressDialog() {
        host().dismissProgressDialog();
    }

    @Override
    public void showSnackbar(View view, int strId) {
        host().showSnackbar(view, strId);
    }

    @Override
    public void showSnackbar(View view, String msg) {
        host().showSnackbar(view, msg);
    }

    public void registerEventBus() {
        // Each register must be paired with unRegisterEventBus, or the default bus keeps holding
        // this fragment.
        EventBus.getDefault().register(this);
    }

    public void unRegisterEventBus() {
        EventBus.getDefault().unregister(this);
    }
}
