/*
 * Generic list callbacks, where isLoadMore tells the view whether a result or a failure belongs to
 * a load-more request or to a fresh load.
 */
package mvp.appsoftdev.oilwaiter.view.common;

import com.common.base.IBaseListener;

import java.util.List;

public interface ISimpleListView<T> extends IBaseListener {

    void getDataFail(String msg, boolean isLoadMore);

    void refreshList(List<T> objectList, boolean isLoadMore);
}
