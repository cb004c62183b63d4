/*
 * Connects MyNumbersActivity's view fields to its layout and wires two buttons to its methods.
 * ButterKnife.bind in onCreate uses this binding.
 */
package com.selrania.mynumbers;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wdaa.whatsdog.R;

public class MyNumbersActivity_ViewBinding implements Unbinder {
    /**
     * Every lookup is required, so a missing id or wrong view type throws while binding, naming
     * the field or method in the quoted text.
     */
    public MyNumbersActivity_ViewBinding(MyNumbersActivity target, View source) {
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view_id, "field 'recyclerView'", RecyclerView.class);
        target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyTextView'", TextView.class);
        target.errorSlate = Utils.findRequiredView(source, R.id.error_slate, "field 'errorSlate'");
        target.errorMessage = Utils.findRequiredViewAsType(source, R.id.error_message, "field 'errorMessage'", TextView.class);
        target.paymentFragment = Utils.findRequiredView(source, R.id.payment_fragment, "field 'paymentFragment'");

        // The add button goes through a debouncing listener, which drops quickly repeated clicks.
        // One tap therefore starts one permission request.
        Utils.findRequiredView(source, R.id.phone_number_button, "method 'addPhoneNumberButtonClicked'").setOnClickListener(
                new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.addPhoneNumberButtonClicked();
            }
        });

        // Retry simply re-runs loadNumbers, which checks login and connectivity again.
        Utils.findRequiredView(source, R.id.retry_button, "method 'onRetryButtonClicked'").setOnClickListener(
                new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRetryButtonClicked();
            }
        });
    }

    /**
     * Does nothing, so the fields and click listeners stay attached after unbind.
     */
    @Override
    public void unbind() { }
}
