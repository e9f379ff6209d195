/*
 * Fills rows of a finance history list from FinanceHistory records, reusing row views through a
 * ViewHolder kept in each view's tag. The current FinanceType, ALL until setFinanceType changes
 * it, decides how a row is drawn. ALL and THOUSAND show the record's own summary and signed
 * amount. RECHARGE, WITHDRAW and OIL show a fixed title and a sign set by the type, and the first
 * two also show a status label. Every row gets an alternating background and a reformatted time.
 */
package com.jallavo.oilwaiter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.bean.FinanceType;
import com.jallavo.oilwaiter.bean.finance.FinanceHistory;
import com.common.util.lang.DateUtil;
import com.common.util.lang.DateUtils;
import com.common.util.lang.StringUtils;

import java.text.ParseException;
import java.util.List;

public class FinanceHistoryAdapter extends BaseAdapter {

	private LayoutInflater	mInflater;
	private List<FinanceHistory>	mDataList;

	private Context			mContext;
	private String			YYYYMMDDHHMMSS		= "yyyyMMddHHmmss";

	private FinanceType	mFinanceType = FinanceType.ALL;

	/**
	 * Views of one row, looked up once when the row is inflated and reused while that view is
	 * recycled.
	 */
	class ViewHolder {

		RelativeLayout	area;

		TextView		title;

		TextView		time;

		TextView		price;

		TextView		status;
	}

	public FinanceHistoryAdapter(Context context, List<FinanceHistory> dataList) {
		mContext = context;
		mDataList = dataList;
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return mDataList.size();
	}

	@Override
	public Object getItem(int pos) {
		return mDataList.get(pos);
	}

