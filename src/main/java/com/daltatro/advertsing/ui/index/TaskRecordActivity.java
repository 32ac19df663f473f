/*
 * Shows a paged list of records fetched from the server, 20 per page, with pull-to-refresh and
 * load-more. Both gestures only adjust page and call loadPage. Its callback replaces the adapter's
 * data when page is 1 and appends otherwise, then sets the load-more state. page is the shared
 * state: it is advanced before a request and rolled back if a later page fails.
 */
package com.daltatro.advertsing.ui.index;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.commonlibrary.http.callback.JsonCallback;
import com.commonlibrary.http.bean.ResponseBean;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.adapter.TaskRecordAdapter;
import com.daltatro.advertsing.base.BaseActivity;
import com.daltatro.advertsing.http.ApiClient;
import com.daltatro.advertsing.pay.ToastUtils;
import com.daltatro.advertsing.entity.MyPayEntity;

import java.util.ArrayList;
import java.util.List;

public class TaskRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshview)
    SwipeRefreshLayout refreshview;
    private ArrayList<MyPayEntity.ItemBean> records = new ArrayList<>();
    private TaskRecordAdapter adapter;
    /**
     * Starts at 1. Refresh resets it and load-more increments it.
     */
    private int page = 1;
    private View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_record;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("领取记录");
        // Inflated once and reused whenever the first page comes back empty or fails.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        refreshview.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new TaskRecordAdapter(R.layout.item_task_record, records);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        refreshview.setOnRefreshListener(this);
        loadPage();
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts from the first page, whose result then replaces the list.
        page = 1;
        loadPage();
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        loadPage();
    }

    private void loadPage() {
        // Shows the spinner for load-more requests too. Both callbacks turn it off again.
        refreshview.setRefreshing(true);
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("page_size", "20");
        ApiClient.get(context, "https://www.adtask.example/api/goods/myPay", context.hashCode(), params, new JsonCallback<ResponseBean<MyPayEntity>>() {
            @Override
            public void onSuccess(Response<ResponseBean<MyPayEntity>> response) {
                if (response.body() != null && response.body().data != null) {
                    MyPayEntity data = response.body().data;
                    List<MyPayEntity.ItemBean> list = data.getItem();
                    if (page == 1)
                        adapter.setNewData(list);
                    else
                        adapter.addData(list);
                    // An empty first page shows emptyView. Otherwise a full page of 20 keeps
                    // load-more enabled and a shorter one ends it, e.g. 20 items and then 7 stops
                    // after page 2.
                    if ((page == 1 && (list == null || list.size() == 0)))
                        adapter.setEmptyView(emptyView);
                    else {
                        //结束加载更多
                        if (list != null && list.size() == 20) {
                            adapter.loadMoreComplete();
                        } else {
                            //设置没有更多数据
                            adapter.loadMoreEnd();
                        }
                    }
                } else {
                    // A body without data is treated as the end of the list.
                    adapter.loadMoreEnd();
                }
                refreshview.setRefreshing(false);

            }

            @Override
            public void onError(Response<ResponseBean<MyPayEntity>> response) {
                super.onError(response);
                if (response.body() != null) {
                    ToastUtils.show(response.body().msg);
                }
                // A failed first page shows the empty view. A failed later page undoes the
                // increment so the next load-more retries it: page 3 fails, page returns to 2, and
                // the retry asks for 3 again.
                if (page == 1)
                    adapter.setEmptyView(emptyView);
                else {
                    page--;
                    adapter.loadMoreFail();
                }
                refreshview.setRefreshing(false);
            }
        });
    }
}
