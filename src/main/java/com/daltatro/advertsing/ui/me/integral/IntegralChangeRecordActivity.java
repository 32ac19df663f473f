/*
 * Shows a paged list of either exchange records or transfer records, chosen by the "type" intent
 * extra, where "1" means exchanges. initData builds the matching adapter on a shared items list
 * and loads page 1. Pull-to-refresh resets page to 1 and the adapter's load-more callback
 * increments it, and both then call loadPage. loadPage picks the endpoint by type. Its callbacks
 * replace or append rows, set the empty view, mark load-more complete, ended or failed, and always
 * stop the refresh spinner.
 */
package com.daltatro.advertsing.ui.me.integral;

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
import com.daltatro.advertsing.adapter.IntegralChangeRecordAdapter;
import com.daltatro.advertsing.adapter.IntegralGiveRecordAdapter;
import com.daltatro.advertsing.base.BaseActivity;
import com.daltatro.advertsing.http.ApiClient;
import com.daltatro.advertsing.pay.ToastUtils;
import com.daltatro.advertsing.entity.IntegralRecordEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 兑换记录 / 转账记录
 */
public class IntegralChangeRecordActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshview)
    SwipeRefreshLayout refreshview;
    /**
     * Only the adapter matching type is created; the other stays null for the life of the
     * activity.
     */
    private IntegralChangeRecordAdapter changeAdapter;
    private IntegralGiveRecordAdapter giveAdapter;
    /**
     * Handed to whichever adapter is built, as its initial list.
     */
    private ArrayList<IntegralRecordEntity.ItemBean> items = new ArrayList<IntegralRecordEntity.ItemBean>();
    private View emptyView;
    /**
     * One-based page number. It must match the page of the request in flight, because the
     * callbacks read it to choose between replacing and appending rows.
     */
    private int page = 1;
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_integral_change_record;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The caller must pass this extra; any value other than "1" selects transfer records.
        type = getIntent().getStringExtra("type");
        // Inflated once and reused whenever a first page is empty or fails.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        refreshview.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        if (type.equals("1")) {
            setTitleText("兑换记录");
            changeAdapter = new IntegralChangeRecordAdapter(R.layout.item_integral_change_record, items);
            changeAdapter.setOnLoadMoreListener(this, recyclerView);
            recyclerView.setAdapter(changeAdapter);
        } else {
            setTitleText("转账记录");
            giveAdapter = new IntegralGiveRecordAdapter(R.layout.item_integral_give_record, items);
            giveAdapter.setOnLoadMoreListener(this, recyclerView);
            recyclerView.setAdapter(giveAdapter);
        }
        refreshview.setOnRefreshListener(this);
        loadPage();
    }

    @Override
    public void onRefresh() {
        // Resetting to 1 makes the success callback replace the list rather than append to it.
        page = 1;
        loadPage();
    }

    @Override
    public void onLoadMoreRequested() {
        // Advanced before the request; on failure onError steps it back, so the next load-more
        // retries the same page.
        page++;
        loadPage();
    }

    private void loadPage() {
        HttpParams params = new HttpParams();
        params.put("page", page);
        // The page size is fixed at 20, and the success path compares item counts with the same
        // 20.
        params.put("page_size", "20");
        String url;
        if (type.equals("1")) {
            url = "https://www.service.example/api/points/putforwardRecord";
        } else {
            url = "https://www.service.example/api/points/transferRecord";
        }
        ApiClient.post(context, url, context.hashCode(), params, new JsonCallback<ResponseBean<IntegralRecordEntity>>() {
            @Override
            public void onSuccess(Response<ResponseBean<IntegralRecordEntity>> response) {
                if (response.body() != null && response.body().data != null) {
                    List<IntegralRecordEntity.ItemBean> item = response.body().data.getItem();
                    if (type.equals("1")) {
                        // Page 1, including a refresh, replaces the list; later pages are
                        // appended.
                        if (page == 1) {
                            changeAdapter.setNewData(item);
                        } else {
                            changeAdapter.addData(item);
                        }
                        // Example: 45 records come back as pages of 20, 20 and 5. The first two
                        // call loadMoreComplete so more can be requested, and the third calls
                        // loadMoreEnd. An empty first page shows emptyView instead. A final page
                        // of exactly 20 leaves load-more enabled, and the empty page that follows
                        // ends it.
                        if (page == 1 && (item == null || item.size() == 0)) {
                            changeAdapter.setEmptyView(emptyView);
                        } else if (item != null && item.size() == 20) {
                            changeAdapter.loadMoreComplete();
                        } else {
                            changeAdapter.loadMoreEnd();
                        }
                    } else {
                        if (page == 1) {
                            giveAdapter.setNewData(item);
                        } else {
                            giveAdapter.addData(item);
                        }
                        if (page == 1 && (item == null || item.size() == 0)) {
                            giveAdapter.setEmptyView(emptyView);
                        } else if (item != null && item.size() == 20) {
                            giveAdapter.loadMoreComplete();
                        } else {
                            giveAdapter.loadMoreEnd();
                        }
                    }
                }
                // Runs whether or not data arrived, so the spinner stops after every successful
                // response.
                refreshview.setRefreshing(false);
            }

            @Override
            public void onError(Response<ResponseBean<IntegralRecordEntity>> response) {
                super.onError(response);
                if (response.body() != null) {
                    ToastUtils.show(response.body().msg);
                }
                if (type.equals("1")) {
                    if (page == 1) {
                        changeAdapter.setEmptyView(emptyView);
                    } else {
                        // Undoes the increment from onLoadMoreRequested, so the retry asks for the
                        // same page.
                        page--;
                        changeAdapter.loadMoreFail();
                    }
                } else {
                    if (page == 1) {
                        giveAdapter.setEmptyView(emptyView);
                    } else {
                        page--;
                        giveAdapter.loadMoreFail();
                    }
                }
                refreshview.setRefreshing(false);
            }
        });
    }
}
