/*
 * Shows one row per payment method from a list of PayWayListItem, giving each row a name, an icon
 * and one of two pay buttons depending on whether the method can be used. Row views are reused
 * through a ViewHolder stored in each view's tag.
 */
package com.jallavo.oilwaiter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.bean.oilorder.PayWayListItem;
import com.widget.lib.rippleview.RippleView;

import java.util.List;

/**
 * 所有支付方式列表 适配器
 * 加入余额不足的支付方式置灰
 *
 */
public class PayWayListAdapter extends BaseAdapter{

	private  String[] payWays;
	private Integer[] payWayIcons;
	private List<PayWayListItem> payWayList;
	private LayoutInflater mInflater;
	
	class ViewHolder {
		TextView payWay;//支付方式名称
		ImageView payWayIcon;//支付方式图标
		RippleView toPayEnable;//支付按钮能点击时显示
		Button toPayDisable;//支付按钮不能点击时显示
	}
	
	public PayWayListAdapter(Context context,List<PayWayListItem> payWayList) {
		mInflater = LayoutInflater.from(context);
		// The list is kept by reference; getCount and getView read it directly.
		this.payWayList = payWayList;
	}
	
	@Override
	public int getCount() {
		return payWayList.size();
	}

	@Override
	public Object getItem(int position) {
		return payWayList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.item_pay_way_list, null);
            viewHolder = new ViewHolder();
            viewHolder.payWay = (TextView)convertView.findViewById(R.id.tv_pay_way);
            viewHolder.payWayIcon = (ImageView)convertView.findViewById(R.id.iv_pay_way_icon);
            viewHolder.toPayEnable = (RippleView)convertView.findViewById(R.id.rv_pay_enable);
            viewHolder.toPayDisable = (Button)convertView.findViewById(R.id.btn_pay_disable);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        
        PayWayListItem entity = payWayList.get(position);
        // Usable methods show their plain name and the ripple button, and the other button is
        // hidden.
        if(entity.isUsable()){//可使用
        	viewHolder.payWay.setText(entity.getPayWayName());
        	viewHolder.toPayEnable.setVisibility(View.VISIBLE);
        	viewHolder.toPayDisable.setVisibility(View.GONE);
        }
        else {//余额不足
        	// Unusable methods get the 余额不足 suffix and show the disabled button in place of the
        	// ripple one. Both branches set both visibilities, so a recycled row never keeps the
        	// other state.
        	viewHolder.payWay.setText(entity.getPayWayName()+"（余额不足）");
        	viewHolder.toPayEnable.setVisibility(View.GONE);
        	viewHolder.toPayDisable.setVisibility(View.VISIBLE);
        }
        // The icon is set as the view's background from the resource id the item holds.
        viewHolder.payWayIcon.setBackgroundResource(entity.getIcon());
        
        
		return convertView;
	}

	
}
