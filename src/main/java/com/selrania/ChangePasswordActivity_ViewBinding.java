/*
 * Connects ChangePasswordActivity's three edit fields and its submit button to views in the
 * inflated layout, in ButterKnife's generated-binder style.
 */
package com.selrania;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wdaa.whatsdog.R;

public class ChangePasswordActivity_ViewBinding implements Unbinder {

    public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
        // findRequiredViewAsType looks up the id and casts the view; a missing or wrongly typed
        // view fails at bind time, and the quoted description names the field in the error.
        target.passwordEditTextView = Utils.findRequiredViewAsType(source, R.id.password_edittext_id, "field 'passwordEditTextView'",
                AppCompatEditText.class);
        target.rePasswordEditTextView = Utils.findRequiredViewAsType(source, R.id.retype_edittext_id, "field 'rePasswordEditTextView'",
                AppCompatEditText.class);
        target.verificationCodeEditText = Utils.findRequiredViewAsType(source, R.id.email_verification_code_id, "field 'verificationCodeEditText'",
                AppCompatEditText.class);
        // The debouncing listener suppresses rapid repeated taps, which helps keep a quick double
        // tap from starting two password changes.
        Utils.findRequiredView(source, R.id.set_new_pass_id, "method 'setNewPassword'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.setNewPassword();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
