/*
 * Clears the owning PhoneEditView's inputEdit field whenever the attached view is clicked.
 */
package com.dorlavan.tv.view;

import android.view.View;

class ClearTextClickListener implements View.OnClickListener {
    final PhoneEditView editView;

    ClearTextClickListener(PhoneEditView phoneEditView) {
        editView = phoneEditView;
    }

    @Override
    public void onClick(View view) {
        editView.inputEdit.setText("");
    }
}
