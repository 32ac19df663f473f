/*
 * Shows one advert item passed in through the launching Intent: its title, number, content, unit
 * and total cost, count, and up to three thumbnails. initData reads the item, sets the title, then
 * calls showItem, which writes into the bound views. Those views must therefore be bound before
 * initData runs.
 */
package com.daltatro.advertsing.ui.index;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.commonlibrary.utils.ImageLoader;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.base.BaseActivity;
import com.daltatro.advertsing.entity.MyAdvertisingEntity;
import com.daltatro.advertsing.widget.SquareImageView;

import java.util.ArrayList;
import java.util.List;

public class MyAdvertisingActivity extends BaseActivity {

    @BindView(R.id.my_advertising_title)
    TextView myAdvertisingTitle;
    @BindView(R.id.my_advertising_sno)
    TextView myAdvertisingSno;
    @BindView(R.id.my_advertising_content)
    TextView myAdvertisingContent;
    @BindView(R.id.my_advertising_img1)
    SquareImageView myAdvertisingImg1;
    @BindView(R.id.my_advertising_img2)
    SquareImageView myAdvertisingImg2;
    @BindView(R.id.my_advertising_img3)
    SquareImageView myAdvertisingImg3;
    @BindView(R.id.my_advertising_price)
    TextView myAdvertisingPrice;
    @BindView(R.id.my_advertising_num)
    TextView myAdvertisingNum;
    @BindView(R.id.my_advertising_total_price)
    TextView myAdvertisingTotalPrice;
    private MyAdvertisingEntity.ItemBean item;
    /**
     * Lets a thumbnail index pick its view. showItem appends to this list each time it runs, but
     * indices 0 to 2 still map to img1, img2 and img3 after a repeat call.
     */
    private ArrayList<ImageView> imageViews = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {
        // showItem reads item without a null check, so the caller must always put an ItemBean
        // under "data".
        item = (MyAdvertisingEntity.ItemBean) getIntent().getSerializableExtra("data");
        setTitleText("广告详情");
        showItem();
    }

    private void showItem() {
        myAdvertisingTitle.setText(item.getTitle());
        myAdvertisingSno.setText("编号：" + item.getTask_id());
        myAdvertisingContent.setText(item.getContent());
        myAdvertisingPrice.setText("¥" + item.getSingle_cost());
        // Appending an empty string turns the count into a String whatever type getNum returns.
        myAdvertisingNum.setText(item.getNum() + "");
        myAdvertisingTotalPrice.setText("¥" + item.getTotal_cost());
        myAdvertisingTitle.setText(item.getTitle());
        List<String> thumb = item.getThumb();
        imageViews.add(myAdvertisingImg1);
        imageViews.add(myAdvertisingImg2);
        imageViews.add(myAdvertisingImg3);
        // Loads at most three thumbnails in order. For example, with two URLs, i = 0 and 1 load
        // into img1 and img2, and img3 is left as the layout set it. thumb must not be null,
        // because size() is called on it.
        for (int i = 0; i < 3; i++) {
            if (i < thumb.size()) {
                String thumbUrl = thumb.get(i);
                ImageLoader.loadImage(context, thumbUrl, imageViews.get(i));
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_advertising;
    }
}
