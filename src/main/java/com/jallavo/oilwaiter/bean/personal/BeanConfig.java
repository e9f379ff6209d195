/*
 * Plain holder of ten Integer settings, each with a getter and setter and no logic tying them
 * together. Every value starts null, so unboxing one into an int before it is set throws
 * NullPointerException.
 */
package com.jallavo.oilwaiter.bean.personal;

/**
 * 用于OilGoldListActivity的头部和OilGoldRuleActivity界面展示
 */
public class BeanConfig {
	//用户 每年可领取的金豆数量上限
	private Integer rewardTimes;
	//注册用户所获赠金豆数
	private Integer registerJindou ;

	//用户消费所获赠年度累加金豆数
	private Integer consumeJindou ;

	//用户评论所获赠年度累加金豆数
	private Integer commentJindou ;

	//用户分享所获赠年度累加金豆数上限
	private Integer shareJindou ;

	//用户获得邀请用户所获赠次年度累加金豆数上限
	private Integer invitatJindou;

	//  持有者拉新人所获赠年度累加金豆数上限
	private Integer ownerPullNew;

	// 拥有者赠送金豆数
	private Integer ownerOilGold;

	/**
	 * ownePromot carries no description here. Its accessors keep the same spelling, so name-based
	 * mapping treats the property as ownePromot.
	 */
	private Integer ownePromot ;

	// 购买油品单次可消费的最大金额数量比
	private Integer maxConsumeJindou;

	/**
	 * Only a stored number; nothing in this class applies it to an order or compares it with
	 * consumeJindou.
	 */
	public Integer getMaxConsumeJindou() {
		return maxConsumeJindou;
	}

	public void setMaxConsumeJindou(Integer maxConsumeJindou) {
		this.maxConsumeJindou = maxConsumeJindou;
	}

	public Integer getOwnePromot() {
		return ownePromot;
	}

	public void setOwnePromot(Integer ownePromot) {
		this.ownePromot = ownePromot;
	}

	public Integer getOwnerOilGold() {
		return ownerOilGold;
	}

	public void setOwnerOilGold(Integer ownerOilGold) {
		this.ownerOilGold = ownerOilGold;
	}

	public Integer getOwnerPullNew() {
		return ownerPullNew;
	}

	public void setOwnerPullNew(Integer ownerPullNew) {
		this.ownerPullNew = ownerPullNew;
	}

	public Integer getInvitatJindou() {
		return invitatJindou;
	}

	public void setInvitatJindou(Integer invitatJindou) {
		this.invitatJindou = invitatJindou;
	}

	/**
	 * The accessors are not in field order: getShareJindou and setShareJindou sit apart but act on
	 * the same field.
	 */
	public Integer getShareJindou() {
		return shareJindou;
	}

	public Integer getCommentJindou() {
		return commentJindou;
	}

	public void setCommentJindou(Integer commentJindou) {
		this.commentJindou = commentJindou;
	}

	public void setShareJindou(Integer shareJindou) {
		this.shareJindou = shareJindou;
	}

	public Integer getRegisterJindou() {
		return registerJindou;
	}

	public void setRegisterJindou(Integer registerJindou) {
		this.registerJindou = registerJindou;
	}

	public Integer getConsumeJindou() {
		return consumeJindou;
	}

	public void setConsumeJindou(Integer consumeJindou) {
		this.consumeJindou = consumeJindou;
	}

	/**
	 * rewardTimes is unchecked, so any Integer, including null or a negative number, is stored as
	 * given.
	 */
	public Integer getRewardTimes() {
		return rewardTimes;
	}

	public void setRewardTimes(Integer rewardTimes) {
		this.rewardTimes = rewardTimes;
	}
}
