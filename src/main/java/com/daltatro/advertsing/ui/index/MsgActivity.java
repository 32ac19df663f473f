/*
 * Shows a paged, pull-to-refresh list of either news or announcements, chosen by whether the
 * launching intent carries any extras. The same choice picks the title, the list endpoint, and the
 * title of the detail page opened when a row is tapped. Refresh resets the shared page counter to
 * 1 and load-more increments it. loadPage fetches 20 rows, and the callback uses the same counter
 * to decide whether to replace or append rows and whether more pages remain.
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
import com.daltatro.advertsing.adapter.MsgAdapter;
import com.daltatro.advertsing.base.BaseActivity;
import com.daltatro.advertsing.http.ApiClient;
import com.daltatro.advertsing.pay.ToastUtils;
import com.daltatro.advertsing.entity.MsgListEntity;
import com.daltatro.advertsing.ui.sys.WebDataViewActivity;

import java.util.ArrayList;
import java.util.List;

public class MsgActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.recyclerView)
    RecyclerView  recyclerView;
    @BindView(R.id.refreshview)
    SwipeRefreshLayout refreshview;

    private MsgAdapter                      adapter;
    private ArrayList<MsgListEntity.ItemBean> items = new ArrayList<>();
    private View emptyView;
    /**
     * Non-null means news mode. Only the bundle's presence is checked, never its contents, so any
     * extra at all switches the screen to news.
     */
    private Bundle extras;

    @Override
    public void initData(Bundle savedInstanceState) {
        extras = getIntent().getExtras();
        if (extras != null) {
            setTitleText("示例新闻");
        } else {
            setTitleText("公告");
        }
        // Shown in place of the list when page 1 returns nothing or fails.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        refreshview.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new MsgAdapter(R.layout.item_msg, items);
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads through MsgActivity.this.adapter because the callback's adapter parameter
                // hides the field. The position indexes the adapter's current data list.
                MsgListEntity.ItemBean itemBean = (MsgListEntity.ItemBean) MsgActivity.this.adapter.getData().get(position);
                if (extras != null) {
                    // Opens the row's details URL in the web view screen, with a news or
                    // announcement detail title to match the list mode.
                    WebDataViewActivity.start(MsgActivity.this, "新闻详情", itemBean.getDetails_url());
                } else {
                    WebDataViewActivity.start(MsgActivity.this, "公告详情", itemBean.getDetails_url());
                }
            }
        });
        recyclerView.setAdapter(adapter);
        refreshview.setOnRefreshListener(this);
        loadPage();
    }

    /**
     * Page to fetch, starting at 1. It is shared by onRefresh, onLoadMoreRequested and the
     * response callbacks.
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
        HttpParams params = new HttpParams();
        params.put("page", page);
        params.put("page_size", "20");
        String url;
        // The mode is checked again on every request, so refresh and load-more stay on the same
        // endpoint as the first load.
        if (extras != null) {
            //新闻
            url = "https://www.app.example/api/news/index";
        } else {
            //公告
            url = "https://www.app.example/api/notice/index";
        }
        ApiClient.request(context, url, context.hashCode(), params, new JsonCallback<ResponseBean<MsgListEntity>>() {
            @Override
            public void onSuccess(Response<ResponseBean<MsgListEntity>> response) {
                if (response.body() != null) {
                    if (response.body().data != null) {
                        List<MsgListEntity.ItemBean> item = response.body().data.getItem();
                        // Page 1 replaces the list, so a refresh drops stale rows. Other pages
                        // append.
                        if (page == 1) {
                            adapter.setNewData(item);
                        } else {
                            adapter.addData(item);
                        }
                        if (page == 1 && (item == null || item.size() == 0)) {
                            adapter.setEmptyView(emptyView);
                        } else {
                            // Exactly 20 rows, matching page_size, leave load-more open, and fewer
                            // rows mark the end. For example, page 2 with 20 rows allows page 3,
                            // while page 3 with 5 rows ends the list.
                            if (item != null && item.size() == 20) {
                                adapter.loadMoreComplete();
                            } else {
                                adapter.loadMoreEnd();
                            }
                        }
                    }
                }
                refreshview.setRefreshing(false);
            }

            @Override
            public void onError(Response<ResponseBean<MsgListEntity>> response) {
                super.onError(response);
                if (response.body() != null) {
                    ToastUtils.show(response.body().msg);
                }
                if (page == 1) {
                    adapter.setEmptyView(emptyView);
                } else {
                    // Undoes the increment from onLoadMoreRequested, so the retry asks for the
                    // failed page again rather than skipping it.
                    page--;
                    adapter.loadMoreFail();
                }
                refreshview.setRefreshing(false);
            }
        });
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_msg;
    }
}
