/*
 * Makes a click act as the back key by calling onBackPressed on the PhoneEditView's context, which
 * must be an Activity.
 */
package com.dorlavan.tv.view;

import android.app.Activity;
import android.view.View;

class PhoneBackClickListener implements View.OnClickListener {
    final PhoneEditView owner;

    PhoneBackClickListener(PhoneEditView owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        ((Activity) owner.getContext()).onBackPressed();
    }
}
