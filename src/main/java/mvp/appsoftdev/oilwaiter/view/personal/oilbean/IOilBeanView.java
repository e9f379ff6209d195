package mvp.appsoftdev.oilwaiter.view.personal.oilbean;

import com.jallavo.oilwaiter.bean.personal.OilBean;
import com.common.base.IBaseListener;

import java.util.List;

/**
 * 项目名称:oilwaiter
 * 描  述:油豆记录显示接口
 */

public interface IOilBeanView extends IBaseListener {

    /**
     * Both callbacks carry isLoadMore so the view knows which kind of load finished.
     */
    void showRecord(boolean isLoadMore, List<OilBean> oilBeans);

    void getRecordErr(boolean isLoadMore, String msg);
}
