/*
 * Shows two team counts fetched from the server and opens TeamTypeActivity for either one.
 * initData sets the title and calls loadFriendCounts, whose success callback writes the first- and
 * second-level counts into the two number labels. Tapping a row starts TeamTypeActivity with the
 * extra "type" set to "1" or "2". That screen sends this value in its own request and passes it on
 * to the next screen.
 */
package com.daltatro.advertsing.ui.me;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.commonlibrary.http.callback.JsonCallback;
import com.commonlibrary.http.bean.ResponseBean;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.base.BaseActivity;
import com.daltatro.advertsing.http.ApiClient;
import com.daltatro.advertsing.pay.ToastUtils;
import com.daltatro.advertsing.entity.TeamEntity;

public class TeamActivity extends BaseActivity {

    @BindView(R.id.team_item1_num)
    TextView teamItem1Num;
    @BindView(R.id.team_item1)
    LinearLayout teamItem1;
    @BindView(R.id.team_item2_num)
    TextView teamItem2Num;
    @BindView(R.id.team_item2)
    LinearLayout teamItem2;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("我的团队");
        loadFriendCounts();
    }

    @OnClick({R.id.team_item1, R.id.team_item2})
    public void onViewClicked(View view) {
        // Both rows share this handler, and the clicked view's id chooses the type extra. Only the
        // two listed ids are wired to this method, so one of the cases always applies.
        Intent intent = new Intent(context,TeamTypeActivity.class);
        switch (view.getId()) {
            case R.id.team_item1:
                intent.putExtra("type","1");
                break;
            case R.id.team_item2:
                intent.putExtra("type","2");
                break;
        }
        jumpTo(intent);
    }

    private void loadFriendCounts() {
        HttpParams params = new HttpParams();
        ApiClient.request(context, "https://www.backend.example/api/personal/friends", context.hashCode(),
                params, new JsonCallback<ResponseBean<TeamEntity>>() {
                    @Override
                    public void onSuccess(Response<ResponseBean<TeamEntity>> response) {
                        if (response.body() != null) {
                            // A body without data returns without changing anything, so the labels
                            // keep their layout text.
                            if (response.body().data == null) {
                                return;
                            }
                            TeamEntity teamEntity = response.body().data;
                            int first_friend = teamEntity.getFirst_friend();
                            int second_friend = teamEntity.getSecond_friend();
                            // For example, a first_friend count of 12 is shown as "12人"; the
                            // second label is formatted the same way.
                            teamItem1Num.setText(first_friend+"人");
                            teamItem2Num.setText(second_friend+"人");
                        }
                    }

                    @Override
                    public void onError(Response<ResponseBean<TeamEntity>> response) {
                        super.onError(response);
                        // On failure the app only shows the server's message when there is a body.
                        // The counts stay as they were and nothing retries.
                        if (response.body() != null) {
                            ToastUtils.show(response.body().msg);
                        }
                    }
                });
    }
}
