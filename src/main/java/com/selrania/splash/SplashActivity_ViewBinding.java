/*
 * Wires SplashActivity's view fields and its OK-button click handler to views found under the
 * given root view.
 */
package com.selrania.splash;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wdaa.whatsdog.R;

public final class SplashActivity_ViewBinding implements Unbinder {
  /**
   * Every lookup is required, so a missing id makes butterknife throw with the field named in the
   * message. The typed lookups also check the view's class.
   */
  public SplashActivity_ViewBinding(SplashActivity target, View view) {
    (target.button = Utils.findRequiredView(view, R.id.ok_button, "field 'button' and method 'onOkButtonClicked'"))
        .setOnClickListener(new DebouncingOnClickListener() {
          @Override
          public void doClick(View clicked) {
            target.onOkButtonClicked();
          }
        });
    target.messageContainer = Utils.findRequiredView(view, R.id.message_container, "field 'messageContainer'");
    target.logo = Utils.findRequiredView(view, R.id.logo, "field 'logo'");
    target.errorSlate = Utils.findRequiredView(view, R.id.error_slate, "field 'errorSlate'");
    target.errorMessage = Utils.findRequiredViewAsType(view, R.id.error_message, "field 'errorMessage'", TextView.class);
    target.message = Utils.findRequiredViewAsType(view, R.id.message, "field 'message'", TextView.class);
    target.retry = Utils.findRequiredViewAsType(view, R.id.retry_button, "field 'retry'", Button.class);
  }

  @Override
  public void unbind() {
  }
}
