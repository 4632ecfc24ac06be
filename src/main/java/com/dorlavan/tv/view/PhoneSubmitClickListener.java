/*
 * Validates the phone number typed into PhoneEditView, then places an order for the current goods.
 * An empty entry or one whose length is not 11 characters only shows a toast and stops. A valid
 * entry is saved under the "phone" preference key, PlayControl.start is called, and the edit view
 * is hidden. An add-order request is then sent, and OrderResultListener handles its response.
 */
package com.dorlavan.tv.view;

import android.text.TextUtils;
import android.view.View;

import com.m.rabbit.DataProvider;
import com.m.rabbit.constant.ShopUrlFactory;
import com.m.rabbit.play.PlayControl;
import com.m.rabbit.utils.SpUtils;
import com.m.rabbit.utils.ToastUtils;

class PhoneSubmitClickListener implements View.OnClickListener {
    final PhoneEditView owner;

    PhoneSubmitClickListener(PhoneEditView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        String number = owner.inputEdit.getText().toString();
        if (TextUtils.isEmpty(number)) {
            ToastUtils.showToast(owner.getContext(), "请输入正确的联系号码");
            return;
        }

        // Only the length is checked here, so an entry such as "12345678901" passes while a
        // 10-character entry is rejected.
        if (number.length() != 11) {
            ToastUtils.showToast(owner.getContext(), "手机号码必须为11位");
            return;
        }

        SpUtils.saveString(owner.getContext(), "phone", number);

        PlayControl.getInstance().start();

        owner.setVisibility(View.GONE);

        String addOrderUrl = ShopUrlFactory.addOrder(owner.mCurrentGoods.gid, number);
        // The listener gets this instance as its owner, so the response can reach PhoneEditView
        // and its activity through owner.owner.
        DataProvider.getInstance().getData(addOrderUrl, false, new OrderResultListener(
                this,
                new OrderResultType(this).getType()
        ));
    }
}
