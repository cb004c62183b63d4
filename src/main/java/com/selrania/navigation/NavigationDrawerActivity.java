package com.selrania.navigation;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.drawerlayout.widget.DrawerLayout;

import app.core.LoginState;
import com.example.database_and_network.api.ApiService;
import com.example.database_and_network.api.Callback;
import com.example.database_and_network.data.AppSettings;
import com.example.database_and_network.data.UserProfile;
import com.wdaa.whatsdog.R;
import com.selrania.AdministratorActivity;
import com.selrania.BaseActivity;
import com.selrania.FaqActivity;
import com.selrania.ProfileActivity;
import com.selrania.TermsAndConditionsActivity;
import com.selrania.WhatsMonitorApplication;
import com.selrania.helper.AppUtils;
import com.selrania.helper.SupportDialogBuilder;
import com.selrania.mynumbers.MyNumbersActivity;
import com.selrania.news.SystemStatusActivity;
import com.selrania.results.ResultActivity;
import com.selrania.settings.NewSettingsActivity;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

/**
 * Base class for activities using the navigation drawer. Provides the navigation drawer and checks whether the user
 * is logged in.
 */
public abstract class NavigationDrawerActivity extends BaseActivity {

    private final String TAG2 = NavigationDrawerActivity.class.getSimpleName();
    protected UserProfile user;
    protected Realm realm;
    /**
     * Package-private so NavigationDrawerActivityMembersInjector can assign it. It is set by the
     * inject call in onCreate.
     */
    protected ApiService apiService;
    private DrawerLayout drawerLayout;
    private ListView drawerList;
    private CharSequence title;
    private ActionBarDrawerToggle drawerToggle;
    private List<NavigationItem> menuItems = new ArrayList<>();
    private String updateUrl;

