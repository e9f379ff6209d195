/*
 * Plain holder of one order's values, with a getter and setter per field and no logic between
 * them. Nothing here computes payMoney, discount or jindouMoney from other fields, so each holds
 * whatever was set. Every field is a boxed type that starts null, so unboxing an unset value into
 * an int or float throws NullPointerException.
 */
package com.jallavo.oilwaiter.bean.oilorder;

/**
 * 订单详情
 */
public class OilOrderDetail {

	/**
	 * orderId : 订单ID
	 * orderCode : 订单编号
	 * prodName:商品名称
	 * stationId: 加油站ID
	 * stationName: 油站名称
	 * orderPrice: 订单原价
	 * retailPrice:零售价
	 * outDiscount:外部折扣（无X金豆折扣）
	 * inDiscount:加金豆返利折扣
	 * discount:折扣
	 * payMoney:实付金额
	 * jindouNum:金豆数量
	 * jindouMoney:金豆金额
	 * status:订单状态
	 * rechargeType:充值类型(101:记名 ,102卡唯一)
	 * commentStatus:评论状态(0:未评论,2:已评论，3:已回复)
     */

	private String orderId;
	private String orderCode;
	private String prodName;
	private String stationId;
	private String stationName;
	/**
	 * The money and rate fields are Float, so decimals such as 0.1 are stored inexactly; round
	 * before comparing or showing totals.
	 */
	private Float orderPrice;
	private Float retailPrice;
	private Float outDiscount;
	private Float inDiscount;
	private Float discount;
	private Float payMoney;
	/**
	 * Integer counts compare by reference with == outside the cached range -128 to 127, so use
	 * equals to compare two values.
	 */
	private Integer jindouNum;
	private Float jindouMoney;
	private Integer status;
	/**
	 * statusName is stored apart from status, and no code here derives one from the other, so they
	 * only agree if both are set together.
	 */
	private String statusName;
	private Integer rechargeType;
	private Integer commentStatus;

	/**
	 * 创建时间
     */
	private String createDate;
	/**加多少金豆 */
	private Integer consumeJindou;
	/**加油量 */
	private Float liter;

	/**
	 * maxConsumeJindou is only stored; setConsumeJindou does not check the new value against it.
	 */
	private Integer maxConsumeJindou;

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public String getOrderCode() {
		return orderCode;
	}

	public void setOrderCode(String orderCode) {
		this.orderCode = orderCode;
	}

	public String getProdName() {
		return prodName;
	}

	public void setProdName(String prodName) {
		this.prodName = prodName;
	}

	public String getStationId() {
		return stationId;
	}

	public void setStationId(String stationId) {
		this.stationId = stationId;
	}

	public Float getOrderPrice() {
		return orderPrice;
	}

	public void setOrderPrice(Float orderPrice) {
		this.orderPrice = orderPrice;
	}

	public Float getRetailPrice() {
		return retailPrice;
	}

	public void setRetailPrice(Float retailPrice) {
		this.retailPrice = retailPrice;
	}

	public Float getOutDiscount() {
		return outDiscount;
	}

	public void setOutDiscount(Float outDiscount) {
		this.outDiscount = outDiscount;
	}

	public Float getInDiscount() {
		return inDiscount;
	}

	public void setInDiscount(Float inDiscount) {
		this.inDiscount = inDiscount;
	}

	public Float getDiscount() {
		return discount;
	}

	public void setDiscount(Float discount) {
		this.discount = discount;
	}

	public Float getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(Float payMoney) {
		this.payMoney = payMoney;
	}

	public Integer getJindouNum() {
		return jindouNum;
	}

	public void setJindouNum(Integer jindouNum) {
		this.jindouNum = jindouNum;
	}

	public Float getJindouMoney() {
		return jindouMoney;
	}

	public void setJindouMoney(Float jindouMoney) {
		this.jindouMoney = jindouMoney;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public String getStatusName() {
		return statusName;
	}

	public void setStatusName(String statusName) {
		this.statusName = statusName;
	}

	/**
	 * rechargeType is an Integer rather than an enum, so any code outside the listed values is
	 * stored unchanged.
	 */
	public Integer getRechargeType() {
		return rechargeType;
	}

	public void setRechargeType(Integer rechargeType) {
		this.rechargeType = rechargeType;
	}

	public Integer getCommentStatus() {
		return commentStatus;
	}

	public void setCommentStatus(Integer commentStatus) {
		this.commentStatus = commentStatus;
	}

	public String getStationName() {
		return stationName;
	}

	public void setStationName(String stationName) {
		this.stationName = stationName;
	}

	public Integer getConsumeJindou() {
		return consumeJindou;
	}

	/**
	 * Accepts any Integer, including null or negative values, without validation.
	 */
	public void setConsumeJindou(Integer consumeJindou) {
		this.consumeJindou = consumeJindou;
	}

	public String getCreateDate() {
		return createDate;
	}

	public void setCreateDate(String createDate) {
		this.createDate = createDate;
	}

	public Integer getMaxConsumeJindou() {
		return maxConsumeJindou;
	}

	public void setMaxConsumeJindou(Integer maxConsumeJindou) {
		this.maxConsumeJindou = maxConsumeJindou;
	}

	/**
	 * liter is a Float like the money fields, and no code here relates it to orderPrice or
	 * retailPrice.
	 */
	public Float getLiter() {
		return liter;
	}

	public void setLiter(Float liter) {
		this.liter = liter;
	}
}
