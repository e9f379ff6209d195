/*
 * Draws order list rows with station name, price, creation date and a status badge, reusing views
 * through a ViewHolder stored in each view's tag. Each row's detail button and status area pass
 * the row position to the two public listeners. Both listeners must be set before the user taps,
 * since the handlers call them without a null check. The badge text and colour come from the order
 * status and, for orders that are neither cancelled nor unpaid, from the comment status.
 */
package com.jallavo.oilwaiter.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.oilorder.OilOrderItem;
import com.widget.lib.textview.UniTextView;

import java.util.List;

public class OilOrderAdapter extends BaseAdapter {

	/**
	 * Receives the position of the row whose status area was tapped.
	 */
	public interface onStatusClickListener {

		void onStatusClick(int position);
	}

	/**
	 * Receives the position of the row whose detail button was tapped.
	 */
	public interface onItemClickListener {

		void onItemClick(int position);
	}

	private LayoutInflater        mInflater;

	private List<OilOrderItem>    mOilOrders;

	public onItemClickListener    listener;

	public onStatusClickListener  statusClickListener;

	/**
	 * Resources of the constructor's context, used for badge text and text colours.
	 */
	private Resources             mRes;

	class ViewHolder {

		UniTextView		date;

		UniTextView		price;

		UniTextView		title;

		UniTextView		type;

		View        	mrlItem;

		View      		rlType;

		RelativeLayout	container;
	}

	public OilOrderAdapter(Context context, List<OilOrderItem> oilOrders) {
		mInflater = LayoutInflater.from(context);
		mOilOrders = oilOrders;
		mRes = context.getResources();
	}

	@Override
	public int getCount() {
		return mOilOrders.size();
	}

	@Override
	public Object getItem(int position) {
		return mOilOrders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_oil_order_list, null);
			viewHolder = new ViewHolder();
			viewHolder.container = (RelativeLayout) convertView.findViewById(R.id.rl_contailer);
			viewHolder.title = (UniTextView) convertView.findViewById(R.id.utv_title);
			viewHolder.price = (UniTextView) convertView.findViewById(R.id.utv_price);
			viewHolder.date = (UniTextView) convertView.findViewById(R.id.utv_date);
			viewHolder.type = (UniTextView) convertView.findViewById(R.id.utv_type);
			viewHolder.mrlItem = convertView.findViewById(R.id.btn_detail);
			viewHolder.rlType = convertView.findViewById(R.id.rl_type);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// 出现隔色效果
		if ((position + 1) % 2 == 0) {
			// Odd positions get background_white; even ones, the first row included, get grey_100.
			viewHolder.container.setBackgroundColor(BaseApplication.getInstance().getResources()
					.getColor(R.color.background_white));
		} else {
			viewHolder.container.setBackgroundColor(BaseApplication.getInstance().getResources()
					.getColor(R.color.grey_100));
		}
		viewHolder.title.setText(mOilOrders.get(position).getStationName());
		// The status name is only a placeholder, because each branch below replaces the badge
		// text.
		viewHolder.type.setText(mOilOrders.get(position).getStatusName());
		viewHolder.price.setText(mOilOrders.get(position).getOrderPrice());
		viewHolder.date.setText(mOilOrders.get(position).getCreateDate());
		// Status 101 shows as cancelled on a grey badge and status 1 as unpaid on an orange one.
		// Any other status falls to commentStatus: 1 gives a grey commented badge, and anything
		// else an orange to-comment badge.
		int status = mOilOrders.get(position).getStatus();
		int commentStatus = mOilOrders.get(position).getCommentStatus();
		if (status == 101) {
			viewHolder.type.setTextColor(mRes.getColor(R.color.txt_normal_white));
			viewHolder.type.setText(mRes.getString(R.string.has_cancel));
			viewHolder.type.setBackgroundDrawable(BaseApplication.getInstance().getResources()
					.getDrawable(R.drawable.shape_round_conner_grey));
		} else if(status == 1){
				viewHolder.type.setTextColor(mRes.getColor(R.color.txt_normal_white));
				viewHolder.type.setText(mRes.getString(R.string.unpaid));
				viewHolder.type.setBackgroundDrawable(BaseApplication.getInstance().getResources()
						.getDrawable(R.drawable.shape_round_conner_orange));
		} else {
			if (commentStatus == 1) {
				viewHolder.type.setText(mRes.getString(R.string.commented));
				viewHolder.type.setTextColor(mRes.getColor(R.color.txt_normal_white));
				viewHolder.type.setBackgroundDrawable(BaseApplication.getInstance().getResources()
						.getDrawable(R.drawable.shape_round_conner_grey));
			} else {
				viewHolder.type.setTextColor(mRes.getColor(R.color.txt_normal_white));
				viewHolder.type.setText(mRes.getString(R.string.to_comment));
				viewHolder.type.setBackgroundDrawable(BaseApplication.getInstance().getResources()
						.getDrawable(R.drawable.shape_round_conner_orange));
			}
		}
		// Each bind attaches a new handler that captures this row's position, so a recycled view
		// reports the row it now shows.
		viewHolder.mrlItem.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				listener.onItemClick(position);
			}
		});
		viewHolder.rlType.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				statusClickListener.onStatusClick(position);
			}
		});
		return convertView;
	}

	public void setOnItemClickListener(onItemClickListener listener) {
		this.listener = listener;
	}

	/**
	 * Sets statusClickListener, which receives taps on the status area.
	 */
	public void setOnPointClickListener(onStatusClickListener statusClickListener) {
		this.statusClickListener = statusClickListener;
	}
}
