package com.jallavo.oilwaiter.bean;

/**
 * 各个表单返回的标记的枚举
 */
public enum FormValidation {
	/**
	 * 姓名为空，请输入您的姓名
	 */
	NAME_IS_BLANK,
	/**
     * 身份证号为空，请输入身份证号
	 */
	ID_CARD_IS_BLANK,
	/**
	 * 银行卡信息为空，请选择银行卡信息
	 */
	BANK_IS_BLANK,
    /**
     * 开户行信息为空，请选择开户行信息
     */
	BANK_OF_PLACE_IS_BLANK,
	/**
     * 银行卡号为空，请输入银行卡号
	 */
	BANK_CARD_IS_BLANK,
	/**
     * 手机号为空，请输入手机号
	 */
	PHONE_IS_BLANK,
	/**
     * 验证码为空，请输入验证码
	 */
	VALID_CODE_IS_BLANK,

	/**
	 * 邮箱格式错误
	 */
	ERROR_EMAIL_FORMAT,
	/**
	 * 手机号格式错误
	 */
	ERROR_MOBILE_NO_FORMAT,
    /**
     * 昵称为空
     */
	NICKNAME_NULL_FORMAT,
    /**
     * 反馈内容为空
     */
	FEEDBACK_IS_BLANK,
    /**
     * 环境评分为空
     */
	ENVIRONMENT_SCORE_IS_BLANK,
    /**
     * 服务评分为空
     */
	SERVICE_SCORE_IS_BLANK,
    /**
     * 油品评分为空
     */
	OIL_SCORE_IS_BLANK,
    /**
     * 评价内容为空
     */
	EVALUATE_CONTENT_IS_BLANK,
    /**
     * 评价内容长度超标
     */
	EVALUATE_CONTENT_LENGTH_OVERSTEP,
    /**
     * 请选择所购油品和枪号
     */
	ORDER_PRICE_IS_INVALID,
	/**
	 * 发票抬头不能为空
	 */
	INVOICE_TITLE_IS_BLANK,
	/**
	 * 充值金额超出上限
	 */
	RECHARGE_SUM_EXCEEDS_TOP_LIMIT,
	/**
	 * 充值金额超出下限
	 */
	RECHARGE_SUM_EXCEEDS_BOTTOM_LIMIT,
	/**
	 * 提现金额超出上限
	 */
	WITHDRAW_SUM_IS_INVALID;
}
