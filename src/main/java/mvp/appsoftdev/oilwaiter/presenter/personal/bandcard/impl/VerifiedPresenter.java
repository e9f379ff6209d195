/*
 * Runs the real-name verification form: it submits the user's details, supplies bank and area
 * menus, and looks up an existing Sina account by ID card. Menu requests and plain submissions
 * report back through this presenter's own IVerifiedRequestCallBack methods, which forward to the
 * view. Area data is a JSON list of provinces with their cities, held in areaData: getProvinceData
 * loads it from a cached file, a download or the bundled asset, and getCitiesData reads from it
 * afterwards, so provinces must be loaded first.
 */
package mvp.appsoftdev.oilwaiter.presenter.personal.bandcard.impl;

import android.text.TextUtils;

import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.EClassEventPost;
import com.jallavo.oilwaiter.bean.FormValidation;
import com.jallavo.oilwaiter.bean.common.City;
import com.jallavo.oilwaiter.bean.common.Province;
import com.jallavo.oilwaiter.bean.personal.SinaAccountInfo;
import com.jallavo.oilwaiter.bean.personal.UserInfo;
import com.jallavo.oilwaiter.bean.personal.VerifiedInfo;
import com.jallavo.oilwaiter.event.ERefreshView;
import com.common.util.SharePreUtil;
import com.common.util.io.StreamTool;
import com.common.util.json.JsonTools;
import com.widget.lib.sweetsheet.entity.MenuEntity;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.personal.bandcard.IVerifiedInteractor;
import mvp.appsoftdev.oilwaiter.model.personal.bandcard.callback.IRealNameAuthCallback;
import mvp.appsoftdev.oilwaiter.model.personal.bandcard.callback.IVerifiedRequestCallBack;
import mvp.appsoftdev.oilwaiter.model.personal.bandcard.impl.VerifiedInteractor;
import mvp.appsoftdev.oilwaiter.model.splash.IWelcomeInteractor;
import mvp.appsoftdev.oilwaiter.model.splash.callback.IWelcomeCallback;
import mvp.appsoftdev.oilwaiter.model.splash.impl.WelcomeInteractor;
import mvp.appsoftdev.oilwaiter.presenter.personal.bandcard.IVerifiedPresenter;
import mvp.appsoftdev.oilwaiter.view.personal.bankcard.IVerifiedView;

public class VerifiedPresenter implements IVerifiedPresenter,IVerifiedRequestCallBack
{
	private IVerifiedInteractor mVerifiedInteractor;
	private IVerifiedView mVerifiedView;
	/**
	 * JSON text of every province and its cities, set by getProvinceData and read by
	 * getCitiesData; null until a province load succeeds.
	 */
	private String areaData;
	private IWelcomeInteractor mWelcomeInteractor;
	public VerifiedPresenter(IVerifiedView verifiedView){
		mVerifiedView=verifiedView;
		mVerifiedInteractor=new VerifiedInteractor();
		mWelcomeInteractor=new WelcomeInteractor();
	}
	@Override
	public void submit(final Map<String, String> params) {
		mVerifiedView.showProgressDialog();
		// When the stored user's verification flag is 2, the details first go through a real-name
		// check and are submitted only after that check succeeds; any other value submits
		// directly.
		if(BaseApplication.getInstance().getUserInfo().getIsVerification()==2)
		{
			mVerifiedInteractor.realNameAuth(params, new IRealNameAuthCallback()
			{
				@Override
				public void sinaAccountExist(String tips)
				{
					mVerifiedView.dismissProgressDialog();
					mVerifiedView.sinaAccountExist(tips);
				}

				@Override
				public void formValidateError(FormValidation errorKey, String errorMsg)
				{
					mVerifiedView.dismissProgressDialog();
					mVerifiedView.startVerifiedForm(errorKey, errorMsg);
				}

				@Override
				public void authSuc()
				{
					mVerifiedView.dismissProgressDialog();
					// Refreshes the stored user after a passed check; both outcomes post the same
					// three ERefreshView events for the personal center, pay-way and profile
					// targets.
					mWelcomeInteractor.getUserInfoBean(new IWelcomeCallback()
					{
						@Override
						public void onSuccess(UserInfo userInfo)
						{
							BaseApplication.getInstance().setUserInfo(userInfo);
							EventBus.getDefault().post(new ERefreshView(EClassEventPost.PERSONAL_CENTER_FRAGMENT));
							EventBus.getDefault().post(new ERefreshView(EClassEventPost.SELECT_PAY_WAY_ACTIVITY));
							EventBus.getDefault().post(new ERefreshView(EClassEventPost.PROFILE_ACTIVITY));

						}

						@Override
						public void onFail(String msg)
						{
							// If the reload fails, the cached user is marked with verification
							// flag 1 locally, so the refreshed screens read that value.
							UserInfo userInfo = BaseApplication.getInstance().getUserInfo();
							userInfo.setIsVerification(1);
							BaseApplication.getInstance().setUserInfo(userInfo);
							EventBus.getDefault().post(new ERefreshView(EClassEventPost.PERSONAL_CENTER_FRAGMENT));
							EventBus.getDefault().post(new ERefreshView(EClassEventPost.SELECT_PAY_WAY_ACTIVITY));
							EventBus.getDefault().post(new ERefreshView(EClassEventPost.PROFILE_ACTIVITY));
						}
					});
					// Passes this presenter as the callback, so the submission result arrives
					// through its own override methods.
					mVerifiedInteractor.submit(params,VerifiedPresenter.this);

				}

				@Override
				public void authFail(String errorMsg)
				{
					mVerifiedView.dismissProgressDialog();
					mVerifiedView.realNameAuthFail(errorMsg);
				}
			});


		}
		else
		{
            // The dialog is dismissed before the direct submit, so this path shows no progress
            // while it runs.
            mVerifiedView.dismissProgressDialog();
            mVerifiedInteractor.submit(params,this);
		}

    }

