/*
 * Writes each animated value as plain text into one TextView; AppUtils.animateText uses it to
 * count from 0 to its target.
 */
package app.util;

import android.animation.ValueAnimator;
import android.widget.TextView;

public final class TextUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final TextView textView;

    public TextUpdateListener(TextView textView) {
        this.textView = textView;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        textView.setText(animation.getAnimatedValue().toString());
    }
}
