package com.selrania;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wdaa.whatsdog.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    target.emailField = Utils.findRequiredViewAsType(source, R.id.email_field, "field 'emailField'", AppCompatEditText.class);
    target.passwordField = Utils.findRequiredViewAsType(source, R.id.password_field, "field 'passwordField'", AppCompatEditText.class);
    target.passwordVerificationField = Utils.findRequiredViewAsType(source, R.id.password_verification_field, "field 'passwordVerificationField'", AppCompatEditText.class);
    target.timeZoneSpinner = Utils.findRequiredViewAsType(source, R.id.timezone_spinner, "field 'timeZoneSpinner'", Spinner.class);
    target.termsAndConditionsCheckbox = Utils.findRequiredViewAsType(source, R.id.terms_and_condition_checkbox, "field 'termsAndConditionsCheckbox'", CheckBox.class);
    target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_register_title, "field 'toolbarTitle'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.submitButton, "method 'onSubmitClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.terms_and_condition_textview, "method 'onCheckBoxClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckBoxClicked();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
