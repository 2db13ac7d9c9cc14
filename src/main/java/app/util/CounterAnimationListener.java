/*
 * Writes each animated integer into a TextView. On the frame whose value, compared as a string,
 * equals the target, it replaces the text with AppUtils.formatDuration of the target, so a target
 * of 90 ends as 00:01:30.
 */
package app.util;

import android.animation.ValueAnimator;
import android.widget.TextView;

public final class CounterAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final AppUtils appUtils;
    public final TextView textView;
    public final int targetValue;

    public CounterAnimationListener(AppUtils appUtils, TextView textView, int targetValue) {
        this.appUtils = appUtils;
        this.textView = textView;
        this.targetValue = targetValue;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        textView.setText(animation.getAnimatedValue().toString());
        // once the target is reached, show it as a duration
        if (animation.getAnimatedValue().toString().equals("" + targetValue)) {
            textView.setText(appUtils.formatDuration(targetValue));
        }
    }
}
