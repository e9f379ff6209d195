/*
 * Navigation callbacks: set the navigation type, open the navigator from a route-plan node, or
 * report that route planning failed.
 */
package mvp.appsoftdev.oilwaiter.view.oil;

import com.baidu.navisdk.adapter.BNRoutePlanNode;

public interface INavigationView{

    void setNaviInteType(int currentNaviIntetType);
    void jumpToNavigator(BNRoutePlanNode sNode);
    void routePlanFailed();
}
