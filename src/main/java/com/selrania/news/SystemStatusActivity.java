package com.selrania.news;

import android.os.Bundle;

import com.ixtavia.com.news.NewsFragment;
import com.wdaa.whatsdog.R;
import com.selrania.navigation.NavigationDrawerActivity;
import com.selrania.navigation.NavigationItem;

/**
 * System messages: a drawer screen holding NewsFragment, which lists the server's messages.
 */
public class SystemStatusActivity extends NavigationDrawerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so the drawer setup finds its views.
        setContentView(R.layout.activity_system_status);
        super.onCreate(savedInstanceState);

        // A recreated activity gets its fragment back from the saved state.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.news_fragment_container, NewsFragment.Companion.newInstance(false))
                    .commit();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        setSelectedItem(NavigationItem.SYSTEM_STATUS);
    }
}