	@Override
	public void verifiedFormCallBack(FormValidation formValidation, String errorMessage) {
		mVerifiedView.startVerifiedForm(formValidation,errorMessage);

	}

	@Override
	public void submitRequestCallBack(VerifiedInfo verifiedInfo) {
		mVerifiedView.submitData(verifiedInfo);

	}

	@Override
	public void getBanksMenuData() {

       mVerifiedInteractor.initBanksMenuData(this);
	}

	@Override
	public void getAreaMenuData(int level,String province) {
		mVerifiedInteractor.initAreaMenuData(level, province,this);

	}

	@Override
	public void banksMenuDataCallBack(ArrayList<MenuEntity> entity) {
		mVerifiedView.initBanksMenu(entity);
	}

	@Override
	public void areaMenuDataCallBack(ArrayList<MenuEntity> entity) {
		mVerifiedView.initAreaMenu(entity);

	}

	@Override
	public void getProvinceData() {
		BaseApplication baseApp=BaseApplication.getInstance();
		// The value stored under area_data_version is also the area file's name under the app's
		// root SD path.
		String md5 = SharePreUtil.getAppInstance(baseApp)
								 .getStringPresByKey("area_data_version");
		String areaDataFilePath = baseApp.getAppRootSDPath() + File.separator + md5;
		File file = new File(areaDataFilePath);
		 // A missing version or a missing file triggers a fresh download; otherwise the cached
		 // file is read. Download failures fall back to the area.json asset.
		 if (TextUtils.isEmpty(md5)||!file.exists())
		 {
		   	 mVerifiedView.showProgressDialog();
			 mWelcomeInteractor.getBasicDataVersion(new ICommonRequestCallback<String>() {
                 @Override
                 public void onSuccess(String result) {
                     // An empty version falls back to the assets, as a failure does.
                     if(!TextUtils.isEmpty(result)){
                         mWelcomeInteractor.getBasicData(result, new ICommonRequestCallback<String>() {
                             @Override
                             public void onSuccess(String result) {
                                 mVerifiedView.dismissProgressDialog();
                                 areaData=result;
								 mVerifiedView.initAreaMenu(constructAreaMenuList(result, -1));

							 }

							 @Override
                             public void onFail(String result) {
								 mVerifiedView.dismissProgressDialog();
                                 areaData= readDataFromAssets();
                                 mVerifiedView.initAreaMenu(constructAreaMenuList(areaData, -1));
                             }
                         });
                     } else {
                         onFail(result);
                     }
                 }

                 @Override
                 public void onFail(String result) {
					 mVerifiedView.dismissProgressDialog();
					 areaData= readDataFromAssets();
                     mVerifiedView.initAreaMenu(constructAreaMenuList(areaData, -1));

                 }
             });
            }
		 else
		 {
		     // If reading the cached file throws, the error is only printed: the view gets no menu
		     // and areaData keeps its previous value.
		     try {
				 areaData=StreamTool.readFileSdcardFile(areaDataFilePath);
				 mVerifiedView.initAreaMenu(constructAreaMenuList(areaData, -1));

			} catch (IOException e) {
				 e.printStackTrace();

			}
		 }

	}

	@Override
	public void getCitiesData(int index) {
		// index is a position in the province list built by getProvinceData; for example, 0 lists
		// the cities of the first province in areaData.
		mVerifiedView.initAreaMenu(constructAreaMenuList(areaData, index));

	}
	@Override
	public void getSinaAccountInfo(String idCard)
	{
		mVerifiedView.showProgressDialog();
		// The found account is handed to the view to start linking; a failure shows the message as
		// an error tip.
		mVerifiedInteractor.getSinaAccountInfoByIDCard(idCard, new ICommonRequestCallback<SinaAccountInfo>()
		{
			@Override
			public void onSuccess(SinaAccountInfo result)
			{
				mVerifiedView.dismissProgressDialog();
				mVerifiedView.toCorrelateAccount(result);
			}

			@Override
			public void onFail(String msg)
			{
				mVerifiedView.dismissProgressDialog();
				mVerifiedView.errorTips(msg);
			}
		});
	}

	/**
	 * Parses the whole area JSON on each call. An index of -1 yields one entry per province,
	 * titled with its name; any other index picks that province and yields its cities, so with
	 * provinces A (cities x, y) and B, index 0 gives x and y.
	 */
	private  ArrayList<MenuEntity> constructAreaMenuList(String areaData, int index)
	{
		 List<Province> provinces = JsonTools.jsonObjArray(areaData, Province.class);
		 ArrayList<MenuEntity> provinceCityList = new ArrayList<MenuEntity>();
		 if(index==-1){
			  for (Province province : provinces) {
				  MenuEntity menuEntity = new MenuEntity();
				  menuEntity.title=province.getName();
				  provinceCityList.add(menuEntity);
			  }
		 }
		 else{
			 List<City> cities = provinces.get(index).getCities();
			 for (City city : cities) {
				             MenuEntity menuEntity = new MenuEntity();
				             menuEntity.title=city.getName();
				             provinceCityList.add(menuEntity);
					     }
			        }
		return provinceCityList;
	}
	/**
	 * Reads the bundled area.json asset as a fallback source, decoding its bytes with the platform
	 * default charset; if opening or reading fails, it returns an empty string.
	 */
	private String readDataFromAssets()
	{
		String jsonString = "";
		try {
			InputStream is = BaseApplication.getInstance().getAssets().open("area.json");
			byte[] buffer = StreamTool.readStream(is);
            jsonString = new String(buffer);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return jsonString;
	}


}
