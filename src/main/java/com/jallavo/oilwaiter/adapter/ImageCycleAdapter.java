/*
 * Builds pager pages that each show two gas stations side by side, with cover image, name, rating
 * and distance from a set point, and reports taps on either image to an optional listener.
 * instantiateItem inflates a fresh view for each page, adds it to the container and returns the
 * view itself as the page key. isViewFromObject matches that key by identity and destroyItem
 * removes it. The reference point comes from setLng and setLat and is read when a page is built,
 * so pages built before those calls measure from 0, 0.
 */
package com.jallavo.oilwaiter.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.station.GasStation;
import com.jallavo.oilwaiter.constant.Api;
import com.common.util.LocationUtil;
import com.common.util.lang.StringUtils;
import com.widget.lib.textview.UniTextView;

import java.text.DecimalFormat;
import java.util.List;

public class ImageCycleAdapter extends PagerAdapter {

	private Context									mContext;

	private List<GasStation>						gasStations;
	private double									lng;
	private double									lat;
	/**
	 * Optional; taps are ignored while it is null.
	 */
	private OnPageClickListener						mOnPageClickListener;
	private DecimalFormat							df = new DecimalFormat("0.00");
	private int index = 0;

	/**
	 * 轮播图片点击监听
	 */
	public static interface OnPageClickListener {

		void onClick(View view, GasStation stationInfo);
	}

	public void setOnPageClickListener(OnPageClickListener mOnPageClickListener) {
		this.mOnPageClickListener = mOnPageClickListener;
	}

	public ImageCycleAdapter(Context context, List<GasStation> gasStations) {
		mContext = context;
		this.gasStations = gasStations;
	}

	/**
	 * 获取总数
	 */
	@Override
	public int getCount() {
		// One page per station in the list, although each page shows two.
		return gasStations.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	@Override
	public Object instantiateItem(final ViewGroup container, final int position) {
		index = position;
		// 每页显示两个加油站
		final GasStation item = gasStations.get((index + position)%gasStations.size());
		// The second station is the entry after the first one, wrapping to the start of the list.
		// With three stations, a page showing entry 2 pairs it with entry 0.
		final GasStation item1 = gasStations.get((position + 1+index)%gasStations.size());
		View view = LayoutInflater.from(mContext).inflate(R.layout.widget_item_image, null);
		final ImageView img = (ImageView) view.findViewById(R.id.iv_station_pic);
		UniTextView distance = (UniTextView)view.findViewById(R.id.distance);
		UniTextView name = (UniTextView)view.findViewById(R.id.tv_station_title);
		RatingBar score = (RatingBar) view.findViewById(R.id.rb_station_score);
		
		final ImageView img1 = (ImageView) view.findViewById(R.id.iv_station_pic_1);
		UniTextView distance1 = (UniTextView)view.findViewById(R.id.distance_1);
		UniTextView name1 = (UniTextView)view.findViewById(R.id.tv_station_title_1);
		RatingBar score1 = (RatingBar) view.findViewById(R.id.rb_station_score_1);

		//如果是合作商，则显示商铺评分，否则为０
		if(item.getIsPartners() == 2){
			score.setVisibility(View.VISIBLE);
			// Only partners (isPartners == 2) show their parsed score. A blank score and every
			// non-partner get a rating of 0, and the bar stays visible either way.
			score.setRating(StringUtils.isBlank(item.getScoreNum())?0:Float.parseFloat(item.getScoreNum()));
		}else{
			score.setVisibility(View.VISIBLE);
			score.setRating(0);
		}

		BaseApplication.getInstance().loadImage(Api.IMAGE_BASEPATH + item.getCoverPic(), img,
				R.drawable.default_img_station, R.drawable.default_img_station);

		name.setText(item.getName());

		// The value from getDistance is divided by 1000 and formatted with two decimals, so 1234
		// becomes "1.23km".
		distance.setText(df.format(LocationUtil.getDistance(lng, lat, item.getLng(),
				item.getLat()) / 1000.0)
				+ "km");
		
		// The listener field is read at tap time, not at build time, so a listener set later still
		// receives taps.
		img.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(mOnPageClickListener != null){
					mOnPageClickListener.onClick(v, item);
				}
			}
		});
		
		
		//如果是合作商，则显示商铺评分，否则为０
		if(item1.getIsPartners() == 2){
			score1.setVisibility(View.VISIBLE);
			score1.setRating(StringUtils.isBlank(item1.getScoreNum())?0:Float.parseFloat(item1.getScoreNum()));
		}else{
			score1.setVisibility(View.VISIBLE);
			score1.setRating(0);
		}


		BaseApplication.getInstance().loadImage(Api.IMAGE_BASEPATH + item1.getCoverPic(), img1,
				R.drawable.default_img_station, R.drawable.default_img_station);

		name1.setText(item1.getName());

		distance1.setText(df.format(LocationUtil.getDistance(lng, lat, item1.getLng(),
				item1.getLat()) / 1000.0)
				+ "km");
		
		img1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(mOnPageClickListener != null){
					mOnPageClickListener.onClick(v, item1);
				}
			}
		});
		container.addView(view);
		return view;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	
	public void setLng(double lng) {
		this.lng = lng;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

}
