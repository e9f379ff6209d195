/*
 * Contract for loading a station's comments page by page, with a flag that tells a first load from
 * loading more.
 */
package mvp.appsoftdev.oilwaiter.presenter.oil;

/**
 * 加油站详情——评论列表页面主持类
 */
public interface IStationCommentListPresenter {

    void loadCommentList(String stationId, Integer pageNo, Integer pageSize, boolean isLoadMore);

}
