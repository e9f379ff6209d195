/*
 * Feeds a list of ads into the pager of an AutoScrollerViewLayout, draws one indicator dot per
 * image, and opens BrowserActivity with the ad's link when an image is tapped. setData builds an
 * AdViewPageAdapter from the image paths. Only for two or more images does it start auto
 * scrolling, jump to page 300 and track page changes so generatePageControl can redraw the dots.
 * setAuto matters only if called before setData; setIndicatorGravity applies from the next redraw.
 */
package com.jallavo.oilwaiter.customview.autoscroller;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.activity.BrowserActivity;
import com.jallavo.oilwaiter.bean.AD;
import com.common.util.lang.StringUtils;

import java.util.List;

public class ADScrollerController {

	private AutoScrollViewPager autoScrollViewPager;
	private LinearLayout indicator;
	private ImageView defaulImg;

	private int indicatorNum;
	private Context mContext;
	private int indicatorGravity = Gravity.CENTER;
	private boolean isAuto = true;

	/**
	 * Hides the layout's default image as soon as the controller is attached.
	 */
	public ADScrollerController(Context context, final AutoScrollerViewLayout fLayout) {
		mContext = context;
		autoScrollViewPager = fLayout.getAutoScrollViewPager();
		indicator = fLayout.getPageIndicator();
		defaulImg = fLayout.getImg_defaul();
		defaulImg.setVisibility(View.GONE);
	}

	/**
	 * An empty list yields an adapter with count 0 and no dots. A single image gets a count of 1,
	 * no scrolling and no dots, because everything below needs indicatorNum above 1.
	 */
	public void setData(final List<AD> result) {
		int size = result.size();
		String[] imgList = new String[size];
		Log.e("oilFragment", "" + size);
		for (int i = 0; i < size; i++) {
			imgList[i] = result.get(i).getImagerPath();
		}
		indicatorNum = imgList.length;
		autoScrollViewPager.setAdapter(new AdViewPageAdapter(imgList, mContext,
				new AdViewPageAdapter.OnitemClickListener() {

					@Override
					public void onItem(int position) {
						// The adapter has already reduced position modulo the image count, so it
						// indexes result directly.
						String url = result.get(position).getLinkPath();
						if (!StringUtils.isBlank(url)) {
							Intent intent = new Intent(mContext,
									BrowserActivity.class);
							intent.putExtra("url", url);
							intent.putExtra("title", result.get(position)
									.getTitle());
							// mContext is the application's: the page needs a task of its own
							intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
							mContext.startActivity(intent);
						}
					}
				}));
		if (indicatorNum > 1) {
			if (isAuto) {
				autoScrollViewPager.startAutoScroll();
				autoScrollViewPager.setInterval(4000);
				autoScrollViewPager.setAutoScrollDurationFactor(5);
			}
			// Starting far from page 0 allows swiping backwards. The listener is registered after
			// this jump, so the initial dots come from generatePageControl below, for image
			// 300 % indicatorNum.
			autoScrollViewPager.setCurrentItem(300, true);
			autoScrollViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

				@Override
				public void onPageSelected(int position) {
					// Maps the large pager position back to an image: with 3 images, position 301
					// gives index 1.
					int index = position % indicatorNum;
					if (index < 0) {
						index += indicatorNum;
					}
					generatePageControl(index);
				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}
			});
			generatePageControl(300 % indicatorNum);
		}
	}

	/**
	 * Rebuilds the whole row on every call: one 15-by-15 pixel view per image with 5-pixel side
	 * margins, with only the view at currentPageIndex marked selected.
	 */
	public void generatePageControl(int currentPageIndex) {
		indicator.removeAllViews();
		indicator.setGravity(indicatorGravity);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
		params.setMargins(5, 0, 5, 0);
		if (indicatorNum >= 1) {
			View view;
			for (int i = 0; i < indicatorNum; i++) {
				view = new View(mContext);
				view.setLayoutParams(params);
				if (currentPageIndex == i) {
					view.setBackgroundResource(R.drawable.shape_indicator_selector);
				} else {
					view.setBackgroundResource(R.drawable.shape_indicator_unselector);
				}
				indicator.addView(view);
			}
		}
	}

	public void setIndicatorGravity(int value) {
		indicatorGravity = value;
	}

	public boolean isAuto() {
		return isAuto;
	}

	public void setAuto(boolean isAuto) {
		this.isAuto = isAuto;
	}
}
