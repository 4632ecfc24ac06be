/*
 * Base fragment that records whether its activity has been created and whether it is paused,
 * offers an empty click handler for subclasses, and starts activities by class.
 */
package com.m.rabbit.app;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

public class RootFragment extends Fragment implements View.OnClickListener {

    private boolean isActivityCreated;
    protected boolean isActivityPause;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set once here and never reset.
        isActivityCreated = true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onPause() {
        // Flag changes before super, matching RootActivity.
        isActivityPause = true;
        super.onPause();
    }

    @Override
    public void onResume() {
        isActivityPause = false;
        super.onResume();
    }

    protected void gotoOtherActivity(Class<?> clazz) {
        // A null class does nothing; otherwise the fragment must be attached, since getActivity
        // supplies the application context.
        if (clazz != null) {
            Intent intent = new Intent(this.getActivity().getApplicationContext(), clazz);
            startActivity(intent);
        }
    }

}
