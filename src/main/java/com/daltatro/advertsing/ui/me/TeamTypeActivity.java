/*
 * Shows two promoter counts for the team level chosen on the previous screen and opens the member
 * list for either. initData stores the incoming "type" extra and calls loadPromoterCounts, which
 * sends that value as the type parameter and fills the two labels. A tap passes the same value on
 * as "typeOne" and adds its own "type" extra for TeamMemberActivity.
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

public class TeamTypeActivity extends BaseActivity {

    @BindView(R.id.team_type_item1_num)
    TextView teamTypeItem1Num;
    @BindView(R.id.team_type_item1)
    LinearLayout teamTypeItem1;
    @BindView(R.id.team_type_item2_num)
    TextView teamTypeItem2Num;
    @BindView(R.id.team_type_item2)
    LinearLayout teamTypeItem2;
    /**
     * The level passed in by TeamActivity, "1" or "2". It is used both in the request and as the
     * next screen's "typeOne".
     */
    private String type;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_team_type;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        type = getIntent().getStringExtra("type");
        setTitleText("团队类型");
        loadPromoterCounts();
    }

    @OnClick({R.id.team_type_item1, R.id.team_type_item2})
    public void onViewClicked(View view) {
        // Set before the switch, so both rows pass the same "typeOne" and differ only in "type".
        Intent intent = new Intent(context, TeamMemberActivity.class);
        intent.putExtra("typeOne",type);
        // The first row sends type "2" and the second row sends "1". In TeamMemberActivity, "1"
        // selects the first title and any other value the second, so the first row here opens the
        // list with the second title.
        switch (view.getId()) {
            case R.id.team_type_item1:
                intent.putExtra("type","2");
                break;
            case R.id.team_type_item2:
                intent.putExtra("type","1");
                break;
        }
        jumpTo(intent);
    }

    private void loadPromoterCounts() {
        HttpParams params = new HttpParams();
        params.put("type", type);
        ApiClient.request(context, "https://www.backend.example/api/personal/promoters", context.hashCode(),
                params, new JsonCallback<ResponseBean<TeamEntity>>() {
                    @Override
                    public void onSuccess(Response<ResponseBean<TeamEntity>> response) {
                        if (response.body() != null) {
                            // A body without data returns quietly, so the labels keep their layout
                            // text.
                            if (response.body().data == null) {
                                return;
                            }
                            TeamEntity teamEntity = response.body().data;
                            // The first label shows getHeight and the second shows getJunior, each
                            // followed by the 人 suffix. For example, 3 and 8 are shown as "3人" and
                            // "8人".
                            teamTypeItem1Num.setText(teamEntity.getHeight()+"人");
                            teamTypeItem2Num.setText(teamEntity.getJunior()+"人");
                        }
                    }

                    @Override
                    public void onError(Response<ResponseBean<TeamEntity>> response) {
                        super.onError(response);
                        // Failure only shows the server's message; the labels stay unchanged and
                        // nothing retries.
                        if (response.body() != null) {
                            ToastUtils.show(response.body().msg);
                        }
                    }
                });
    }
}
