/*
 * Stand-in for appcompat's ActionBarActivity (android.support.v7, not served by a registry):
 * the app only extends it, so it is support-v4's FragmentActivity and nothing else.
 */
package android.support.v7.app;

import android.support.v4.app.FragmentActivity;

public class ActionBarActivity extends FragmentActivity {
}
