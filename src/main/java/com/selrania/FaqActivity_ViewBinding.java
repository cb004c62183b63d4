/*
 * Binds the FAQ web view field to its layout id; binding fails if the view is missing or is not a
 * WebView.
 */
package com.selrania;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wdaa.whatsdog.R;

public class FaqActivity_ViewBinding implements Unbinder {
    public FaqActivity_ViewBinding(FaqActivity target, View source) {
        target.faqWebView = Utils.findRequiredViewAsType(source, R.id.faq, "field 'faqWebView'", WebView.class);
    }

    @Override
    public void unbind() {
    }
}
