/*
 * Supplies pager pages from either drawable resource ids or server image paths; each path is
 * loaded from Api.IMAGE_BASEPATH plus the path. With more than one image the adapter reports
 * Integer.MAX_VALUE pages and maps each position back onto the real list by modulo, so the pager
 * appears endless. Clicks report the wrapped index to the listener.
 */
package com.jallavo.oilwaiter.customview.autoscroller;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.constant.Api;

public class AdViewPageAdapter extends PagerAdapter {

	private OnitemClickListener onitemClickListener;
	private String[] imageList = null;
	private int[] _imageList = null;
	private int mCount;
	private Context context;

	public interface OnitemClickListener {
		public void onItem(int position);
	}

	/**
	 * imageList must be non-null, because its length is read here.
	 */
	public AdViewPageAdapter(int[] imageList, Context context,
			OnitemClickListener onitemClickListener) {
		this._imageList = imageList;
		mCount = this._imageList.length;
		this.context = context;
		this.onitemClickListener = onitemClickListener;
	}

	public AdViewPageAdapter(String[] imageList, Context context,
			OnitemClickListener onitemClickListener) {
		this.imageList = imageList;
		mCount = this.imageList.length;
		this.context = context;
		this.onitemClickListener = onitemClickListener;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		// Whichever array was passed to the constructor decides the count; the other array stays
		// null.
		int count;
		if (imageList == null) {
			count = _imageList.length;
		} else {
			count = imageList.length;
		}
		// With 3 images, position 302 maps to image 2.
		position = position % count;
		if (position < 0) {
			position += count;
		}
		final int newPosition = position;
		View view = LayoutInflater.from(context).inflate(
				R.layout.item_image, null);
		ImageView imageView = (ImageView) view
				.findViewById(R.id.iv_pic);
		if (imageList == null) {
			imageView.setImageResource(_imageList[position]);
		} else {
			// IMAGE_BASEPATH is read at each load, so a later setBASEPATH applies to pages created
			// after that call.
			BaseApplication.getInstance().loadImage(Api.IMAGE_BASEPATH + imageList[position],
					imageView);
		}
		imageView.setOnClickListener(new View.OnClickListener() {
			// 重新定义为newPosition
			 @Override
			 public void onClick(View v) {
			 onitemClickListener.onItem(newPosition);
			 }
		});
		container.addView(view);
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public int getCount() {
		// Zero or one image reports the real length, so a single ad cannot be swiped past.
		// Otherwise the huge count lets the controller start at page 300 and scroll in both
		// directions.
		return imageList == null ? _imageList.length <= 1 ? _imageList.length
				: Integer.MAX_VALUE
				: imageList.length <= 1 ? imageList.length : Integer.MAX_VALUE;
	}

}
