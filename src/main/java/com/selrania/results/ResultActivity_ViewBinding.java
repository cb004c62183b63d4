package com.selrania.results;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;
import com.wdaa.whatsdog.R;

/**
 * Binds the result screen views and wires the date, retry and navigation clicks to the activity
 * methods.
 */
public class ResultActivity_ViewBinding implements Unbinder {
    public ResultActivity_ViewBinding(ResultActivity target, View source) {
        target.pager = butterknife.b.c_2.c(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.tabLayout = butterknife.b.c_2.c(source, R.id.tab_layout_tab, "field 'tabLayout'", TabLayout.class);
        target.dateButton = butterknife.b.c_2.c(source, R.id.date_text, "field 'dateButton'", TextView.class);
        // Uses a different lookup than the other views, so the time zone label may be treated as
        // optional in the layout.
        target.timezoneView = butterknife.b.c_2.b(source, R.id.results_timezone, "field 'timezoneView'", TextView.class);
        View view;
        // Forward arrow both fills forwardButton and calls forwardDateButtonClicked on tap.
        view = butterknife.b.c_2.a(source, R.id.date_button_forward, "field 'forwardButton' and method 'forwardDateButtonClicked'");
        target.forwardButton = butterknife.b.c_2.a(view, R.id.date_button_forward, "field 'forwardButton'", ImageButton.class);
        view.setOnClickListener(new butterknife.b.b_2() {
            @Override
            public void a(View p0) {
                target.forwardDateButtonClicked();
            }
        });
        target.errorSlate = butterknife.b.c_2.a(source, R.id.error_slate, "field 'errorSlate'");
        target.contentContainer = butterknife.b.c_2.a(source, R.id.content_container, "field 'contentContainer'");
        target.errorMessage = butterknife.b.c_2.c(source, R.id.error_message, "field 'errorMessage'", TextView.class);
        // Back arrow both fills backButton and calls backDateButtonClicked on tap.
        view = butterknife.b.c_2.a(source, R.id.date_button_back, "field 'backButton' and method 'backDateButtonClicked'");
        target.backButton = butterknife.b.c_2.a(view, R.id.date_button_back, "field 'backButton'", ImageButton.class);
        view.setOnClickListener(new butterknife.b.b_2() {
            @Override
            public void a(View p0) {
                target.backDateButtonClicked();
            }
        });
        target.paymentFragment = butterknife.b.c_2.a(source, R.id.payment_fragment, "field 'paymentFragment'");
        // The date text button opens the date picker dialog and is not kept as a field.
        view = butterknife.b.c_2.a(source, R.id.date_button, "method 'selectDate'");
        view.setOnClickListener(new butterknife.b.b_2() {
            @Override
            public void a(View p0) {
                target.selectDate(p0);
            }
        });
        // The retry button on the error slate reloads the tracked numbers.
        view = butterknife.b.c_2.a(source, R.id.retry_button, "method 'onRetryButtonClicked'");
        view.setOnClickListener(new butterknife.b.b_2() {
            @Override
            public void a(View p0) {
                target.onRetryButtonClicked();
            }
        });
    }
}