	@Override
	public long getItemId(int pos) {
		return pos;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		// A new row view is inflated and its children found once; a recycled view brings its
		// holder back from the tag.
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.item_finance_history, null);
			holder = new ViewHolder();
			holder.area = (RelativeLayout) convertView.findViewById(R.id.rl_area);
			holder.title = (TextView) convertView.findViewById(R.id.tv_history_title);
			holder.time = (TextView) convertView.findViewById(R.id.tv_history_datetime);
			holder.price = (TextView) convertView.findViewById(R.id.tv_history_price);
			holder.status = (TextView) convertView.findViewById(R.id.tv_history_status);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// 出现隔色效果
		if ((position + 1) % 2 == 0) {
			// Reached for odd positions, since (1 + 1) % 2 == 0, so rows 1, 3, 5 are white and
			// rows 0, 2, 4 get grey_100 below.
			holder.area.setBackgroundColor(mContext.getResources().getColor(R.color.white));
		} else {
			holder.area.setBackgroundColor(mContext.getResources().getColor(R.color.grey_100));
		}
		FinanceHistory fh = mDataList.get(position);
		// 数据按照页面进行简单拆分
		if(mFinanceType == FinanceType.ALL || mFinanceType == FinanceType.THOUSAND){
			// The status label is hidden in these modes. The price colour follows in_or_out: red
			// for "+" and green for "-", and it is set only for those two values.
			holder.status.setVisibility(View.GONE);
			if ("+".equals(fh.getIn_or_out())) {
				holder.price.setTextColor(mContext.getResources().getColor(R.color.txt_red));
			} else if ("-".equals(fh.getIn_or_out())) {
				holder.price.setTextColor(mContext.getResources().getColor(R.color.txt_green));
			}
			holder.title.setText(fh.getSummary());
			// An in_or_out of "+" with an amount of 12.5 shows as +12.5.
			holder.price.setText(fh.getIn_or_out() + fh.getAmount());
		}else{
			if(mFinanceType == FinanceType.RECHARGE || mFinanceType == FinanceType.WITHDRAW || mFinanceType == FinanceType.OIL){
				holder.status.setVisibility(View.VISIBLE);
				// Every case below sets its own price colour after this one.
				holder.price.setTextColor(mContext.getResources().getColor(R.color.txt_orange));
				switch (mFinanceType) {
				case RECHARGE:
					holder.title.setText(mContext.getResources().getString(R.string.recharge));
					// Recharge amounts always carry "+", whatever in_or_out holds.
					holder.price.setText("+" + fh.getAmount());
					holder.price.setTextColor(mContext.getResources().getColor(R.color.txt_red));
					// FAILED shows in dark grey. SUCCESS and any other value, null included, show
					// in orange, and the other values read as processing.
					if("FAILED".equals(fh.getStatus())){
						holder.status.setText(mContext.getResources().getString(R.string.recharge_fail));
						holder.status.setTextColor(mContext.getResources().getColor(R.color.txt_grey_dark));
					}else if("SUCCESS".equals(fh.getStatus())){
						holder.status.setText(mContext.getResources().getString(R.string.recharge_suc));
						holder.status.setTextColor(mContext.getResources().getColor(R.color.txt_orange));
					}else{
						holder.status.setText(mContext.getResources().getString(R.string.processing));
						holder.status.setTextColor(mContext.getResources().getColor(R.color.txt_orange));
					}
					break;
				case WITHDRAW:
					holder.title.setText(mContext.getResources().getString(R.string.withdraw));
					holder.price.setText("-" + fh.getAmount());
					holder.price.setTextColor(mContext.getResources().getColor(R.color.txt_green));
				
					// Same scheme as recharge, except that PROCESSING and any unmatched value both
					// end up with the processing label.
					if("FAILED".equals(fh.getStatus())){
						holder.status.setText(mContext.getResources().getString(R.string.withdraw_fail));
						holder.status.setTextColor(mContext.getResources().getColor(R.color.txt_grey_dark));
					}else if("SUCCESS".equals(fh.getStatus())){
						holder.status.setText(mContext.getResources().getString(R.string.withdraw_suc));
						holder.status.setTextColor(mContext.getResources().getColor(R.color.txt_orange));
					}else if("PROCESSING".equals(fh.getStatus())){
						holder.status.setText(mContext.getResources().getString(R.string.processing));
						holder.status.setTextColor(mContext.getResources().getColor(R.color.txt_orange));
					}else{
						holder.status.setText(mContext.getResources().getString(R.string.processing));
						holder.status.setTextColor(mContext.getResources().getColor(R.color.txt_orange));
					}
					holder.title.setText(mContext.getResources().getString(R.string.withdraw));
					break;
				case OIL:
					holder.title.setText(mContext.getResources().getString(R.string.oil));
					// Oil rows show payMoney instead of amount, and the status label is emptied
					// rather than hidden.
					holder.price.setText("-" + fh.getPayMoney());
					holder.price.setTextColor(mContext.getResources().getColor(R.color.txt_green));
					holder.status.setText("");
					break;
				default:
					break;
				}
			}
		}
		// The time is create_time read with the fourteen-digit pattern and rewritten as yyyy-MM-dd
		// HH:mm:ss.
		try {
			// A blank create_time falls back to createDate, shown as it is, blank too; a
			// create_time that does not parse is shown as it is.
			if (!StringUtils.isBlank(fh.getCreate_time())) {
				holder.time.setText(DateUtil.format(DateUtils.parseDate(fh.getCreate_time(), YYYYMMDDHHMMSS),
						"yyyy-MM-dd HH:mm:ss"));
			} else {
				holder.time.setText(fh.getCreateDate());
			}
		} catch (ParseException e) {
			holder.time.setText(fh.getCreate_time());
			e.printStackTrace();
		}
		return convertView;
	}

	/**
	 * Swaps the backing list by reference; nothing here tells the list view that the data changed.
	 */
	public void setData(List<FinanceHistory> arrays) {
		mDataList = arrays;
	}
	
	/**
	 * Changes how every row is drawn; rows pick it up only when they are next bound.
	 */
	public void setFinanceType(FinanceType financeType){
		mFinanceType = financeType;
	}

}
