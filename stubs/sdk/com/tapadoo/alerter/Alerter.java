// Stand-in for Alerter (the library is not served): show() puts a banner (icon, title, text on the chosen
// colour) at the top of the activity's window and takes it away after the duration (3000 ms unless set).
package com.tapadoo.alerter;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

public class Alerter {
    private static final String TAG = "alerter_banner";
    private final Activity activity;
    private CharSequence title;
    private CharSequence text;
    private int iconRes;
    private int backgroundColorRes;
    private long durationMillis = 3000;

    private Alerter(Activity activity) {
        this.activity = activity;
    }

    public static Alerter create(Activity activity) {
        return new Alerter(activity);
    }

    public Alerter setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    public Alerter setText(CharSequence text) {
        this.text = text;
        return this;
    }

    public Alerter setIcon(int iconRes) {
        this.iconRes = iconRes;
        return this;
    }

    public Alerter setBackgroundColorRes(int colorRes) {
        this.backgroundColorRes = colorRes;
        return this;
    }

    public Alerter setDuration(long durationMillis) {
        this.durationMillis = durationMillis;
        return this;
    }

    public void show() {
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View previous = decor.findViewWithTag(TAG);
        if (previous != null) {
            decor.removeView(previous);
        }
        int pad = (int) (16 * activity.getResources().getDisplayMetrics().density);
        final LinearLayout banner = new LinearLayout(activity);
        banner.setTag(TAG);
        banner.setGravity(Gravity.CENTER_VERTICAL);
        banner.setPadding(pad, pad, pad, pad);
        if (backgroundColorRes != 0) {
            banner.setBackgroundColor(ContextCompat.getColor(activity, backgroundColorRes));
        }
        if (iconRes != 0) {
            ImageView icon = new ImageView(activity);
            icon.setImageResource(iconRes);
            banner.addView(icon, new LinearLayout.LayoutParams(pad * 2, pad * 2));
        }
        LinearLayout texts = new LinearLayout(activity);
        texts.setOrientation(LinearLayout.VERTICAL);
        texts.setPadding(pad, 0, 0, 0);
        TextView titleView = new TextView(activity);
        titleView.setText(title);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextColor(0xFFFFFFFF);
        TextView textView = new TextView(activity);
        textView.setText(text);
        textView.setTextColor(0xFFFFFFFF);
        texts.addView(titleView);
        texts.addView(textView);
        banner.addView(texts);
        decor.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                decor.removeView(banner);
            }
        }, durationMillis);
    }
}
