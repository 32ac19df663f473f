/*
 * Shows the user's advertising task records as a paged list with pull-to-refresh and load-more on
 * scroll. initData wires the adapter and refresh listener, then requests page 1. onRefresh resets
 * the shared page counter and onLoadMoreRequested advances it, and both then call loadPage. The
 * response callbacks read that same counter to decide whether to replace or append rows, when to
 * show the empty view and whether more pages may follow, so the counter must be set before
 * loadPage runs.
 */
package com.daltatro.advertsing.ui.me;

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
import com.daltatro.advertsing.adapter.AdvertisingRecordAdapter;
import com.daltatro.advertsing.base.BaseActivity;
import com.daltatro.advertsing.http.ApiClient;
import com.daltatro.advertsing.pay.ToastUtils;
import com.daltatro.advertsing.entity.AdvertisingRecordEntity;

import java.util.ArrayList;
import java.util.List;

public class AdvertisingRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshview)
    SwipeRefreshLayout refreshview;
    /**
     * Empty initial row list given to the adapter; after that, rows change only through adapter
     * calls.
     */
    private ArrayList<AdvertisingRecordEntity.ItemBean> records;
    private AdvertisingRecordAdapter adapter;
    /**
     * 1-based page number sent to the server, shared by refresh, load-more and both response
     * handlers.
     */
    private int page = 1;
    /**
     * Inflated once with no parent and reused whenever the first page comes back empty or fails.
     */
    private View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_advertising_record;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("广告记录");
        records = new ArrayList<>();
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        // 加载中时的颜色
        refreshview.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new AdvertisingRecordAdapter(R.layout.item_advertising_record, records);
        // Lets the adapter call onLoadMoreRequested when the list is scrolled to its end.
        adapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(adapter);
        //刷新的监听
        refreshview.setOnRefreshListener(this);
        loadPage();

    }

    @Override
    public void onRefresh() {
        page = 1;
        loadPage();
    }

    @Override
    public void onLoadMoreRequested() {
        page += 1;
        loadPage();
    }

    //获取广告记录
    private void loadPage() {
        HttpParams params = new HttpParams();
        params.put("page", page);
        // This size must match the 20 checked in onSuccess, where a full page means more rows may
        // exist.
        params.put("page_size", "20");
        ApiClient.get(context, "https://www.app-server.example/api/personal/taskList", context.hashCode(), params, new JsonCallback<ResponseBean<AdvertisingRecordEntity>>() {
            @Override
            public void onSuccess(Response<ResponseBean<AdvertisingRecordEntity>> response) {
                if (response.body() != null && response.body().data != null) {
                    List<AdvertisingRecordEntity.ItemBean> item = response.body().data.getItem();
                    // Page 1, from the first load or a pull-to-refresh, replaces all rows; later
                    // pages are appended.
                    if (page == 1) {
                        adapter.setNewData(item);
                    } else {
                        adapter.addData(item);
                    }
                    // 设置完成
                    if (page == 1 && (item == null || item.size() == 0)) {
                        adapter.setEmptyView(emptyView);
                    } else {
                        // A full page of 20 keeps load-more active; anything shorter ends it. For
                        // 45 records, pages 1 and 2 return 20 each and page 3 returns 5, so the
                        // third response calls loadMoreEnd.
                        if (item != null && item.size() == 20) {
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                }
                // Runs even when the body or its data is null, so a successful response always
                // stops the refresh spinner.
                refreshview.setRefreshing(false);
            }

            @Override
            public void onError(Response<ResponseBean<AdvertisingRecordEntity>> response) {
                super.onError(response);
                if (response.body() != null) {
                    ToastUtils.show(response.body().msg);
                }
                // A failed first page shows the empty view. A failed later page rolls the counter
                // back so a retry asks for the same page: if page 3 fails, page returns to 2 and
                // the next load-more raises it to 3 again.
                if (page == 1) {
                    adapter.setEmptyView(emptyView);
                } else {
                    page -= 1;
                    adapter.loadMoreFail();
                }
                refreshview.setRefreshing(false);
            }
        });
    }
}
