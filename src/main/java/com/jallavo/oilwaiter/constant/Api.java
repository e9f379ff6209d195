/*
 * Keeps the app's server addresses as mutable public static strings that callers read directly.
 * Most are BASEPATH followed by an endpoint or page path, joined once when the class initializes;
 * a few, such as UPDATE, RETURN_URL, BUSINESS_TYPE and the public key for payment responses, stand
 * alone. The joins are never recomputed, so assigning BASEPATH by itself would leave every derived
 * address on the old host; setBASEPATH instead rewrites each public field whose value begins with
 * the current base. A value a caller copied before that call keeps the old address, since strings
 * are immutable.
 */
package com.jallavo.oilwaiter.constant;

/**
 * api地址管理
 */
public class Api {
    /** 服务器地址 */
	public static String BASEPATH = "https://mobile.fuelservice.example";
    /** 获取更新信息地址 */
    public static String UPDATE = "http://app.fuelservice.example/app/version/oilwaiter/android/";
    /** 图片基础路径 */
    public static String IMAGE_BASEPATH = BASEPATH + "/attachment/file";
    /** 支付响应签名验证的公钥 */
    public static String PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCOw+nzih+ZmMw5aFNqDsqMfA14EE1/lijZGOLRabLHL6P3qf1du1UY56vPbXz8woQNdSFE7XNTzDekAvsyjC/ccDktv5P9VjhLjEWFQ56uM3TSPTG2TooERNQQZ8lJfDbS2yPwaIbnNdd9Ikkkft0aORzA3iU8c92SJN6ZtKGUCQIDAQAB";

    //公用常量
    public static String BUSINESS_TYPE = "cusOrderPayHandler";
    /**
     * Not prefixed with BASEPATH, so setBASEPATH leaves it unchanged, as it does UPDATE,
     * BUSINESS_TYPE and PUBLIC_KEY.
     */
    public static String RETURN_URL = "http://return_url.com";

    /**
     * 获取最新的本地基础数据版本号
     */
    public static String BASIC_DATA_LATEST_VERSION = BASEPATH + "/guest/baseData/getLatestVersion";

    /**
     * 获取所有省市数据
     */
    public static String PROVINCE_CITY_DATA = BASEPATH + "/guest/baseData/getAllSinaProvinceWithCity";

    /**
     * 获取用户信息
     */
    public static String USER_INFO = BASEPATH + "/app/customerMgr/cusInfo/getCusInfoByList";
    /**
     * 获取手机验证码
     */
    public static String MSG_AUTH_CODE = BASEPATH + "/guest/sms/send";

    /**
     * 获取手机验证码[变更绑定手机号获取验证码]
     */
    public static String CAPTCHA_CHANGE_MOBILE_NO = BASEPATH + "/app/customerMgr/cusInfo/getChangeMobileCaptcha";

    /**
     * 用户登录
     */
    public static String LOGIN = BASEPATH + "/login";
    /**
     * 查询账户信息
     */
    public static String QUERY_SINA_BALANCE = BASEPATH + "/app/customerMgr/cusInfo/querySinaBalance";

    /**
     * 实名验证
     */
    public static String REAL_NAME_AUTH = BASEPATH + "/app/customerMgr/cusInfo/setRealName";

    /**
     * 根据身份证获取证件关联的账户信息-查询新浪用户是否开户和实名认证
     */
    public static String GET_SINA_ACCOUNT_INFO_BY_ID_CARD = BASEPATH + "/app/customerMgr/cusInfo/getSinaAccountInfoByIDCard";

    /**
     * 获取关联新浪账户验证码
     */
    public static String GET_CAPTCHA_FOR_CORRELATE_SINA_ACCOUNT = BASEPATH + "/app/customerMgr/cusInfo/getBindingSinaAccountCaptcha";

    /**
     * 绑定新浪账户或开通新浪账户
     */
    public static String CORRELATE_SINA_ACCOUNT = BASEPATH + "/app/customerMgr/cusInfo/bindingSinaAccount";

    /**
     * 获取绑卡验证码
     */
    public static String GET_BINDING_BANKCARD_CAPTCHA = BASEPATH + "/app/customerMgr/cusInfo/getBindingBankCardCaptcha";

    /**
     * 绑卡接口
     */
    public static String BINDING_BANK_CARD = BASEPATH + "/app/customerMgr/cusInfo/bindingBankCard";

