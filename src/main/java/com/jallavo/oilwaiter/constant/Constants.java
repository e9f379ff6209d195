/*
 * Holds fixed keys, sentinel values, limits and status codes shared across the app. They are
 * compile-time constants, so javac inlines them and changing a value means recompiling every class
 * that uses it. The value -1 marks empty int, long, float and double data.
 */
package com.jallavo.oilwaiter.constant;

/**
 * 常量值管理
 *
 */
public class Constants {

    public final static String PASSWORD = "password";
    public final static String LOGIN = "login";
    public final static String ACCOUNT = "account";
    /** 数据空值（int,long） */
    public final static int DATA_NULL_INTEGER = -1;
    /** 字符串分隔符*/
    public final static String BONUS_DIVIDER = "^";
    /** 查询总金额时收入标识*/
    public final static String FLAG_INCOME = "+";
    /** 查询总金额时支出标识*/
    public final static String FLAG_OUTCOME = "-";
    /** 数据空值（float） */
    public static final float DATA_NULL_FLOAT = -1f;
    /** 数据空值（double） */
    public static final double DATA_NULL_DOUBLE = -1d;
    /** 倒计时文本单位*/
    public static final String COUNTDOWN_UNIT_TEXT = " s" ;
    /** 请求码-获取GPS定位结果成功*/
    public static final int GET_LOCATION_SUCCESS = 1;
    /** 下拉条目-全部油站 */
    public static final int ALL_STATION = 0;
    public static final int DEFAULT_PAGE_SIZE = 10;
    /**
     * REFRESH and LOAD_MORE hold opposite values, so a single boolean can say which of the two
     * kinds of load is meant.
     */
    public static final boolean REFRESH = false;
    public static final boolean LOAD_MORE = true;
    /** 物理缓存大小10M */
    public static final int CACHE_SIZE = 10 * 1024 * 1024;
    /** 查询新浪账户的code */
    public final static String SINA_ACCOUNT_EXIST = "6000000";
    /** 产品默认价格*/
    public static final String PRODUCT_UNKNOW_PRICE = "-----";
    //公用变量
    public static final boolean TRIGGER_BY_GESTURE = true;
    public static final boolean TRIGGER_BY_OTHERS = false;
    public static final int COUNT_DOWN_TIME = 60;
    /**
     * A single recharge is bounded by 2 and 5000; withdrawals have only the 0.01 floor here.
     */
    public static final float RECHARGE_MIN_SUM_SINGLE = 2F;
    public static final float WITHDRAW_MIN_SUM = 0.01F;
    public static final float RECHARGE_MAX_SUM_SINGLE = 5000f;
    public static final String RECHARGE_RESULT_SUC = "SUCCESS";
    public static final String RECHARGE_RESULT_FAIL = "FAILED";
    public static final String RECHARGE_RESULT_PROCESSING = "PROCESSING";
    /**
     * Recharge and withdraw results share the strings SUCCESS, PROCESSING and FAILED, so a status
     * string alone does not show which operation it came from. RETURNT_TICKET exists only for
     * withdrawals.
     */
    public static final String WITHDRAW_RESULT_APPLY_SUC = "SUCCESS";
    public static final String WITHDRAW_RESULT_PROCESSING = "PROCESSING";
    public static final String WITHDRAW_RESULT_RETURN = "RETURNT_TICKET";
    public static final String WITHDRAW_RESULT_FAIL = "FAILED";
    public static final String AREA_DATA_VERSION_KEY = "area_data_version";
    /**
     * 油站代付
     */
    public static final int NOT_PARTNER = 1;
    public static final int IS_PARTNER = 2;
    /** 微信开放平台应用ID */
    public static final String APPID = "YOUR_WECHAT_APP_ID";
    /**
     * Alipay result status codes: 9000 means success and 8000 means the result is still being
     * processed.
     */
    public static final String ALIPAY_SUC = "9000";
    public static final String ALIPAY_WAITING = "8000";
    //微信签名被拒绝
    public static final int WECHAT_PAY_ERR_AUTH_DENIED = -4;
    //app未注册
    public static final int WECHAT_PAY_ERR_UNSUPPORT = -5;
    //发送失败
    public static final int WECHAT_PAY_ERR_SENT_FAILED = -3;
    //微信端原因
    public static final int WECHAT_PAY_ERR_COMM = -1;
    //成功
    public static final int WECHAT_PAY_ERR_OK = 0;
    //用户退出
    public static final int WECHAT_PAY_ERR_USER_CANCEL = -2;
    /**
     * 油款订单状态
     */
    public static final int OIL_ORDER_UNPAID = 1;
    /**
     * Payment states 1 to 3 are pending and 100 and 101 are final. The comment states reuse 1 and
     * 2, so a value must be read together with the field it came from.
     */
    public static final int OIL_ORDER_WAITING = 2;
    public static final int OIL_ORDER_PAYING = 3;
    public static final int OIL_ORDER_HAS_PAID = 100;
    public static final int OIL_ORDER_HAS_CANCEL = 101;
    public static final int OIL_ORDER_UNCOMMENTED = 2;
    public static final int OIL_ORDER_COMMENTED = 1;
    public static final int GET_LOCATION_FAIL = 2;
    public static final String UPLOAD_FILE_KEY = "files";
    /**
     * Page selectors 1 to 3, named like the Api page addresses CREDIT_PROTECTION, PRODUCT_INTRO
     * and ADVANTAGE_INTRO.
     */
    public static final int CREDIT_PROTECTION = 1;
    public static final int PRODUCT_INTRO = 2;
    public static final int ADVANTAGE_INTRO = 3;
    public static final int VIEW_YIELD_DAYS_NUM = 7;
}
