/*
 * Connects ResultActivity's layout to its fields and handlers. The constructor looks up each view
 * by id, casts it to the field's type, and attaches debounced click listeners that call the
 * activity's date-step, date-picker and retry methods. Every lookup except the timezone label is
 * required, so a missing view fails during binding, while the label may be absent and is then left
 * null. unbind does nothing, so the fields and listeners stay set for the activity's lifetime.
 */
package com.selrania.results;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.wdaa.whatsdog.R;

public class ResultActivity_ViewBinding implements Unbinder {
    public ResultActivity_ViewBinding(ResultActivity target, View source) {
        target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_tab, "field 'tabLayout'", TabLayout.class);
        target.dateButton = Utils.findRequiredViewAsType(source, R.id.date_text, "field 'dateButton'", TextView.class);
        target.timezoneView = Utils.findOptionalViewAsType(source, R.id.results_timezone, "field 'timezoneView'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.date_button_forward, "field 'forwardButton' and method 'forwardDateButtonClicked'");
        target.forwardButton = Utils.castView(view, R.id.date_button_forward, "field 'forwardButton'", ImageButton.class);
        // A debounced listener drops clicks that come too quickly after one another, in addition
        // to the activity's own two-and-a-half-second arrow disabling.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.forwardDateButtonClicked();
            }
        });
        target.errorSlate = Utils.findRequiredView(source, R.id.error_slate, "field 'errorSlate'");
        target.contentContainer = Utils.findRequiredView(source, R.id.content_container, "field 'contentContainer'");
        target.errorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'errorMessage'", TextView.class);
        view = Utils.findRequiredView(source, R.id.date_button_back, "field 'backButton' and method 'backDateButtonClicked'");
        target.backButton = Utils.castView(view, R.id.date_button_back, "field 'backButton'", ImageButton.class);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backDateButtonClicked();
            }
        });
        target.paymentFragment = Utils.findRequiredView(source, R.id.payment_fragment, "field 'paymentFragment'");
        // The date button has no field; its click only opens the picker through selectDate.
        view = Utils.findRequiredView(source, R.id.date_button, "method 'selectDate'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.selectDate(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.retry_button, "method 'onRetryButtonClicked'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onRetryButtonClicked();
            }
        });
    }

    @Override
    public void unbind() { }
}
