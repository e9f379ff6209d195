package mvp.appsoftdev.oilwaiter.presenter.personal.bandcard;

import java.util.Map;

/**
 * 实名认证界面Presenter类
 */

public interface IVerifiedPresenter {

    /**
     * 获取新浪账号信息
     */
    void getSinaAccountInfo(String idCard);

    /**
     * 获取省份列表
     */
    void getProvinceData();

    /**
     * 获取市级列表
     *
     * @param index 省份在列表中的位置
     */
    void getCitiesData(int index);

    /**
     * 获取省市县区列表
     *
     * @param level    当前获取的类型是省（1）、市（2）、县或区（3）
     * @param province 所属省份
     */
    void getAreaMenuData(int level, String province);

    /**
     * 获取开户行列表
     */
    void getBanksMenuData();

    /**
     * 提交实名认证信息
     *
     * @param data 实名认证信息
     */
    void submit(Map<String, String> data);
}
