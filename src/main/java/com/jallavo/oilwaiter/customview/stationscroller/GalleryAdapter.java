/*
 * Shows a list of GasStation objects as item views: onCreateViewHolder inflates item_home_station
 * and caches its picture, name, distance and rating views in a ViewHolder, and onBindViewHolder
 * fills them for one position. Distances are measured from the coordinates passed to setLng and
 * setLat; both stay 0.0 until those setters are called, and new values show only on items bound
 * after the call. The click callback is attached at bind time, so it must be registered before
 * items are bound to reach them.
 */
package com.jallavo.oilwaiter.customview.stationscroller;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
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

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.ViewHolder>
{

    private LayoutInflater mInflater;
    private List<GasStation> mDatas;
    /**
     * Two fixed decimals, e.g. a 1500 distance divided by 1000 prints as "1.50".
     */
    private DecimalFormat df = new DecimalFormat ( "0.00" );
    private double lng = 0.0;//当前经度
    private double lat = 0.0;//当前纬度

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    private OnItemClickLitener mOnItemClickLitener;

    public List<GasStation> getmDatas() {
        return mDatas;
    }

    /**
     * Only swaps the list reference; RecyclerView shows the new data only after one of the
     * adapter's notify methods is called.
     */
    public void setmDatas(List<GasStation> data) {
        this.mDatas = data;
    }

    public GalleryAdapter(Context context, List<GasStation> data)
    {
        mInflater = LayoutInflater.from(context);
        mDatas = data;
    }

    @Override
    public int getItemCount() {
        // mDatas must not be null, since size() is called on it directly.
        return mDatas.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i)
    {

        final View view = mInflater.inflate(
                R.layout.item_home_station, viewGroup, false);
        final ViewHolder viewHolder = new ViewHolder(view);
        viewHolder.mImg = (ImageView) view
                .findViewById(R.id.iv_station_pic);
        viewHolder.mDistance = (UniTextView) view.findViewById(R.id.distance);
        viewHolder.mName = (UniTextView) view.findViewById(R.id.tv_station_title);
        viewHolder.mScore = (RatingBar) view.findViewById(R.id.rb_station_score);
        return viewHolder;
    }
    /**
     * 邻站推荐item内容
     */
    @Override
    public void onBindViewHolder(final ViewHolder viewHolder, final int position)
    {
        GasStation entity = mDatas.get (position);
        // The rating bar is shown only when getIsPartners() returns 2 and is hidden for any other
        // value. A blank score gives 0 stars; any other string is parsed, and a non-numeric one
        // throws NumberFormatException.
        if(entity.getIsPartners() == 2) {
            viewHolder.mScore.setVisibility(View.VISIBLE);
            viewHolder.mScore.setRating(StringUtils.isBlank(entity.getScoreNum()) ? 0 : Float.parseFloat(entity.getScoreNum()));
        }else{
            viewHolder.mScore.setVisibility(View.GONE);
        }
        // The image URL is Api.IMAGE_BASEPATH followed by the station's cover path, and
        // default_img_station is passed for both drawable arguments.
        BaseApplication.getInstance().loadImage(
                Api.IMAGE_BASEPATH + entity.getCoverPic(), viewHolder.mImg,
                R.drawable.default_img_station,
                R.drawable.default_img_station);

        viewHolder.mName.setText(entity.getName());
        // The value from getDistance is divided by 1000 and suffixed with "km", e.g. 2500 gives
        // "2.50km".
        viewHolder.mDistance.setText(df.format(LocationUtil.getDistance(lng, lat, entity.getLng(), entity.getLat()) / 1000) + "km");
        // When no callback is registered, nothing is set here, and a recycled view keeps any click
        // listener it was given earlier.
        if (mOnItemClickLitener!= null)
        {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Reports the position captured when this item was bound.
                    mOnItemClickLitener.onItemClick(viewHolder.itemView, position);
                }
            });
        }
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    /**
     * Its fields are filled by onCreateViewHolder, not by this constructor.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder
    {

        ImageView mImg;
        RatingBar mScore;
        UniTextView mName;
        UniTextView mDistance;

        public ViewHolder(View view)
        {
            super(view);
        }
    }


    /**
     * Receives the clicked item view and its adapter position.
     */
    public static  interface  OnItemClickLitener
    {
        void onItemClick(View view , int position);
    }
}
