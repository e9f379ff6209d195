package mvp.appsoftdev.oilwaiter.model.personal.oilbean;

import com.jallavo.oilwaiter.bean.personal.OilBean;

import java.util.List;

public interface IOilBeanCallback {

    /**
     * recordList is non-null only when result is true; msg carries the failure text.
     */
    void getRecordCallback(boolean result, String msg, List<OilBean> recordList);
}
