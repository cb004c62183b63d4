package com.selrania;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.selrania.navigation.DrawerScreen;
import com.wdaa.whatsdog.R;

import java.util.Locale;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class FaqActivityTest extends DrawerScreen {

    @Test
    public void loadsPageOrToastsNoNetwork() {
        signIn(1);
        FaqActivity a = start(FaqActivity.class);
        // The page URL carries the device language.
        assertEquals(server.url() + "api/v1/faq_mobile?lang=" + Locale.getDefault().getLanguage(),
                shadowOf((WebView) a.findViewById(R.id.faq)).getLastLoadedUrl());

        offline();
        a = start(FaqActivity.class);
        assertTrue(ShadowToast.showedToast("No network connection"));
        // Offline, only the toast is shown and no page is loaded.
        assertNull(shadowOf((WebView) a.findViewById(R.id.faq)).getLastLoadedUrl());
    }
}
