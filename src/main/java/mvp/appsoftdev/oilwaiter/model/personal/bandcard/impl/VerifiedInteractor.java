/*
 * Backs the bank-card verification screens. It checks the card form fields in a fixed order and
 * reports the first blank one. It builds bank and province/city pick-lists from a bundled XML
 * asset and the local database. It also sends real-name checks and account-by-ID lookups to the
 * server, with the identity fields RSA-encrypted. Every result goes back through a callback the
 * caller supplies, and network outcomes come through callbacks handed to OkHttpUtils rather than
 * as return values.
 */
package mvp.appsoftdev.oilwaiter.model.personal.bandcard.impl;

import android.util.Log;

import com.jallavo.oilwaiter.R;
import com.jallavo.oilwaiter.app.BaseApplication;
import com.jallavo.oilwaiter.bean.FormValidation;
import com.jallavo.oilwaiter.bean.personal.Bank;
import com.jallavo.oilwaiter.bean.personal.SinaAccountInfo;
import com.jallavo.oilwaiter.bean.personal.VerifiedInfo;
import com.jallavo.oilwaiter.constant.Api;
import com.jallavo.oilwaiter.db.DBController;
import com.jallavo.oilwaiter.util.PullBankParser;
import com.jallavo.oilwaiter.util.okhttp.OkHttpUtils;
import com.jallavo.oilwaiter.util.okhttp.callback.CommonCallback;
import com.jallavo.oilwaiter.util.okhttp.callback.StringCallback;
import com.common.util.lang.StringUtils;
import com.common.util.security.RSAUtils;
import com.lidroid.xutils.exception.DbException;
import com.widget.lib.sweetsheet.entity.MenuEntity;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import mvp.appsoftdev.oilwaiter.model.common.callback.ICommonRequestCallback;
import mvp.appsoftdev.oilwaiter.model.personal.bandcard.IVerifiedInteractor;
import mvp.appsoftdev.oilwaiter.model.personal.bandcard.callback.IRealNameAuthCallback;
import mvp.appsoftdev.oilwaiter.model.personal.bandcard.callback.IVerifiedRequestCallBack;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class VerifiedInteractor implements IVerifiedInteractor {
    @Override
    public void submit(Map<String, String> params, IVerifiedRequestCallBack callBack) {
        // Checks run in a fixed order and stop at the first blank field, so a form with both name
        // and phone empty reports only NAME_IS_BLANK. The FormValidation code tells the view which
        // field failed, and the string is the localized message.
        if (StringUtils.isBlank(params.get("name"))) {
            callBack.verifiedFormCallBack(FormValidation.NAME_IS_BLANK, BaseApplication.getInstance().getResources().getString(R.string.tt_cardholder_is_blank));
        } else if (StringUtils.isBlank(params.get("idCard"))) {
            callBack.verifiedFormCallBack(FormValidation.ID_CARD_IS_BLANK, BaseApplication.getInstance().getResources().getString(R.string.tt_id_card_is_blank));
        } else if (StringUtils.isBlank(params.get("bank"))) {
            callBack.verifiedFormCallBack(FormValidation.BANK_IS_BLANK, BaseApplication.getInstance().getResources().getString(R.string.tt_bank_is_blank));
        } else if (StringUtils.isBlank(params.get("place"))) {
            callBack.verifiedFormCallBack(FormValidation.BANK_OF_PLACE_IS_BLANK,  BaseApplication.getInstance().getResources().getString(R.string.tt_bank_of_place_is_blank));
        } else if (StringUtils.isBlank(params.get("bankCard"))) {
            callBack.verifiedFormCallBack(FormValidation.BANK_CARD_IS_BLANK,  BaseApplication.getInstance().getResources().getString(R.string.tt_bank_card_is_blank));
        }else if(StringUtils.isBlank(params.get("phone"))){
            callBack.verifiedFormCallBack(FormValidation.PHONE_IS_BLANK,  BaseApplication.getInstance().getResources().getString(R.string.tt_phone_is_blank));
        }else{
            // Reached only when all six checked keys are non-blank. bankCode, province and city
            // are copied without being checked and may be null. "place" is only checked, never
            // copied; the stored location comes from the province and city keys.
            VerifiedInfo verifiedInfo = new VerifiedInfo();
            verifiedInfo.setAccountName(params.get("name"));
            verifiedInfo.setCertNo(params.get("idCard"));
            verifiedInfo.setBankCode(params.get("bankCode"));
            verifiedInfo.setBankName(params.get("bank"));
            verifiedInfo.setBankAccountNo(params.get("bankCard"));
            verifiedInfo.setPhoneNo(params.get("phone"));
            verifiedInfo.setProvince(params.get("province"));
            verifiedInfo.setCity(params.get("city"));
            // isVerification is optional, but when present it must be a decimal integer:
            // Integer.parseInt throws NumberFormatException out of submit for text such as "yes".
            if(!StringUtils.isBlank(params.get("isVerification"))){
                verifiedInfo.setIsVerification(Integer.parseInt(params.get("isVerification")));
            }
            // No request is made here; the assembled VerifiedInfo is handed back for the caller to
            // send.
            callBack.submitRequestCallBack(verifiedInfo);
        }
    }

    @Override
    public void initBanksMenuData(IVerifiedRequestCallBack callBack) {
        // Any failure, from opening the asset through parsing and mapping, is only printed, and
        // banksMenuDataCallBack is then never called, so the caller gets no reply in that case.
        try {
            InputStream inputStream = BaseApplication.getInstance().getAssets().open("bank.xml");
            PullBankParser parser = new PullBankParser();
            List<Bank> banks = new ArrayList<Bank>();
            try {
                banks = parser.parse(inputStream);
            } finally {
                inputStream.close();
            }
            ArrayList<MenuEntity> menuDataEntities = new ArrayList<MenuEntity>();
            for (Bank bank:banks){
                MenuEntity menuEntity = new MenuEntity();
                // An icon name with no matching drawable yields resource id 0 rather than an
                // exception, so the bank is still listed.
                menuEntity.iconId = getResourceByReflect(bank.getIcon());
                menuEntity.title = bank.getBankName();
                menuEntity.code = bank.getBankCode();
                menuDataEntities.add(menuEntity);
            }
            callBack.banksMenuDataCallBack(menuDataEntities);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initAreaMenuData(int level,String province, IVerifiedRequestCallBack callBack) {
        try {
            ArrayList<MenuEntity> menuDataEntities = new ArrayList<MenuEntity>();
            // Level 1 lists all provinces and level 2 lists the cities of the given province; any
            // other level still calls back, with an empty list.
            if(level==1){
                List<String> provinces = DBController.getProvinces();
                for (String pro:provinces){
                    MenuEntity menuEntity = new MenuEntity();
                    menuEntity.title = pro;
                    menuDataEntities.add(menuEntity);
                }
            }else if(level==2){
                List<String> provinces = DBController.getCitys(province);
                for (String pro:provinces){
                    MenuEntity menuEntity = new MenuEntity();
                    menuEntity.title = pro;
                    menuDataEntities.add(menuEntity);
                }
            }
            // Area entries carry only a title, so a selection is identified by its text alone.
            callBack.areaMenuDataCallBack(menuDataEntities);
        } catch (DbException e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a drawable name to its generated resource id by reading the public static int field of
     * that name on R.drawable. It returns 0 when the name is null or no such field exists, and
     * logs an error instead of throwing.
     */
    public int getResourceByReflect(String imageName){
        Class drawable = R.drawable.class;
        Field field = null;
        int r_id = 0;
        try {
            field = drawable.getField(imageName);
            // The field is static, so the object passed to getInt is ignored and the field's own
            // value is read.
            r_id = field.getInt(field.getName());
        } catch (Exception e) {
            Log.e("ERROR", "PICTURE NOT　FOUND！");
        }
        return r_id;
    }

    /**
     * 用户实名认证
     * @param param 包含姓名 身份证号
     * @param requestCallback 实名认证回调
     */
    @Override
    public void realNameAuth(Map<String, String> param,final IRealNameAuthCallback requestCallback) {
        // Same six checks in the same order as submit, reported through formValidateError instead.
        // The bank, place, bankCard and phone values are required here but are not sent.
        if (StringUtils.isBlank(param.get("name"))) {
            requestCallback.formValidateError(FormValidation.NAME_IS_BLANK, BaseApplication.getInstance().getResources().getString(R.string.tt_cardholder_is_blank));
        } else if (StringUtils.isBlank(param.get("idCard"))) {
            requestCallback.formValidateError(FormValidation.ID_CARD_IS_BLANK, BaseApplication.getInstance().getResources().getString(R.string.tt_id_card_is_blank));
        } else if (StringUtils.isBlank(param.get("bank"))) {
            requestCallback.formValidateError(FormValidation.BANK_IS_BLANK, BaseApplication.getInstance().getResources().getString(R.string.tt_bank_is_blank));
        } else if (StringUtils.isBlank(param.get("place"))) {
            requestCallback.formValidateError(FormValidation.BANK_OF_PLACE_IS_BLANK,  BaseApplication.getInstance().getResources().getString(R.string.tt_bank_of_place_is_blank));
        } else if (StringUtils.isBlank(param.get("bankCard"))) {
            requestCallback.formValidateError(FormValidation.BANK_CARD_IS_BLANK,  BaseApplication.getInstance().getResources().getString(R.string.tt_bank_card_is_blank));
        }else if(StringUtils.isBlank(param.get("phone"))){
            requestCallback.formValidateError(FormValidation.PHONE_IS_BLANK,  BaseApplication.getInstance().getResources().getString(R.string.tt_phone_is_blank));
        }else{
            // Only the name and ID card number are posted, each RSA-encrypted with Api.PUBLIC_KEY
            // and Base64-encoded; the ID card goes under the parameter name identityCard.
            OkHttpUtils.post()
                    .url(Api.REAL_NAME_AUTH)
                    .addParams("name", RSAUtils.encryptWithBase64(Api.PUBLIC_KEY, param.get("name")))
                    .addParams("identityCard", RSAUtils.encryptWithBase64(Api.PUBLIC_KEY, param.get("idCard")))
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onResponse(String response) {
                            JSONObject jsonObject;
                            try {
                                jsonObject = new JSONObject(response);
                                // The "type" field decides the outcome. Any other type value
                                // produces no callback at all; unparsable JSON is an authFail.
                                if ("error".equals(jsonObject.getString("type"))) {
                                    // errorCode 6000000 is reported through sinaAccountExist with
                                    // the server's content, and the return keeps authFail from
                                    // firing as well.
                                    if ("6000000".equals(jsonObject.getString("errorCode"))) {//存在另外一个账户
                                        requestCallback.sinaAccountExist(jsonObject.getString("content"));
                                        return;
                                    }
                                    // If errorCode or content is absent, getString throws
                                    // JSONException and the catch reports authFail with the
                                    // parser's message instead.
                                    requestCallback.authFail(jsonObject.getString("content"));
                                } else if ("success".equals(jsonObject.getString("type"))) {
                                    requestCallback.authSuc();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                                requestCallback.authFail(e.getMessage());
                            }
                        }

                        @Override
                        public void onError(Call call, Exception e) {
                            // Transport-level failures also surface as authFail, carrying the
                            // exception message, which can be null.
                            requestCallback.authFail(e.getMessage());
                        }
                    });
        }
    }

    @Override
    public void getSinaAccountInfoByIDCard(String identityCard, final ICommonRequestCallback<SinaAccountInfo> callback) {
        // No blank check is made before encrypting. The ID card is RSA-encrypted and
        // Base64-encoded as in realNameAuth, and CommonCallback's parsed result or failure message
        // is passed straight through to the caller's callback.
        OkHttpUtils.post()
                .url(Api.GET_SINA_ACCOUNT_INFO_BY_ID_CARD)
                .addParams("identityCard", RSAUtils.encryptWithBase64(Api.PUBLIC_KEY, identityCard))
                .build()
                .execute(new CommonCallback<SinaAccountInfo>() {
                    @Override
                    public void onSuccess(SinaAccountInfo response) {
                        callback.onSuccess(response);
                    }

                    @Override
                    public void onFail(String msg) {
                        callback.onFail(msg);
                    }
                });
    }
}