    /**
     * 图片上传
     */
    public static String UPLOAD_IMG = BASEPATH + "/attachment/fileUpload";

    /**
     * 修改个人资料
     */
    public static String MODIFY_PROFILE = BASEPATH + "/app/customerMgr/cusInfo/update";

    /**
     * 修改手机号
     */
    public static String CHANGE_MOBILE_NO = BASEPATH + "/app/customerMgr/cusInfo/updatePhone";

    /**
     * 验证新绑定的手机号
     */
    public static String CHANGE_SINA_MOBILE = BASEPATH + "/app/customerMgr/cusInfo/modifyVerifyMobile";

    /**
     * 查询绑定的银行卡列表
     */
    public static String QUERY_BINDED_BANK_CARD = BASEPATH + "/app/customerMgr/cusInfo/querybindedBankCard";

    /**
     * 设置新浪支付密码
     */
    public static String SET_SINA_PAY_PASSWORD = BASEPATH + "/app/customerMgr/cusInfo/setSinaPayPassword";

    /**
     * 修改新浪支付密码
     */
    public static String CHANGE_SINA_PAY_PASSWORD = BASEPATH + "/app/customerMgr/cusInfo/modifySinaPayPassword";

    /**
     * 设置支付密码成功页面
     */
    public static String SET_PW_SUCCESS = BASEPATH + "/guest/static/setPwSuccess.html?account=";

    /**
     * 意见反馈
     */
    public static String FEEDBACK = BASEPATH + "/app/customerMgr/cusInfo/feedback";

    /**
     * 关于我们
     */
    public static String ABOUT_US = BASEPATH + "/guest/app/aboutus.html";

    /**
     * 注销登录
     */
    public static String LOG_OUT = BASEPATH + "/logout";

    /**
     * 获取附近油站
     */
    public static String GAS_STATION_NEARBY = BASEPATH + "/guest/oilStation/findNear";

    /**
     * 获取油站详细信息
     */
    public static String GAS_STATION_DETAIL = BASEPATH + "/guest/oilStation/detail";

    /**
     * 获取加油站的评论列表
     */
    public static String GAS_STATION_COMMENTS = BASEPATH + "/guest/oilStation/getOilCommentList";

    /**
     * 获取金豆征收比例
     */
    public static String GOLD_CONFIG = BASEPATH + "/guest/gold/config";

    /**
     * 获取加油记录
     */
    public static String GAS_GET_GASHISTORY = BASEPATH + "/app/oilStationMgr/fuelRecord/getGasHistory";

    /**
     * 添加加油记录
     */
    public static String GAS_GET_FUELRECORD = BASEPATH + "/app/oilStationMgr/fuelRecord/getFuelRecord";

    /**
     * 保存油站评论
     */
    public static String SAVE_COMMENT = BASEPATH + "/app/customerMgr/comment/saveComment";

    /**
     * 获取油站宣传图片
     */
    public static String STATION_PROFILE = BASEPATH + "/guest/oilStation/findPaperspic";

    /**
     * 下单
     */
    public static String CREATE_ORDER = BASEPATH + "/app/payRecord/addPayRecord";
    /**
     * 油款支付订单详情
     */
    public static String OIL_ORDER_DETAIL = BASEPATH + "/app/payRecord/getPayRecord";

    /**
     * 油豆支付
     */
    public static String PAY_BY_BEAN = BASEPATH + "/app/payRecord/payOrderByJindou";

    /**
     * 获取支付接口的form表单内容
     */
    public static String GET_PAY_HTML_CONTENT = BASEPATH + "/pay/sinaPay/getPayHtmlContent";

    /**
     * 获取支付宝支付参数
     */
    public static String GET_ALIPAY_PARAMS = BASEPATH + "/pay/aliAppPay/getPayString";

    /**
     * 获取微信支付参数
     */
    public static String GET_WECHAT_PAY_PARAMS = BASEPATH + "/pay/weChatAppPay/getPayParam";

    /**
     * 获取油豆收入支出记录
     */
    public static String GET_OIL_BEAN_RECORD = BASEPATH + "/app/customerMgr/cusInfo/getUsageReceRecord";

    /**
     * 查询七日年化收益
     */
    public static String GET_SINA_FUND_YIELD = BASEPATH + "/app/customerMgr/cusInfo/querySinaFundYield";

