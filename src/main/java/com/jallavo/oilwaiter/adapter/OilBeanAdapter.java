/*
 * Lists oil bean records as rows showing a type name, a pay date and a signed, coloured bean
 * count, reusing row views through a ViewHolder stored in each view's tag.
 */
package com.jallavo.oilwaiter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.personal.OilBean;

import java.util.List;

public class OilBeanAdapter extends BaseAdapter {

    private List<OilBean> oilbeans;
    private LayoutInflater mInflater;

    public OilBeanAdapter(Context context, List<OilBean> oilbeans) {
        this.oilbeans = oilbeans;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so no row is requested.
        return oilbeans==null?0:oilbeans.size();
    }

    @Override
    public Object getItem(int position) {
        return oilbeans.get(position);
    }

    @Override public long getItemId(int position) {
        return position;
    }

    @Override public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Inflating against the parent without attaching lets the row take layout params from
            // that parent; the list attaches the row itself.
            convertView = mInflater.inflate(R.layout.item_oil_bean, parent, false);
            holder = new ViewHolder();
            holder.mDate = (TextView) convertView.findViewById(R.id.oil_bean_date);
            holder.mOilBeanNum = (TextView) convertView.findViewById(R.id.oil_bean_num);
            holder.mTypeName = (TextView) convertView.findViewById(R.id.type_name_txt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        OilBean bean = oilbeans.get(position);

        // White is set first because a recycled view may still carry grey from an even row. Even
        // positions then switch to grey_200.
        convertView.setBackgroundResource(R.color.white);
        if (position%2 == 0) {
            convertView.setBackgroundResource(R.color.grey_200);
        }
        holder.mTypeName .setText(bean.getTypeName());
        holder.mDate.setText(bean.getPayDate());
        String sign = "-";
        // Status 1 is shown in orange with "+"; every other status is shown in green with "-". So
        // status 1 with a count of 5 reads "+5个".
        if (bean.getStatus() == 1) {
            holder.mOilBeanNum.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.txt_orange));
            sign = "+";
        } else {
            holder.mOilBeanNum.setTextColor(BaseApplication.getInstance().getResources().getColor(R.color.txt_green));
        }
        holder.mOilBeanNum.setText(sign + bean.getJindouNum() + "个");
        return convertView;
    }

    private static class ViewHolder {
        TextView mDate;
        TextView mOilBeanNum;
        TextView mTypeName;
    }
}
