package com.selrania;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wdaa.whatsdog.R;

public class TermsAndConditionsActivity_ViewBinding implements Unbinder {
  public TermsAndConditionsActivity_ViewBinding(final TermsAndConditionsActivity target,
      View source) {
    target.termsAndConditionsWebView = Utils.findRequiredViewAsType(source, R.id.terms_and_conditions, "field 'termsAndConditionsWebView'", WebView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.terms_accepted_button, "field 'tcAccepted' and method 'termAndConditionsAccepted'");
    target.tcAccepted = Utils.castView(view, R.id.terms_accepted_button, "field 'tcAccepted'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.termAndConditionsAccepted();
      }
    });
    view = Utils.findRequiredView(source, R.id.terms_not_accepted_button, "field 'tcNotAccepted' and method 'termAndConditionsNotAccepted'");
    target.tcNotAccepted = Utils.castView(view, R.id.terms_not_accepted_button, "field 'tcNotAccepted'", Button.class);
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.termAndConditionsNotAccepted();
      }
    });
  }

  @Override
  public void unbind() {
  }
}
