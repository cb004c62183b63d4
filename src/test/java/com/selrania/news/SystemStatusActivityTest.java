package com.selrania.news;

import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.selrania.navigation.DrawerScreen;
import com.wdaa.whatsdog.R;

import java.net.ServerSocket;
import java.net.URI;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

public class SystemStatusActivityTest extends DrawerScreen {

    private static boolean shown(Activity a, int view) {
        return a.findViewById(view).getVisibility() == View.VISIBLE;
    }

    private static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    @Test
    public void emptyTextErrorSlateRetryNewestFirst() throws Exception {
        signIn(1);
        SystemStatusActivity empty = start(SystemStatusActivity.class);
        // A new account has no messages, so the empty view shows in place of the list.
        idleUntil(() -> shown(empty, R.id.news_empty_view));
        assertFalse(shown(empty, R.id.news_recycle_view_id));

        // Saved so the restart keeps the URL the app already uses.
        int port = URI.create(server.url()).getPort();
        server.stop();
        SystemStatusActivity a = start(SystemStatusActivity.class);
        idleUntil(() -> shown(a, R.id.error_slate));
        assertEquals("Could not load the messages", text(a.findViewById(R.id.error_message)));

        server.start(port);
        server.addMessage("first");
        server.addMessage("<b>second</b>");
        // Retry reloads within the same activity.
        a.findViewById(R.id.retry_button).performClick();
        RecyclerView list = a.findViewById(R.id.news_recycle_view_id);
        idleUntil(() -> list.getAdapter().getItemCount() == 2);
        assertFalse(shown(a, R.id.error_slate));
        // Laid out by hand so the RecyclerView creates its child rows.
        list.measure(1000, 1000);
        list.layout(0, 0, 1000, 1000);
        // Newest first: the message added last is row 0, and its HTML tags are rendered, not shown
        // as text.
        assertEquals("second", text(list.getChildAt(0)));
        assertEquals("first", text(list.getChildAt(1)));
    }

    @Test
    public void stoppingWhileLoadingClosesTheProgressDialog() throws Exception {
        signIn(1);
        // Port 0 picks a free port; this socket accepts connections but never answers, so the load
        // stays pending with its progress dialog up.
        try (ServerSocket silent = new ServerSocket(0)) {
            String url = server.url();
            // Read only during setup; restored at once so later calls reach the usual server.
            System.setProperty("server.url", "http://127.0.0.1:" + silent.getLocalPort() + "/");
            ActivityController<SystemStatusActivity> screen = Robolectric.buildActivity(SystemStatusActivity.class).setup();
            System.setProperty("server.url", url);
            Dialog progress = ShadowDialog.getLatestDialog();
            assertTrue(progress.isShowing());
            // Stopping must dismiss the dialog while the request is still pending.
            screen.pause().stop();
            assertFalse(progress.isShowing());
        }
    }

    @Test
    public void showsNoNetworkSlate() {
        signIn(1);
        offline();
        SystemStatusActivity a = start(SystemStatusActivity.class);
        // No idle: the no-network slate is already set during setup, before any request.
        assertTrue(shown(a, R.id.error_slate));
        assertFalse(shown(a, R.id.news_recycle_view_id));
        assertEquals("No network connection", text(a.findViewById(R.id.error_message)));
    }
}
