/*
 * Stand-in for the Baidu map SDK (a renderer, not served by any registry): a plain view that
 * draws its BaiduMap without tiles (markers at their places in the shown rectangle, the user's
 * position as a blue dot) and hands a tap on a marker to the map's marker listener.
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

public class MapView extends View {

    private final BaiduMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(0xFFE8EEDC);
        map = new BaiduMap(this);
    }

    public BaiduMap getMap() {
        return map;
    }

    /** There are no zoom buttons of the map's own to show. */
    public void showZoomControls(boolean show) {
    }

    /** The screen is gone: the map's markers go with it. */
    public void onDestroy() {
        map.clear();
    }

    int widthPixels() {
        return getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
    }

    int heightPixels() {
        return getHeight() > 0 ? getHeight() : getResources().getDisplayMetrics().heightPixels;
    }

    private float x(LatLng point) {
        LatLngBounds bound = map.getMapStatus().bound;
        return (float) ((point.longitude - bound.southwest.longitude)
                / (bound.northeast.longitude - bound.southwest.longitude) * widthPixels());
    }

    private float y(LatLng point) {
        LatLngBounds bound = map.getMapStatus().bound;
        return (float) ((bound.northeast.latitude - point.latitude)
                / (bound.northeast.latitude - bound.southwest.latitude) * heightPixels());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int half = (int) (12 * getResources().getDisplayMetrics().density);
        for (Marker marker : map.markers) {
            Drawable icon = getResources().getDrawable(marker.icon.resourceId);
            int cx = (int) x(marker.position);
            int cy = (int) y(marker.position);
            icon.setBounds(cx - half, cy - 2 * half, cx + half, cy);
            icon.draw(canvas);
        }
        if (map.myLocation != null) {
            paint.setColor(Color.BLUE);
            LatLng me = new LatLng(map.myLocation.latitude, map.myLocation.longitude);
            canvas.drawCircle(x(me), y(me), half / 2f, paint);
        }
    }

    /** A tap within 24dp of a marker's point goes to the nearest such marker. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float reach = 24 * getResources().getDisplayMetrics().density;
            Marker nearest = null;
            for (Marker marker : map.markers) {
                float distance = (float) Math.hypot(x(marker.position) - event.getX(), y(marker.position) - event.getY());
                if (distance < reach) {
                    reach = distance;
                    nearest = marker;
                }
            }
            if (nearest != null) {
                map.markerTapped(nearest);
            }
        }
        return true;
    }
}
