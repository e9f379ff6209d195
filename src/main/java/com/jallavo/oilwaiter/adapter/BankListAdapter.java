/*
 * Lists banks by name and reports row taps by position. Each row's view is inflated once, and its
 * text view and ripple area are cached in a ViewHolder tag. The ripple area forwards clicks to the
 * listener set through setOnItemClickListener, passing the row's current position.
 */
package com.jallavo.oilwaiter.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.bean.personal.Bank;
import com.widget.lib.textview.UniTextView;

import java.util.List;

/**
 * 金融卡列表适配器
 */
@SuppressLint("InflateParams")
public class BankListAdapter extends BaseAdapter{
	private LayoutInflater mInflater;
	private List<Bank> mBanks;
	/**点击事件监听*/
	public onItemClickListener listener;
	public BankListAdapter(Context context,
			List<Bank> banks) {
		super();
		// The list is kept by reference, so count and items are read from the caller's list every
		// time.
		this.mBanks = banks;
		this.mInflater = LayoutInflater.from(context);
	}
	@Override
	public int getCount() {
		return mBanks.size();
	}

	@Override
	public Object getItem(int position) {
		return mBanks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView,
			ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			convertView = mInflater.inflate(
					R.layout.item_bank_list, null);
			holder = new ViewHolder();
			holder.bank = (UniTextView) convertView
					.findViewById(R.id.uni_bank);
			holder.mrlItem = convertView.findViewById(R.id.mrl_item);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		holder.bank.setText(mBanks.get(position).getBankName());

		// A new listener is attached on every bind, so a recycled row reports the position it
		// currently shows rather than its old one.
		holder.mrlItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The listener is called directly, so setOnItemClickListener must be called before
				// any row can be tapped.
				listener.onItemClick(position);
			}
		});
		return convertView;
	}
	static class ViewHolder {
		UniTextView bank;
		View mrlItem;
	}
	
	/**
	 * 点击事件回调
	 */
	public interface onItemClickListener {
		public void onItemClick(int position);
	}

	public void setOnItemClickListener(onItemClickListener listener) {
		this.listener = listener;
	}
}
