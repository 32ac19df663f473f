/*
 * Shows the user's own adverts as a paged list fetched from the server, with pull-to-refresh and
 * load-more. initData sets up the adapter and listeners and requests page 1. onRefresh resets page
 * to 1 and onLoadMoreRequested increments it, and both go through loadPage. The callbacks read
 * page when the response arrives to decide between replacing and appending data. Tapping an item
 * opens MyAdvertisingActivity with that item as its "data" extra.
 */
package com.daltatro.advertsing.ui.index;

import android.content.Intent;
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
import com.daltatro.advertsing.adapter.MyAdvertisingAdapter;
import com.daltatro.advertsing.base.BaseActivity;
import com.daltatro.advertsing.http.ApiClient;
import com.daltatro.advertsing.pay.ToastUtils;
import com.daltatro.advertsing.entity.MyAdvertisingEntity;

import java.util.ArrayList;
import java.util.List;

public class MyAdvertisingListActivity extends BaseActivity
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshview)
    SwipeRefreshLayout refreshview;

    private View emptyView;
    private ArrayList<MyAdvertisingEntity.ItemBean> items = new ArrayList<>();
    private MyAdvertisingAdapter adapter;
    /**
     * Next page to request, starting at 1. Because the callbacks read it again, a change while a
     * request is in flight alters how that response is handled.
     */
    private int page = 1;

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("我的广告");
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        refreshview.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new MyAdvertisingAdapter(R.layout.item_msg, items);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from adapter.getData() so that position indexes the list the adapter
                // currently shows.
                MyAdvertisingEntity.ItemBean item = (MyAdvertisingEntity.ItemBean) MyAdvertisingListActivity.this.adapter.getData().get(position);
                Intent intent = new Intent(context, MyAdvertisingActivity.class);
                intent.putExtra("data", item);
                jumpTo(intent);
            }
        });
        recyclerView.setAdapter(adapter);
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
        page++;
        loadPage();
    }

    private void loadPage() {
        refreshview.setRefreshing(true);
        HttpParams params = new HttpParams();
        params.put("page", page);
        // The page size of 20 must match the size check in onSuccess, which treats a full page of
        // 20 as a sign that more may follow.
        params.put("page_size", "20");
        ApiClient.request(context, "https://www.server.example/api/task/myTask", context.hashCode(), params, new JsonCallback<ResponseBean<MyAdvertisingEntity>>() {
            @Override
            public void onSuccess(Response<ResponseBean<MyAdvertisingEntity>> response) {
                if (response.body() != null && response.body().data != null) {
                    MyAdvertisingEntity myAdvertisingEntity = response.body().data;
                    final List<MyAdvertisingEntity.ItemBean> item = myAdvertisingEntity.getItem();
                    if (page == 1) {
                        adapter.setNewData(item);
                    } else {
                        adapter.addData(item);
                    }
                    // Example: page 1 with no items shows the empty view. A page of 20 calls
                    // loadMoreComplete, so the adapter may ask for page + 1. A page of 7 calls
                    // loadMoreEnd and stops further loading. A later page with null or no items
                    // also ends loading.
                    if (page == 1 && (item == null || item.size() == 0)) {
                        adapter.setEmptyView(emptyView);
                    } else if (item != null && item.size() == 20) {
                        adapter.loadMoreComplete();
                    } else {
                        adapter.loadMoreEnd();
                    }

                } else {
                    // A missing body or data ends load-more instead of calling loadMoreFail.
                    adapter.loadMoreEnd();
                }
                refreshview.setRefreshing(false);
            }

            @Override
            public void onError(Response<ResponseBean<MyAdvertisingEntity>> response) {
                super.onError(response);
                if (response.body() != null) {
                    ToastUtils.show(response.body().msg);
                }
                if (page == 1) {
                    adapter.setEmptyView(emptyView);
                } else {
                    // Undoes the increment from onLoadMoreRequested so the next load-more asks for
                    // the same page again; for example, a failed page 3 leaves page at 2.
                    page--;
                    adapter.loadMoreFail();
                }
                refreshview.setRefreshing(false);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_advertising_list;
    }
}
