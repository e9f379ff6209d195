/*
 * Binds a list of GasStationProduct to item_product_price rows showing each product's kind, retail
 * price and status. Rows are recycled, with a ViewHolder stored in each row's tag, so findViewById
 * runs only when a row is first inflated.
 */
package com.jallavo.oilwaiter.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.bean.station.GasStationProduct;

import java.util.ArrayList;
import java.util.List;

/**
 * 油站油品价格列表：油品、零售价与状态
 */
public class ProductPriceListAdapter extends BaseAdapter {

    /**
     * Never null: it starts empty, and setData replaces null with an empty list, so getCount needs
     * no null check.
     */
    private List<GasStationProduct> mProducts = new ArrayList<GasStationProduct>();
    private final LayoutInflater mInflater;

    /**
     * Holds one row's three TextViews so a recycled row can be filled without looking them up
     * again.
     */
    class ViewHolder {
        TextView kind;
        TextView price;
        TextView status;
    }

    public ProductPriceListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * The caller calls notifyDataSetChanged afterwards; null shows nothing.
     */
    public void setData(List<GasStationProduct> products) {
        // Keeps the caller's list object itself, not a copy, so later changes to it appear after
        // notifyDataSetChanged.
        mProducts = products == null ? new ArrayList<GasStationProduct>() : products;
    }

    @Override
    public int getCount() {
        return mProducts.size();
    }

    @Override
    public Object getItem(int position) {
        return mProducts.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // attachToRoot is false: the list attaches the row, and parent only supplies layout
            // params.
            convertView = mInflater.inflate(R.layout.item_product_price, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.kind = (TextView) convertView.findViewById(R.id.tv_product_kind);
            viewHolder.price = (TextView) convertView.findViewById(R.id.tv_product_price);
            viewHolder.status = (TextView) convertView.findViewById(R.id.tv_product_status);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        GasStationProduct product = mProducts.get(position);
        viewHolder.kind.setText(product.getKindTypeName());
        // The retail price is added after the ¥ sign in whatever text form Java gives its value.
        viewHolder.price.setText("¥" + product.getRetailPrice());
        viewHolder.status.setText(product.getStatusTypeName());
        return convertView;
    }
}
