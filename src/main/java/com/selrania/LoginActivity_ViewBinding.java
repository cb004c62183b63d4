/*
 * Wires LoginActivity's email, password and toolbar title views and its three buttons for login,
 * register and forgot password. Each lookup fails at bind time if its id is missing or has the
 * wrong type. Every click goes through a debouncing listener that drops rapid repeats before it
 * calls the matching activity method.
 */
package com.selrania;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wdaa.whatsdog.R;

public class LoginActivity_ViewBinding implements Unbinder {
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        target.emailField = Utils.findRequiredViewAsType(source, R.id.email_field, "field 'emailField'", AppCompatEditText.class);
        target.passwordField = Utils.findRequiredViewAsType(source, R.id.password_field, "field 'passwordField'", AppCompatEditText.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_login_title, "field 'toolbarTitle'", TextView.class);
        // Debouncing matters most here, because each accepted click with valid input starts a
        // login request and shows a new progress dialog.
        Utils.findRequiredView(source, R.id.loginButton, "method 'onLoginClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onLoginClicked();
            }
        });
        Utils.findRequiredView(source, R.id.registerButton, "method 'onRegisterClicked'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onRegisterClicked();
            }
        });
        Utils.findRequiredView(source, R.id.forgot_password_id, "method 'onPasswordForgotten'").setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onPasswordForgotten();
            }
        });
    }

    @Override
    public void unbind() {
    }
}
