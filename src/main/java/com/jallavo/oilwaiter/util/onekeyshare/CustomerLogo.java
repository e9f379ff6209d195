/*
 * Plain holder that pairs a text label and a bitmap with a click listener.
 */
package com.jallavo.oilwaiter.util.onekeyshare;

import android.graphics.Bitmap;
import android.view.View;

public class CustomerLogo {
	public String label;
	public View.OnClickListener listener;
	public Bitmap logo;
	
	public CustomerLogo() {
	}
}
