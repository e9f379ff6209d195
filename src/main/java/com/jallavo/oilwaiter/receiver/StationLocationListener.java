/*
 * Turns each location callback from the Baidu location library into an ENotifyLocationResult and
 * posts it on EventBus. The event is tagged with the EClassEventPost set beforehand, so
 * subscribers can tell whose request it answers.
 */
package com.jallavo.oilwaiter.receiver;

import android.content.res.Resources;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.EClassEventPost;
import com.jallavo.oilwaiter.event.ENotifyLocationResult;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

import de.greenrobot.event.EventBus;

/** 百度地图定位监听器 */
public class StationLocationListener implements BDLocationListener {

	/**
	 * Set through setClassEventPost before locating; if it is never set, every event carries null
	 * here.
	 */
	private EClassEventPost classEventPost;
	
	@Override
	public void onReceiveLocation(BDLocation location) {
		Resources res = BaseApplication.getInstance().getResources();
		ENotifyLocationResult event = new ENotifyLocationResult();
		event.setLocation(location);
		event.setClassEventPost(classEventPost);
		
		// 结果：1 成功，2 失败
		if (location != null) {
			// GPS, offline and network fixes give result 1 with a matching tip, while server,
			// network and criteria errors give result 2; any other location type leaves both the
			// tip and the result unset.
			switch(location.getLocType()){
			case BDLocation.TypeGpsLocation:
				event.setTips(res.getString(R.string.type_gps_location));
				event.setResult(1);
				break;
			case BDLocation.TypeOffLineLocation:
				event.setTips(res.getString(R.string.type_offline_location));
				event.setResult(1);
				break;
			case BDLocation.TypeNetWorkLocation:
				event.setTips(res.getString(R.string.type_network_location));
				event.setResult(1);
				break;
			case BDLocation.TypeServerError:
				event.setTips(res.getString(R.string.type_server_error));
				event.setResult(2);
				break;
			case BDLocation.TypeNetWorkException:
				event.setTips(res.getString(R.string.type_network_exception));
				event.setResult(2);
				break;
			case BDLocation.TypeCriteriaException:
				event.setTips(res.getString(R.string.type_criteria_exception));
				event.setResult(2);
				break;
			}
		} else {
			// A null location gets result 2 with no tip, and the event is still posted below.
			event.setResult(2);
		}
		
		// 发送event事件
		EventBus.getDefault().post(event);
	}

	public void setClassEventPost(EClassEventPost classEventPost) {
		this.classEventPost = classEventPost;
	}
	
	
	

}
