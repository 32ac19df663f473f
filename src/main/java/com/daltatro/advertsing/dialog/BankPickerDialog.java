/*
 * Lists bank names in a RecyclerView built in code. setData must be called before the dialog is
 * shown, because the list has no adapter until then. A tap reports the row position to the
 * listener and closes the dialog. The cancel button has no handler, so it only closes the dialog.
 */
package com.daltatro.advertsing.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.daltatro.advertsing.R;
import com.daltatro.advertsing.adapter.DialogChooseBandAdapter;
import com.daltatro.advertsing.entity.BankListEntity;

/**
 * 选择银行:点击一项后回传它在银行列表中的位置
 */
public class BankPickerDialog extends AlertDialog {

    private BankSelectListener bankSelectListener;
    private final RecyclerView recyclerView;

    public BankPickerDialog(Context context) {
        super(context);
        setTitle("选择银行");
        recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        setView(recyclerView);
        setButton(BUTTON_NEGATIVE, "取消", (OnClickListener) null);
    }

    public void setData(BankListEntity bankList) {
        // The reported position is the index in bankList.getBank(). For example, tapping the third
        // row reports 2. Calling setData again replaces the adapter and its click handling.
        DialogChooseBandAdapter adapter = new DialogChooseBandAdapter(R.layout.dialog_choose_band_item, bankList.getBank());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener is optional. The dialog closes after a tap whether or not one is
                // set.
                if (bankSelectListener != null) {
                    bankSelectListener.onBankSelected(position);
                }
                dismiss();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    public void setBankSelectListener(BankSelectListener bankSelectListener) {
        this.bankSelectListener = bankSelectListener;
    }

    public interface BankSelectListener {
        void onBankSelected(int bankIndex);
    }
}
