package io.evrilor.smsapp.utils;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.content.Context;
import android.view.View;

import io.evrilor.smsapp.R;

public class FlipViewUtils {

    public static void flipView(Context context, View frontView, View backView, boolean isFirstView) {
        // Animators are inflated anew on each call, so no state from an earlier flip carries over.
        AnimatorSet firstSetRightIn = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.flip_left_in);
        AnimatorSet firstSetLeftOut = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.flip_right_out);
        AnimatorSet secondSetLeftIn = (AnimatorSet) AnimatorInflater.loadAnimator(context,R.animator.flip_left_out);
        AnimatorSet secondSetRightOut = (AnimatorSet) AnimatorInflater.loadAnimator(context,R.animator.flip_right_in);

        AnimatorSet firstSet = new AnimatorSet();
        AnimatorSet secondSet = new AnimatorSet();

        // Set the views on which the effect has to be performed
        firstSetRightIn.setTarget(frontView);
        firstSetLeftOut.setTarget(backView);

        // Play both the animations in parallel
        firstSet.playTogether(firstSetRightIn, firstSetLeftOut);

        // Set the views on which the effect has to be performed
        secondSetLeftIn.setTarget(frontView);
        secondSetRightOut.setTarget(backView);

        // Play both the animations in parallel
        secondSet.playTogether(secondSetRightOut, secondSetLeftIn);

        // firstSet plays flip_left_in on frontView with flip_right_out on backView; secondSet
        // plays flip_left_out on frontView with flip_right_in on backView.
        if (isFirstView) {
            firstSet.start();
        } else {
            secondSet.start();
        }
    }
}
