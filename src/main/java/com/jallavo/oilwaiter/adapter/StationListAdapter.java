/*
 * Supplies one row per gas station to a list view, binding each station's name, partner badge,
 * rating, discount, cover picture, address and distance from the user. The caller hands in the
 * station list with setData and the user's position with setLng and setLat before the list asks
 * for rows. Row views are recycled through a holder kept in the view's tag, so widget lookups run
 * only when a row is first inflated.
 */
package com.jallavo.oilwaiter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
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

public class StationListAdapter extends BaseAdapter {
	/**
	 * Stays null until setData is called, so setData must run before the adapter is attached or
	 * getCount will fail.
	 */
	private List<GasStation> mStationList;
	private LayoutInflater mInflater;
	/**
	 * User longitude and latitude used as the origin for every row's distance; both stay 0.0 until
	 * the setters are called.
	 */
	private double lng;
	private double lat;
	private int img_height ; 
	private int img_width ;
    DecimalFormat df1 = new DecimalFormat("0.0");//折扣格式

	DecimalFormat df2 = new DecimalFormat("0.00");//距离
	 
	public StationListAdapter(Context context) {
       
		float density =  context.getResources().getDisplayMetrics().density ; 
		float dimen_height = context.getResources().getDimension(R.dimen.station_list_pic_height) ;
		float dimen_width = context.getResources().getDimension(R.dimen.station_list_pic_width) ;
		// Converts the dimension by density and rounds half away from zero, e.g. 80 * 1.5 + 0.5 =
		// 120.5, which truncates to 120.
		img_height=(int)(dimen_height * density + (dimen_height >= 0 ? 0.5f : -0.5f));
		img_width=(int)(dimen_width * density + (dimen_width >= 0 ? 0.5f : -0.5f));
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mStationList.size();
	}

	@Override
	public Object getItem(int position) {
		return mStationList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * Holds a row's widgets so a recycled view skips the findViewById calls.
	 */
	class ViewHolder {
		UniTextView title;
		UniTextView minDiscount;
		UniTextView location;
		UniTextView distance;
		ImageView pic;
		RatingBar score;
		ImageView icon;
	};

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means no row can be reused: inflate a new one and store its holder as
		// the tag; otherwise take the holder back from the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_gas_station_nearby_list,
					null);

			holder = new ViewHolder();
		    holder.pic = (ImageView) convertView.findViewById(R.id.iv_station_pic);
			holder.title = (UniTextView) convertView.findViewById(R.id.tv_station_title);
			holder.score = (RatingBar) convertView.findViewById(R.id.rb_station_score);
			holder.minDiscount = (UniTextView) convertView.findViewById(R.id.tv_min_discount);
			holder.location = (UniTextView) convertView.findViewById(R.id.tv_station_location);
			holder.icon = (ImageView) convertView.findViewById(R.id.iv_partner_flag);
			holder.distance =  (UniTextView) convertView.findViewById(R.id.tv_station_distance);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		GasStation stationBean = mStationList.get(position);
		// Only stations whose partner value equals 2 show the badge and their score; a blank score
		// string shows as 0 stars, and all other stations show 0 stars.
		if (stationBean.getIsPartners() == 2) {
			holder.icon.setVisibility(View.VISIBLE);
			holder.score.setRating(StringUtils.isBlank(stationBean
					.getScoreNum()) ? 0 : Float.parseFloat(stationBean
					.getScoreNum()));
		} else {
			holder.icon.setVisibility(View.GONE);
			holder.score.setRating(0);
		}

		// A null discount or a factor of exactly 1.00 hides the label; otherwise the factor is
		// shown in tenths with the 折 suffix, e.g. 0.85 * 10 gives "8.5折".
		if (stationBean.getMinOutDiscount() == null
				|| stationBean.getMinOutDiscount() == 1.00f) {
			holder.minDiscount.setVisibility(View.GONE);
		} else {
			holder.minDiscount.setVisibility(View.VISIBLE);
			holder.minDiscount.setText(df1.format(stationBean.getMinOutDiscount() * 10) + "折");
		}
			
			String img_url = Api.IMAGE_BASEPATH + stationBean.getCoverPic();
	     	BaseApplication.getInstance().loadImage(img_url,
				holder.pic, R.drawable.default_img_station,R.drawable.default_img_station);
	
		holder.title.setText(stationBean.getName());
		holder.location.setText(stationBean.getCityName()
				+ stationBean.getRegionName() + stationBean.getAddress());
		
		// Distance is divided by 1000 and shown with two decimals plus "km", e.g. 1234 gives
		// "1.23km"; a station with no longitude gets an empty text.
		holder.distance.setText(stationBean.getLng()==null?"":df2.format(LocationUtil.getDistance(lng, lat, stationBean.getLng(), stationBean.getLat()) / 1000.0)
				+ "km");
		return convertView;
	}

	public void setLng(double lng) {
		this.lng = lng;
	}

	public void setLat(double lat) {
		this.lat = lat;
	}

	public void setData(List<GasStation> mStationList) {
		this.mStationList = mStationList;
	}

	
}
