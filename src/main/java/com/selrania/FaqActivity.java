/*
 * Shows the frequently asked questions as a server web page in the user's language, inside the
 * navigation-drawer screen. onCreate loads the page only when online and toasts otherwise, and
 * onResume marks the matching drawer item.
 */
package com.selrania;

import android.os.Bundle;
import android.webkit.WebView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.example.database_and_network.NetworkLibrary;
import com.wdaa.whatsdog.R;
import com.selrania.navigation.NavigationDrawerActivity;
import com.selrania.navigation.NavigationItem;

import java.util.Locale;

public class FaqActivity extends NavigationDrawerActivity {


    WebView faqWebView;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the parent's setup runs with this content
        // view already in place.
        setContentView(R.layout.activity_faq);
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        faqWebView.getSettings().setJavaScriptEnabled(true);
        if (!isOnline()) {
            Toast.makeText(this, getString(com.wdaa.whatsdog.R.string.no_network), Toast.LENGTH_LONG).show();
        } else {
            // Loading about:blank first clears any earlier page. The language comes from the
            // default locale: for example "en" gives ...faq_mobile?lang=en.
            faqWebView.loadUrl("about:blank");
            faqWebView.loadUrl(NetworkLibrary.serverUrl() + "api/v1/faq_mobile?lang=" + Locale.getDefault().getLanguage());
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so the drawer highlight is correct again when the user comes back.
        setSelectedItem(NavigationItem.FREQUENT_QUESTIONS);
    }

}
