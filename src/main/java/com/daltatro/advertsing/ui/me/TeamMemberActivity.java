/*
 * Shows a paged list of team members of one kind, chosen by two strings from the starting intent.
 * initData reads the extras "typeOne" and "type", picks the title from type, sets up the list and
 * refresh views, and loads page 1. onRefresh resets the shared page counter and
 * onLoadMoreRequested advances it, and both then call loadPage. loadPage sends page, size, type
 * and friend_level, and its callbacks replace or append rows.
 */
package com.daltatro.advertsing.ui.me;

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
import com.daltatro.advertsing.adapter.TeamMemberAdapter;
import com.daltatro.advertsing.base.BaseActivity;
import com.daltatro.advertsing.http.ApiClient;
import com.daltatro.advertsing.pay.ToastUtils;
import com.daltatro.advertsing.entity.TeamMemberEntity;

import java.util.ArrayList;
import java.util.List;

public class TeamMemberActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.refreshview)
    SwipeRefreshLayout refreshview;
    /**
     * Handed to the adapter when it is built. Later changes go through setNewData and addData.
     */
    private ArrayList<TeamMemberEntity.ItemBean> items = new ArrayList<>();
    private TeamMemberAdapter adapter;
    private View emptyView;
    /**
     * One-based number of the page most recently requested. The callbacks read it to choose
     * between replacing and appending rows.
     */
    private int page = 1;
    /**
     * Taken from the "type" extra. It chooses the title and is sent as the type parameter.
     */
    private String type;
    /**
     * Taken from the "typeOne" extra, which TeamTypeActivity fills with its own type. It is sent
     * as friend_level.
     */
    private String friendLevel;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_member;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        friendLevel = intent.getStringExtra("typeOne");
        type = intent.getStringExtra("type");
        // equals is called on type itself, so the intent must carry a "type" extra. Any value
        // other than "1" gets the second title.
        if (type.equals("1")) {
            setTitleText("初级推广员");
        } else {
            setTitleText("高级推广员");
        }
        // Inflated once with no parent and reused for every empty or failed first page.
        emptyView = getLayoutInflater().inflate(R.layout.empty_view, null);
        //设置下拉刷新的颜色
        refreshview.setColorSchemeColors(getResources().getColor(R.color.theme_color));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new TeamMemberAdapter(R.layout.item_team_member, items);
        // Makes this activity the load-more listener, so scrolling to the end of the list calls
        // onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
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
        // Raised before the request so that loadPage sends the next page. onError lowers it again
        // if that page fails.
        page++;
        loadPage();
    }

    private void loadPage() {
        HttpParams params = new HttpParams();
        params.put("page", page);
        // The size of 20 must match the check in onSuccess, which treats a full page of 20 as a
        // sign that more may follow.
        params.put("page_size", "20");
        params.put("type", type);
        params.put("friend_level", friendLevel);
        ApiClient.request(context, "https://www.backend.example/api/personal/teamList", context.hashCode(),
                params, new JsonCallback<ResponseBean<TeamMemberEntity>>() {
                    @Override
                    public void onSuccess(Response<ResponseBean<TeamMemberEntity>> response) {
                        // If the body or its data is missing, the rows are left unchanged, but the
                        // spinner is still stopped below.
                        if (response.body() != null && response.body().data != null) {
                            List<TeamMemberEntity.ItemBean> item = response.body().data.getItem();
                            //累加
                            if (page == 1) {
                                adapter.setNewData(item);
                            } else {
                                adapter.addData(item);
                            }
                            // For example: page 1 with no items shows emptyView. Page 2 with 20
                            // items calls loadMoreComplete. Page 2 with 5 items calls loadMoreEnd,
                            // and loading more stops.
                            if (page == 1 && (item == null || item.size() == 0)) {
                                adapter.setEmptyView(emptyView);
                            } else {
                                if (item != null && item.size() == 20) {
                                    adapter.loadMoreComplete();
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            }
                        }
                        // Runs after every successful response, so the pull-to-refresh indicator
                        // never stays visible after one.
                        refreshview.setRefreshing(false);
                    }

                    @Override
                    public void onError(Response<ResponseBean<TeamMemberEntity>> response) {
                        super.onError(response);
                        if (response.body() != null) {
                            ToastUtils.show(response.body().msg);
                        }
                        // A failed first page shows the empty view. A failed later page is undone:
                        // for example, page goes from 3 back to 2, so the next scroll requests
                        // page 3 again.
                        if (page == 1) {
                            adapter.setEmptyView(emptyView);
                        } else {
                            page--;
                            adapter.loadMoreFail();
                        }
                        refreshview.setRefreshing(false);
                    }
                });
    }
}