    /**
     * 吾油保充值
     */
    public static String MONEY_BABY_RECHARGE = BASEPATH + "/app/customerMgr/cusInfo/yuyoubaoDeposit";

    /**
     * 吾油宝提款
     */
    public static String MONEY_BABY_WITHDRAW = BASEPATH + "/app/customerMgr/cusInfo/yuyoubaoWithdraw";

    /**
     * 查询充值结果
     */
    public static String QUERY_RECHARGE = BASEPATH + "/app/customerMgr/cusInfo/queryDepositResult";

    /**
     * 查询提现结果
     */
    public static String QUERY_WITHDRAW = BASEPATH + "/app/customerMgr/cusInfo/queryWithdrawResult";

    /**
     * 理财记录
     */
    public static String FINANCE_HISTORY = BASEPATH + "/app/customerMgr/cusInfo/queryAccountDetails";

    /**
     * 查询充值记录
     */
    public static String QUERY_YUYOUBAO_DEPOSIT = BASEPATH + "/app/customerMgr/cusInfo/queryYuyoubaoDeposit";

    /**
     * 查询提现记录
     */
    public static String QUERY_YUYOUBAO_WITHDRAW = BASEPATH + "/app/customerMgr/cusInfo/queryYuyoubaoWithdraw";

    /**
     * 加油记录
     */
    public static String GET_GAS_HISTORY = BASEPATH + "/app/oilStationMgr/fuelRecord/getGasHistory";

    /**
     * 获取优惠信息
     */
    public static String GET_AD = BASEPATH + "/guest/banner/findByType";

    /**
     * 分享
     */
    public static String SHARE_OIL = BASEPATH + "/guest/app/share.html";

    /**
     * 获取油豆
     */
    public static String GET_OIL_BEAN = BASEPATH + "/app/customerMgr/comment/cusShare";

    /**
     * 输入邀请码获取分享奖励
     */
    public static String INPUT_INVITE_CODE = BASEPATH + "/app/customerMgr/cusInfo/enterInviationCode";
    /**
     * 油豆规则
     */
    public static String OIL_BEAN_RULE = BASEPATH + "/guest/app/rule.html";
    /**
     * 如何保障信用
     */
    public static String CREDIT_PROTECTION = BASEPATH + "/guest/app/creditProtection.html" ;
    /**
     * 产品说明
     */
    public static String PRODUCT_INTRO = BASEPATH + "/guest/app/explain.html";
    /**
     * 产品优势
     */
    public static String ADVANTAGE_INTRO = BASEPATH + "/guest/app/advantage.html";
    /**
     * 服务条款
     */
    public static String TERMS_OF_SERVICE = BASEPATH + "/guest/app/agreement.html";
    /**
     * 获取更新信息地址
     */
    public static String CHECK_UPDATE = BASEPATH + "/app/version/oilwaiter/android/";

    /**
     * Moves every address built from BASEPATH to the new one as well.
     */
    public static void setBASEPATH(String bASEPATH) {
        // Captured first because BASEPATH is itself one of the public fields the loop rewrites.
        // Reading the field again mid-loop would give the new base, and fields visited after it
        // would then no longer match.
        String oldBasePath = BASEPATH;
        // getFields returns only public fields, static ones included. Each must be a static String
        // that is not null: get(null) supplies no instance, the cast expects a String, and
        // startsWith cannot be called on null.
        for (java.lang.reflect.Field field : Api.class.getFields()) {
            try {
                String value = (String) field.get(null);
                // Prefix test. With old base O and new base N, LOGIN (O + "/login") passes and
                // becomes N + "/login". UPDATE starts with a different host, so it fails the test
                // and stays unchanged.
                if (value.startsWith(oldBasePath)) {
                    // Keeps everything after the old prefix, so the "?account=" suffix on
                    // SET_PW_SUCCESS and the trailing slash on CHECK_UPDATE survive the move.
                    field.set(null, bASEPATH + value.substring(oldBasePath.length()));
                }
            } catch (IllegalAccessException e) {
                // Field.set throws IllegalAccessException on a final field, so declaring any field
                // here final would make this method fail with IllegalStateException. Wrapping the
                // exception also spares callers a checked exception.
                throw new IllegalStateException(e);
            }
        }
        // The loop has already set BASEPATH to the new value, because its own value starts with
        // the old base and the remaining suffix is empty. This line writes that same value again.
        BASEPATH = bASEPATH;
    }

}
