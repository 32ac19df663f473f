/*
 * Shows the user's income screen, with two totals at the top and a paged list of point records
 * below, supporting pull-to-refresh and load-more. initData styles the title bar with a right-hand
 * text action and requests page 1. onRefresh and onLoadMoreRequested set the shared page counter
 * before calling loadPage. Each successful response refreshes the two totals and then replaces or
 * appends rows according to that counter. A tap on the right title text opens
 * MyAccountRecordActivity.
 */
package com.daltatro.advertsing.ui.me;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.commonlibrary.http.callback.JsonCallback;
import com.commonlibrary.http.bean.ResponseBean;
import com.commonlibrary.widget.TitleBarLayout;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.adapter.MyAccountAdapter;
import com.daltatro.advertsing.base.BaseActivity;
import com.daltatro.advertsing.http.ApiClient;
import com.daltatro.advertsing.pay.ToastUtils;
import com.daltatro.advertsing.entity.AccountRecordDaiEntity;

import java.util.ArrayList;
import java.util.List;

public class MyAccountActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshview)
    SwipeRefreshLayout refreshview;
    /**
     * Both totals are filled from balance and froze_point on every successful response, so later
     * pages refresh them too.
     */
    @BindView(R.id.me_integral_total)
    TextView meIntegralTotal;
    @BindView(R.id.me_integral_today)
    TextView meIntegralToday;
    private ArrayList<AccountRecordDaiEntity.ItemBean> records;
    private MyAccountAdapter adapter;
    /**
     * 1-based page sent to the server and read back in the callbacks to choose between replacing,
     * appending or rolling back.
     */
    private int page = 1;
    private View emptyView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_account;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        titleBar.setTitleTxt("我的收入");
        titleBar.setTitleTxtColor(R.color.white);
        titleBar.setLeftDrawable(R.mipmap.btn_top_back_w);
        titleBar.setBackgroundColor(getResources().getColor(R.color.theme_color));
        setTitleActionType(TitleBarLayout.ActionType.LEFT_IMG_RIGHT_TXT);
        titleBar.setRightTextString("积分释放记录");
        titleBar.setRightSideTxtColor(R.color.white);


        records = new ArrayList<>();
        // Inflated once without a parent and reused for a first page that is empty or fails.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        // 加载中时的颜色
        refreshview.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new MyAccountAdapter(R.layout.item_my_account, records);
        // The adapter calls onLoadMoreRequested when the list is scrolled to its end.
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

    //获取我的钱包信息
    private void loadPage() {
        HttpParams params = new HttpParams();
        params.put("page", page);
        // Must match the 20 in onSuccess, where only a full page keeps load-more active.
        params.put("page_size", "20");
        ApiClient.get(context, "https://www.app-server.example/api/points/frozePoint", context.hashCode(), params, new JsonCallback<ResponseBean<AccountRecordDaiEntity>>() {
            @Override
            public void onSuccess(Response<ResponseBean<AccountRecordDaiEntity>> response) {
                if (response.body() != null && response.body().data != null) {
                    AccountRecordDaiEntity data = response.body().data;
                    // The totals are written before the list logic, so they update even when the
                    // page has no rows.
                    meIntegralTotal.setText(data.getBalance());
                    meIntegralToday.setText(data.getFroze_point());
                    List<AccountRecordDaiEntity.ItemBean> item = data.getItem();
                    // Page 1 replaces the list, which covers both the first load and a refresh.
                    if (page == 1) {
                        adapter.setNewData(item);
                    } else {
                        adapter.addData(item);
                    }
                    // 设置完成
                    if (page == 1 && (item == null || item.size() == 0)) {
                        adapter.setEmptyView(emptyView);
                    } else {
                        // A full page of 20 allows another load, and fewer ends paging. For 30
                        // records, page 1 returns 20 and load-more stays on, then page 2 returns
                        // 10 and loadMoreEnd is called.
                        if (item != null && item.size() == 20) {
                            adapter.loadMoreComplete();
                        } else {
                            adapter.loadMoreEnd();
                        }
                    }
                }
                // Runs whether or not data arrived, so a successful response always stops the
                // spinner.
                refreshview.setRefreshing(false);
            }

            @Override
            public void onError(Response<ResponseBean<AccountRecordDaiEntity>> response) {
                super.onError(response);
                if (response.body() != null) {
                    ToastUtils.show(response.body().msg);
                }
                // On a failed later page the counter steps back, so the adapter's retry asks for
                // that page again instead of skipping it; a failed first page shows the empty
                // view.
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

    @Override
    public void onRightClick() {
        navigateTo(MyAccountRecordActivity.class);
    }
}
