/*
 * Lists the user's ad task records of one category in a pull-to-refresh, load-more list, fetched
 * 20 at a time from the task record endpoint. initData reads the category, wires the adapter and
 * listeners, and requests page 1. Swipe refresh resets the shared page counter to 1 and load-more
 * increments it, and both end in loadPage. The response callback reads the same counter to decide
 * whether to replace or append rows and whether more pages remain.
 */
package com.daltatro.advertsing.ui.community;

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
import com.daltatro.advertsing.adapter.TaskMyRecordInfoAdapter;
import com.daltatro.advertsing.base.BaseActivity;
import com.daltatro.advertsing.http.ApiClient;
import com.daltatro.advertsing.pay.ToastUtils;
import com.daltatro.advertsing.entity.TaskRecordEntity;

import java.util.ArrayList;
import java.util.List;

public class TaskMyRecordInfoActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshview)
    SwipeRefreshLayout refreshview;

    private TaskMyRecordInfoAdapter adapter;
    private ArrayList<TaskRecordEntity.ItemBean> records = new ArrayList<>();
    private View emptyView;
    /**
     * Category from the launching intent, "1" or "2", sent unchanged as the type request
     * parameter.
     */
    private String     type;

    @Override
    public void initData(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("type");
        // Any value other than "1" gets the free ad records title.
        if (type.equals("1")) {
            setTitleText("官方广告记录");
        } else {
            setTitleText("自由广告记录");
        }
        // Inflated once and reused whenever page 1 comes back empty or fails.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        refreshview.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new TaskMyRecordInfoAdapter(R.layout.item_task_my_record_info, records);
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        refreshview.setOnRefreshListener(this);
        loadPage();
    }

    /**
     * Page to fetch, starting at 1. It is shared by refresh, load-more and the response callbacks.
     */
    private int page = 1;

    @Override
    public void onRefresh() {
        page = 1;
        loadPage();
    }

    @Override
    public void onLoadMoreRequested() {
        page++;
        loadPage();
    }

    private void loadPage() {
        refreshview.setRefreshing(true);
        HttpParams       params = new HttpParams();
        params.put("page", page);
        // The 20 here must match the full-page check in onSuccess, which treats exactly 20 rows as
        // a sign that another page may exist.
        params.put("page_size", "20");
        params.put("type", type);
        ApiClient.request(context, "https://www.app.example/api/task/taskRecord", context.hashCode(), params, new JsonCallback<ResponseBean<TaskRecordEntity>>() {
            @Override
            public void onSuccess(Response<ResponseBean<TaskRecordEntity>> response) {
                if (response.body() != null) {
                    if (response.body().data != null) {
                        List<TaskRecordEntity.ItemBean> item = response.body().data.getItem();
                        // Page 1 replaces all rows, on both the initial load and a refresh. Later
                        // pages append.
                        if (page == 1) {
                            adapter.setNewData(item);
                        } else {
                            adapter.addData(item);
                        }
                        if (page == 1 && (item == null || item.size() == 0)) {
                            adapter.setEmptyView(emptyView);
                        } else {
                            // A full page keeps load-more enabled and a short page ends it. For
                            // example, page 3 returning 7 rows appends them and shows the
                            // end-of-list footer.
                            if (item != null && item.size() == 20) {
                                adapter.loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    }
                }
                // Reached on every success, including a null body or null data, so the refresh
                // spinner always stops.
                refreshview.setRefreshing(false);
            }

            @Override
            public void onError(Response<ResponseBean<TaskRecordEntity>> response) {
                super.onError(response);
                if (response.body() != null) {
                    ToastUtils.show(response.body().msg);
                }
                if (page == 1) {
                    adapter.setEmptyView(emptyView);
                } else {
                    // Rolls the counter back so the next load-more retries the same page. For
                    // example, if page 2 fails, page drops to 1, and the retry increments it to 2
                    // again.
                    page--;
                    adapter.loadMoreFail();
                }
                refreshview.setRefreshing(false);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_my_record_info;
    }
}