    /**
     * Reloads the user from Realm, reopening Realm first if it was closed.
     */
    private void reloadUser() {
        // When realm.isClosed() is true, the field is replaced by a fresh Realm.getDefaultInstance() before querying.
        // Either way, user may end up null if no UserProfile is stored.
        if (realm.isClosed()) {
            realm = Realm.getDefaultInstance();
            user = realm.where(UserProfile.class).findFirst();
        }
        else {
            user = realm.where(UserProfile.class).findFirst();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        drawerToggle.onConfigurationChanged(config);
    }

    /**
     * Sets up the drawer and its toggle. Checks if a user is logged in.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ((WhatsMonitorApplication) getApplication()).getAppComponent().inject(this);

        // This instance is closed in onDestroy. reloadUser may replace it later.
        realm = Realm.getDefaultInstance();

        // May be null when no profile is stored. getEmail below is only called after
        // ensureLoggedIn returns true.
        user = realm.where(UserProfile.class).findFirst();
        title = getTitle();

        // Locate DrawerLayout in content view
        drawerLayout = findViewById(R.id.drawer_layout);
        drawerList = findViewById(R.id.left_drawer);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }


        // ActionBarDrawerToggle ties together the the proper interactions between the navigation drawer and the action
        // bar app icon.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, R.string.drawer_open, R.string.drawer_close) {

            @Override
            public void onDrawerClosed(View drawerView) {
                // Called when a drawer has settled in a completely closed state.
            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Called when a drawer has settled in a completely open state.
                invalidateOptionsMenu();
            }
        };

        invalidateOptionsMenu(); // creates call to onPrepareOptionsMenu()
        drawerToggle.setDrawerIndicatorEnabled(false);
        drawerToggle.setHomeAsUpIndicator(R.drawable.ic_drawer);
        drawerToggle.setDrawerIndicatorEnabled(true);


        drawerLayout.addDrawerListener(drawerToggle);


        // With noNavigationDrawer set, the login check is skipped here entirely.
        if (actionBar != null) {

            // Without a navigation drawer the action bar is hidden; otherwise the logged in user's email is shown
            if (noNavigationDrawer) {
                actionBar.hide();
            }
            else if (ensureLoggedIn()) {
                actionBar.setSubtitle(user.getEmail());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Pass the event to ActionBarDrawerToggle, if it returns true, then it has handled the app icon touch event
        return drawerToggle.onOptionsItemSelected(item) || super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Sync the toggle state after onRestoreInstanceState has occurred.
        drawerToggle.syncState();
    }

    /**
     * Get the information from realm to set up the navigation drawer properly.
     */
    @Override
    protected void onResume() {
        super.onResume();

        reloadUser();
        // onResume runs on every return to the activity. Without clearing, each resume would
        // append the items again.
        menuItems.clear();

        for (NavigationItem item : NavigationItem.values()) {
            // Items with access level 2 are only shown to users with role 2
            if (item.getAccessLevel() == 2) {
                if (user != null && user.getRole() == 2) {
                    addMenuItem(item);
                }
            }
            else if (item == NavigationItem.UPDATE_APP){
                // UPDATE_APP is only listed when a non-empty update URL is stored. updateUrl is
                // saved here for selectItem to open.
                AppSettings appSettings = realm.where(AppSettings.class).findFirst();
                if (appSettings != null && !TextUtils.isEmpty(appSettings.getUpdateUrl())) {
                    updateUrl = appSettings.getUpdateUrl();
                    addMenuItem(item);
                }
            }
            else {
                addMenuItem(item);
            }
        }

        // Set the adapter for the list view
        drawerList.setAdapter(new NavigationDrawerAdapter(this, R.layout.navigation_drawer_list_item, menuItems));
        // Set the list's click listener
        drawerList.setOnItemClickListener(new DrawerItemClickListener());
    }

    @Override
    public void setTitle(CharSequence title) {
        this.title = title;
        getSupportActionBar().setTitle(this.title);
    }

    /**
     * Checks if the user is logged in. If not, reset Realm and show a toast.
     *
     * @return true if user is logged in.
     */
    protected boolean ensureLoggedIn() {

        // When this is false, local data is cleared and the app restarted before the toast is
        // shown.
        boolean isLoggedIn = LoginState.INSTANCE.isLoggedIn();

        if (!isLoggedIn) {

            AppUtils.clearRealmAndRestart(realm, this);
            Toast.makeText(this, getString(R.string.realm_error_on_get_user), Toast.LENGTH_LONG).show();
        }

        return isLoggedIn;
    }


    private void addMenuItem(NavigationItem item) {

        menuItems.add(item);
    }

    /**
     * Relies on row index equalling the menuItems index. Does nothing if the item is not currently
     * listed, for example a hidden role 2 item.
     */
    protected void setSelectedItem(NavigationItem item) {

        int count = 0;
        for (NavigationItem navItem : menuItems) {
            if (navItem == item) {
                drawerList.setItemChecked(count, true);
                return;
            }
            count++;
        }
    }

    protected void selectItem(NavigationItem item) {

        switch (item) {
            case UPDATE_APP:
                // updateUrl is assigned whenever UPDATE_APP is added to the menu, so it is set by
                // the time this item can be clicked.
                AppUtils.openUrl(this, updateUrl);
                break;
            case MY_NUMBERS:
                startActivityNoAnimation(new Intent(this, MyNumbersActivity.class));
                break;
            case RESULTS:
                startActivityNoAnimation(new Intent(this, ResultActivity.class));
                break;
            case SETTINGS:
                startActivityNoAnimation(new Intent(this, NewSettingsActivity.class));
                break;
            case PROFILE:
                startActivityNoAnimation(new Intent(this, ProfileActivity.class));
                break;
            case SYSTEM_STATUS:
                startActivityNoAnimation(new Intent(this, SystemStatusActivity.class));
                break;

            case FREQUENT_QUESTIONS:
                startActivityNoAnimation(new Intent(this, FaqActivity.class));
                break;

            case SUPPORT:
                new SupportDialogBuilder(this).buildSupportDialog(user).show();
                break;

            case TERMS_AND_CONDITIONS:
                startActivityNoAnimation(new Intent(this, TermsAndConditionsActivity.class));
                break;

            case LOGOUT:
                // Offline, local data is cleared without contacting the server. Online, data is
                // cleared only after the server call succeeds; on error a toast tells it, and the
                // user stays logged in.
                if (isOnline()) {
                    if (ensureLoggedIn()) {
                        // Sends an empty push token with the user's token, so the server stops pushing to this device.
                        apiService.updateFirebasePushToken(user.getAuthToken(), "", new Callback<UserProfile>() {
                            @Override
                            public void onSuccess(UserProfile userProfile) {
                                Log.d(TAG2, userProfile.toString());
                                AppUtils.clearRealmAndRestart(realm, NavigationDrawerActivity.this);
                                Log.d(TAG2, getString(R.string.logout_succes_message));
                                Toast.makeText(getApplicationContext(), getString(R.string.logout_successful), Toast.LENGTH_LONG).show();
                                finish();
                            }

                            @Override
                            public void onError(Throwable throwable, int rc) {
                                Log.d(TAG2, getString(R.string.server_error_at_updateFireBasePushToken));
                                Toast.makeText(getApplicationContext(), getString(R.string.server_error_at_updateFireBasePushToken), Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }
                else {
                    Toast.makeText(this, getString(R.string.no_network), Toast.LENGTH_LONG).show();
                    AppUtils.clearRealmAndRestart(realm, this);
                }

                break;

            case ADMINISTRATOR:
                startActivityNoAnimation(new Intent(this, AdministratorActivity.class));
                break;
            default:
                Log.d(TAG2, "selectItem with default position");
                break;
        }
    }

    /**
     * Start an Activity without transition animation, bringing it to the front if it is already running.
     *
     * @param intent Intent to start a new Activity.
     */
    private void startActivityNoAnimation(Intent intent) {

        // setFlags replaces any flags already on the intent. REORDER_TO_FRONT reuses a running
        // instance instead of stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        startActivity(intent);
        // Called right after startActivity so the zero enter and exit animations apply to this
        // transition.
        overridePendingTransition(0, 0);
    }

    /**
     * {@link ListView.OnItemClickListener} for the NavigationDrawer.
     */
    private class DrawerItemClickListener implements ListView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {

            // Assumes each drawer row view is an AppCompatCheckedTextView, so the cast fails for any other row type.
            Log.d(TAG2, ((AppCompatCheckedTextView) view).getText().toString());
            // position indexes menuItems, the same list the adapter was built from in onResume.
            selectItem(menuItems.get(position));
            drawerLayout.closeDrawer(drawerList);
        }
    }
}
