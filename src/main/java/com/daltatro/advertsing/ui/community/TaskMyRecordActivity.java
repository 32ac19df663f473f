/*
 * Shows a menu of two ad-record categories and opens TaskMyRecordInfoActivity for the one tapped,
 * passing the category as a string "type" extra. The layout supplies the two items, and their
 * clicks reach onViewClicked through the view binding.
 */
package com.daltatro.advertsing.ui.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.daltatro.advertsing.R;
import com.daltatro.advertsing.base.BaseActivity;

public class TaskMyRecordActivity extends BaseActivity {

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitleText("广告记录");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_my_record;
    }


    @BindView(R.id.my_task_item1)
    LinearLayout myTaskItem1;
    @BindView(R.id.my_task_item2)
    LinearLayout myTaskItem2;

    @OnClick({R.id.my_task_item1, R.id.my_task_item2})
    public void onViewClicked(View view) {
        Intent intent = new Intent(context, TaskMyRecordInfoActivity.class);
        // Item 1 sends type "1" (official ad records) and item 2 sends "2" (free ad records). The
        // list screen uses this value both for its title and as the request parameter.
        switch (view.getId()) {
            case R.id.my_task_item1: //官方广告记录
                intent.putExtra("type", "1");

                break;
            case R.id.my_task_item2: //自由广告记录
                intent.putExtra("type", "2");

                break;
        }
        jumpTo(intent);
    }
}
