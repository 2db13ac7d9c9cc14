package app.welmenix.ui;

import android.view.View;
import android.widget.ImageView;

/**
 * Welmenix okuma ekranindaki artirma dugmesi.
 */
public final class CounterIncrementClickListener implements View.OnClickListener {
    public final WelmenixReadFragment screen;
    public final ImageView imageView;

    public CounterIncrementClickListener(WelmenixReadFragment screen, ImageView imageView) {
        this.screen = screen;
        this.imageView = imageView;
    }

    @Override
    public final void onClick(View view) {
        // Briefly disables the image (300) and plays the button feedback before counting.
        screen.appUtils.disableView(imageView, 300);
        screen.feedback.playButtonFeedback();
        // The count lives only on the screen until the save button writes it. No upper limit is
        // applied here.
        screen.readCount++;
        screen.updateCounters();
    }
}
