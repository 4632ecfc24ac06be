package com.m.rabbit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Starts activities, with the bundle as extras; a context that is not an activity starts it in a
 * new task.
 */
public class ActUtils {

    public static void launchActivity(Context context, Class<?> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        // With a null bundle the activity starts without extras.
        if (bundle != null)
            intent.putExtras(bundle);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
