/*
 * Base activity that records screen size in onCreate, tracks pause and destroy state in public
 * flags, owns one reused progress dialog, and wraps Intent building for starting activities by
 * class or action. While isMobile is true, width always holds the shorter side. Subclasses must
 * supply findViews; onClick, init and initEvents are empty hooks.
 */
package com.m.rabbit.app;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.DisplayMetrics;
import android.view.View;

import com.m.rabbit.utils.DialogUtils;
import com.m.rabbit.utils.LLog;
import com.m.rabbit.utils.ToastUtils;

public abstract class RootActivity extends ActionBarActivity implements View.OnClickListener {

    //是否强制是手机,宽度在上
    public static boolean isMobile = true;
    /**
     * Set in onCreate; e.g. a 1920x1080 landscape display with isMobile gives width 1080 and
     * height 1920.
     */
    protected int mScreenWidth;
    protected int mScreenHeight;
    /**
     * Cleared in onCreate and set only after super.onDestroy returns.
     */
    public boolean isActivityDestroyed;
    public boolean isActivityPause;
    private ProgressDialog progressDialog;

    @Override
    public void onClick(View v) {

    }

    protected abstract void findViews();

    /**
     * Dismisses only a showing dialog; any exception from dismiss is printed and not rethrown.
     */
    public void dismissPregross() {
        if (progressDialog != null && progressDialog.isShowing()) {
            try {
                progressDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected void initEvents() {

    }

    protected void init() {

    }

    /**
     * Explicit intent aimed at clazz, built with this activity as context.
     */
    public Intent nIntent(Class<?> clazz) {
        Intent mIntent = new Intent();
        mIntent.setClass(this, clazz);
        return mIntent;
    }

    public void startActivity(Class<?> activityClass) {
        startActivity(nIntent(activityClass));
    }

    public void startActivity(Class<?> activityClass, Bundle bundle) {
        Intent intent = nIntent(activityClass);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    protected void startActivity(String action) {
        startActivity(action, null);
    }

    protected void startActivity(String action, Bundle bundle) {
        Intent intent = new Intent();
        intent.setAction(action);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivity(intent);
    }

    public void startActivityFroResult(Class<?> activityClass, int requestCode) {
        Intent intent = nIntent(activityClass);
        startActivityForResult(intent, requestCode);
    }

    public void startActivityFroResult(Class<?> activityClass, int requestCode, Bundle bundle) {
        Intent intent = nIntent(activityClass);
        if (bundle != null)
            intent.putExtras(bundle);
        startActivityForResult(intent, requestCode);
    }

    public Dialog showPregrossDialog(String progressMessage, int style) {

        // The first call creates the dialog, defaulting a null message to "正在加载". Later calls only
        // set the message, so style applies just once and a later null message is passed through
        // as is.
        if (progressDialog == null) {
            if (progressMessage == null) {
                progressMessage = "正在加载";

            }
            LLog.d("progressDialog == null");
            progressDialog = DialogUtils.getProgressDialog(this, null, progressMessage, style);
        } else {
            progressDialog.setMessage(progressMessage);
        }
        // Shown only if not already visible; the same dialog instance is always returned.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
        return progressDialog;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        DisplayMetrics dm = getResources().getDisplayMetrics();
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;
        // Swap so width is the shorter side while isMobile holds.
        if (isMobile && mScreenWidth > mScreenHeight) {
            mScreenWidth = dm.heightPixels;
            mScreenHeight = dm.widthPixels;
        }
        isActivityDestroyed = false;
        LLog.d(" activity oncreate " + mScreenWidth + "x" + mScreenHeight);
    }

    public void netError() {
        // Dismisses any progress dialog, then shows the network-error toast with the application
        // context.
        dismissPregross();
        ToastUtils.showToast(getApplicationContext(), "网络错误,请检查网络");
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy runs.
        dismissPregross();
        super.onDestroy();
        isActivityDestroyed = true;
        LLog.d("  activity onDestroy ");
    }

    @Override
    protected void onPause() {
        LLog.d("  activity onPause ");
        // The flag flips before super.onPause here, and is cleared before super.onResume.
        isActivityPause = true;

        super.onPause();
    }

    @Override
    protected void onResume() {
        LLog.d("  activity onResume ");
        isActivityPause = false;
        super.onResume();
    }

    @Override
    protected void onStop() {
        LLog.d("  activity onstop ");
        super.onStop();
    }

}
