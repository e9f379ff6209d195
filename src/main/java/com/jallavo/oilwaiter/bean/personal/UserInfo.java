/*
 * Plain holder of user profile and account values, with one getter and setter per field and no
 * logic between them. All fields are reference types that start null. Several status fields are
 * Integer codes paired with a separate name string, and nothing here keeps a code and its name in
 * step, so each pair only agrees if both are set together.
 */
package com.jallavo.oilwaiter.bean.personal;

/**
 * Bean类 UserInfo 用户中心数据&&个人信息界面的用户数据
 */
public class UserInfo {
    /**
     * 用户ID
     */
    private Long id;
    /**
     * 用户账号
     */
    private String account;

    /**
     * 邮箱
     */
    private String email;

    /**
     * 用户头像路径
     */
    private String headpicPath;

    /**
     * 昵称
     */
    private String nickName;

    /**
     * 是否验证通过
     * 0:未验证 1：办卡中   2：已验证 （目前 收到订单的核心界面有使用到）
     */
    private Integer isVerification;

    /**
     * 是否验证通过名字
     */
    private String isVerificationName;

    /**
     * 是否绑定银行卡 0:否   1:是  实际没使用上，目前使用的都是下边的加金豆和新浪宝公用的是否绑定 （目前 我的 -》更多特权和新浪宝界面有使用到）
     */
    private Integer isBindcard;

    /**
     * 是否绑定银行卡名字 实际没使用上，目前使用的都是下边的加金豆和新浪宝公用的是否绑定 （目前 我的 -》更多特权和新浪宝界面有使用到）
     */
    private String isBindcardName;


    /**
     * 授信额度 币
     */
    private Double creditLine;

    /**
     * 持有金豆
     */
    private Integer jindouNum;

    /**
     * 是否设置新浪免密码 0:未设置 1:已设置 实际没使用上，目前使用的都是下边的加金豆和新浪宝公用的是否绑定 （目前 我的 -》更多特权和新浪宝界面有使用到）
     */
    private Integer isSetSinaPassword;

    /**
     * 是否设置新浪免密码名字 实际没使用上，目前使用的都是下边的加金豆和新浪宝公用的是否绑定 （目前 我的 -》更多特权和新浪宝界面有使用到）
     */
    private String isSetSinaPasswordName;


    /**
     * 真实姓名（验证用户）
     */
    private String realName;
    /**
     * 身份证号（验证用户）
     */
    private String identityCard;
    /**
     * 账户状态 （验证）
     * -2:无效用户；0:未开卡；1：未发卡；2：开卡；-1：无效卡号；-3:冻结；-4:挂失
     */
    private Integer accountStatus;

    /**
     * accountStatusName is not derived from accountStatus in this class, so set both when the
     * status changes.
     */
    private String accountStatusName;

    /**
     * shareUrl is stored as given, with no format check.
     */
    private String shareUrl;

    // 用户邀请码
    private String inviationCode;

    // 用户 推广码
    private String cusInviationCode;

    // 金豆获取规则
    private String oilGoldRuleUrl;

    // 拉新规则
    private String inviteRuleUrl;

    public String getInviteRuleUrl() {
        return inviteRuleUrl;
    }

    public void setInviteRuleUrl(String inviteRuleUrl) {
        this.inviteRuleUrl = inviteRuleUrl;
    }

    public String getOilGoldRuleUrl() {
        return oilGoldRuleUrl;
    }

    public void setOilGoldRuleUrl(String oilGoldRuleUrl) {
        this.oilGoldRuleUrl = oilGoldRuleUrl;
    }

    /**
     * Accessor names follow the field spelling, so name-based mapping expects cusInviationCode and
     * inviationCode exactly as written.
     */
    public String getCusInviationCode() {
        return cusInviationCode;
    }

    public void setCusInviationCode(String cusInviationCode) {
        this.cusInviationCode = cusInviationCode;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getInviationCode() {
        return inviationCode;
    }

    public void setInviationCode(String inviationCode) {
        this.inviationCode = inviationCode;
    }

    /**
     * id is a Long, and comparing two ids with == compares references outside the cached range
     * -128 to 127, so use equals.
     */
    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * email is stored without any format check here.
     */
    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getHeadpicPath() {
        return headpicPath;
    }

    /**
     * headpicPath is kept as a plain string; nothing here checks whether it names a reachable
     * image.
     */
    public void setHeadpicPath(String headpicPath) {
        this.headpicPath = headpicPath;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    /**
     * Returns a boxed Integer code, not a boolean. A test such as getIsVerification() == 2 unboxes
     * it and throws NullPointerException when the value was never set.
     */
    public Integer getIsVerification() {
        return isVerification;
    }

    public void setIsVerification(Integer isVerification) {
        this.isVerification = isVerification;
    }

    public String getIsVerificationName() {
        return isVerificationName;
    }

    public void setIsVerificationName(String isVerificationName) {
        this.isVerificationName = isVerificationName;
    }

    /**
     * This is also an Integer code despite the is prefix, so the getter uses get and the bean
     * property is isBindcard.
     */
    public Integer getIsBindcard() {
        return isBindcard;
    }

    public void setIsBindcard(Integer isBindcard) {
        this.isBindcard = isBindcard;
    }

    public String getIsBindcardName() {
        return isBindcardName;
    }

    public void setIsBindcardName(String isBindcardName) {
        this.isBindcardName = isBindcardName;
    }

    /**
     * creditLine is a Double, so decimal amounts are stored inexactly; round before comparing or
     * showing them.
     */
    public Double getCreditLine() {
        return creditLine;
    }

    public void setCreditLine(Double creditLine) {
        this.creditLine = creditLine;
    }

    /**
     * Returns null rather than zero when jindouNum was never set.
     */
    public Integer getJindouNum() {
        return jindouNum;
    }

    public void setJindouNum(Integer jindouNum) {
        this.jindouNum = jindouNum;
    }

    public Integer getIsSetSinaPassword() {
        return isSetSinaPassword;
    }

    /**
     * isSetSinaPassword is an Integer code like isBindcard, so null means never set rather than 0.
     */
    public void setIsSetSinaPassword(Integer isSetSinaPassword) {
        this.isSetSinaPassword = isSetSinaPassword;
    }

    public String getIsSetSinaPasswordName() {
        return isSetSinaPasswordName;
    }

    public void setIsSetSinaPasswordName(String isSetSinaPasswordName) {
        this.isSetSinaPasswordName = isSetSinaPasswordName;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    /**
     * Holds the listed codes, including negative ones, as a nullable Integer; compare with equals,
     * or unbox only after a null check.
     */
    public Integer getAccountStatus() {
        return accountStatus;
    }

    public void setAccountStatus(Integer accountStatus) {
        this.accountStatus = accountStatus;
    }

    public String getAccountStatusName() {
        return accountStatusName;
    }

    public void setAccountStatusName(String accountStatusName) {
        this.accountStatusName = accountStatusName;
    }
}
