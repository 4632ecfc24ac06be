/*
 * Focus effect for MainActivityBak's focusable views. leftFocusView toggles the hover frame over
 * leftImage, and any other view toggles the one over rightImage. Gaining focus schedules a
 * carousel restart after 50 ms and grows both the view and hoverFrame to 1.1 scale; losing focus
 * shrinks them back to 1.0. On Honeycomb and later, property animators run for 100 ms, while older
 * versions apply a center-pivoted ScaleAnimation to the view alone.
 */
package com.dorlavan.tv;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.m.rabbit.utils.Utils;

class ScaleFocusListener implements View.OnFocusChangeListener {
    final MainActivityBak activity;

    ScaleFocusListener(MainActivityBak activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        if (view == this.activity.leftFocusView) {
            this.activity.showHoverFrame(this.activity.leftImage, hasFocus);
        } else {
            this.activity.showHoverFrame(this.activity.rightImage, hasFocus);
        }
        if (hasFocus) {
            view.postDelayed(new FocusLooperStartTask(this), 50);
            // ObjectAnimator changes the real scaleX and scaleY properties, so the new scale stays
            // after the animation ends.
            if (Utils.hasHoneycomb()) {
                AnimatorSet viewSet = new AnimatorSet();
                AnimatorSet frameSet = new AnimatorSet();
                viewSet.playTogether(ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.1f), ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.1f));
                viewSet.setDuration(100);
                viewSet.start();
                frameSet.playTogether(ObjectAnimator.ofFloat(this.activity.hoverFrame, "scaleX", 1.0f, 1.1f), ObjectAnimator.ofFloat(this.activity.hoverFrame, "scaleY", 1.0f, 1.1f));
                frameSet.setDuration(100);
                frameSet.start();
                return;
            }
            // Pivots at half the view's own size keep it centered. setFillAfter holds the 1.1
            // scale after the 10 ms run, because view animations do not change the view's
            // properties.
            Animation scaleAnimation = new ScaleAnimation(1.0F, 1.1F, 1.0F, 1.1F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            scaleAnimation.setFillAfter(true);
            scaleAnimation.setDuration(10);
            view.startAnimation(scaleAnimation);
            return;
        }
        // Both sets start from 1.1, so a view that never reached 1.1 jumps to it before shrinking.
        if (Utils.hasHoneycomb()) {
            AnimatorSet viewSet = new AnimatorSet();
            AnimatorSet frameSet = new AnimatorSet();
            Animator[] viewAnimators = new Animator[2];
            viewAnimators[0] = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.1F, 1.0F});
            viewAnimators[1] = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.1F, 1.0F});
            viewSet.playTogether(viewAnimators);
            viewSet.setDuration(100L);
            viewSet.start();
            Animator[] frameAnimators = new Animator[2];
            frameAnimators[0] = ObjectAnimator.ofFloat(this.activity.hoverFrame, "scaleX", new float[]{1.1F, 1.0F});
            frameAnimators[1] = ObjectAnimator.ofFloat(this.activity.hoverFrame, "scaleY", new float[]{1.1F, 1.0F});
            frameSet.playTogether(frameAnimators);
            frameSet.setDuration(100L);
            frameSet.start();
            return;
        }
        // No duration is set here, unlike the 10 ms used on the focus-gain path.
        Animation scaleAnimation = new ScaleAnimation(1.1F, 1.0F, 1.1F, 1.0F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
        scaleAnimation.setFillAfter(true);
        view.startAnimation(scaleAnimation);
    }
}
