// Stand-in for the CountdownView library (not served by any registry): shows the seconds left,
// ticking once a second, and tells its listener at zero.
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Extends TextView and shows plain text, whereas the library's view extends View and draws its own
 * time fields.
 */
public class CountdownView extends TextView {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private long secondsLeft;
    private OnCountdownEndListener onCountdownEndListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            show();
            if (secondsLeft > 0) {
                handler.postDelayed(this, 1000);
            } else if (onCountdownEndListener != null) {
                onCountdownEndListener.onEnd(CountdownView.this);
            }
        }
    };

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void start(long millis) {
        handler.removeCallbacks(tick);
        secondsLeft = (millis + 999) / 1000;
        show();
        if (secondsLeft > 0) {
            handler.postDelayed(tick, 1000);
        }
    }

    private void show() {
        // Shows only whole seconds, rounded up, with an "s" suffix: start(1500) shows 2s. The
        // library instead formats the time in the units its XML attributes choose.
        setText(secondsLeft + "s");
    }

    public void setOnCountdownEndListener(OnCountdownEndListener listener) {
        onCountdownEndListener = listener;
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }
}
