package com.common.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Screen-level actions that shared code calls back into: navigation, toasts, snackbars, progress
 * dialogs and event posting.
 */
public interface IBaseListener {

	public void finish();
	
	public void showToast(int strId);
	
	public void showToast(String toastStr);

	public void goToActivity(Intent intent);

	public void goToActivity(Class<?> cls);

	public void goToActivityForResult(Intent intent, int requestCode);

	public void goToActivityForResult(Class<?> cls, int requestCode);

	public void postEvent(Object event);

	public void setBundle(Bundle bundle);

	public void showProgressDialog();

	public void dismissProgressDialog();

	public void showSnackbar(View view, int strId);

	public void showSnackbar(View view, String msg);
	
}
