/*
 * Binds ProfileActivity's three password fields and time zone spinner, and routes the two save
 * buttons to their click methods. Missing or mistyped views fail at bind time, and clicks pass
 * through debouncing listeners.
 */
package com.selrania;

import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wdaa.whatsdog.R;

public class ProfileActivity_ViewBinding implements Unbinder {
    public ProfileActivity_ViewBinding(ProfileActivity target, View source) {
        target.oldPasswordField = Utils.findRequiredViewAsType(source, R.id.old_password_field, "field 'oldPasswordField'", AppCompatEditText.class);
        target.newPasswordField = Utils.findRequiredViewAsType(source, R.id.new_password_field, "field 'newPasswordField'", AppCompatEditText.class);
        target.newPasswordVerificationField = Utils.findRequiredViewAsType(source, R.id.new_password_verification_field, "field 'newPasswordVerificationField'", AppCompatEditText.class);
        target.timezoneSpinner = Utils.findRequiredViewAsType(source, R.id.change_timezone_spinner, "field 'timezoneSpinner'", Spinner.class);
        // target is not declared final yet is used inside the listeners; Java allows this because
        // it is effectively final.
        Utils.findRequiredView(source, R.id.save_timezone_button, "method 'onSaveTimezoneClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSaveTimezoneClicked();
            }
        });
        // A debounced click only calls onSaveNewPasswordClicked; the checks and the network test
        // happen there.
        Utils.findRequiredView(source, R.id.save_new_password_button, "method 'onSaveNewPasswordClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onSaveNewPasswordClicked();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
