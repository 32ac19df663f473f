/*
 * Lets the user pick one of three payment options for an amount passed in as the "money" extra,
 * and returns the choice to the caller. Each option tap records its code in payType and moves the
 * selected icon to that row. The pay button puts payType under "type" with result code 2 and
 * finishes, so the caller must check for that result code.
 */
package com.daltatro.advertsing.ui.index;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.commonlibrary.widget.state_view.StateTextView;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.base.BaseActivity;

public class PayActivity extends BaseActivity {

    @BindView(R.id.pay_price)
    TextView payPrice;
    @BindView(R.id.pay_item1_img)
    ImageView payItem1Img;
    @BindView(R.id.pay_item1)
    LinearLayout payItem1;
    @BindView(R.id.pay_item2_img)
    ImageView payItem2Img;
    @BindView(R.id.pay_item2)
    LinearLayout payItem2;
    @BindView(R.id.pay_item3_img)
    ImageView payItem3Img;
    @BindView(R.id.pay_item3)
    LinearLayout payItem3;
    @BindView(R.id.pay_bt)
    StateTextView payBt;

    /**
     * Option codes run from "1" to "3". A pay tap before any option is chosen returns "1".
     */
    private String payType = "1";

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        String money = intent.getStringExtra("money");
        // getStringExtra returns null when the extra is absent, and the concatenation then shows
        // the text "null" after the currency sign.
        payPrice.setText("¥" + money);
        setTitleText("确认支付");
    }

    @OnClick({R.id.pay_item1, R.id.pay_item2, R.id.pay_item3, R.id.pay_bt})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.pay_item1:
                payType = "1";
                // Each case sets all three icons, so exactly one row shows img_yes after any
                // option tap.
                payItem1Img.setImageResource(R.mipmap.img_yes);
                payItem2Img.setImageResource(R.mipmap.img_no);
                payItem3Img.setImageResource(R.mipmap.img_no);
                break;
            case R.id.pay_item2:
                payType = "2";
                payItem1Img.setImageResource(R.mipmap.img_no);
                payItem2Img.setImageResource(R.mipmap.img_yes);
                payItem3Img.setImageResource(R.mipmap.img_no);
                break;
            case R.id.pay_item3:
                payType = "3";
                payItem1Img.setImageResource(R.mipmap.img_no);
                payItem2Img.setImageResource(R.mipmap.img_no);
                payItem3Img.setImageResource(R.mipmap.img_yes);
                break;
            case R.id.pay_bt:
                Intent intent = new Intent();
                intent.putExtra("type", payType);
                setResult(2, intent);
                finish();
                break;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pay;
    }
}
