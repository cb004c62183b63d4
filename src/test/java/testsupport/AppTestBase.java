package testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.database_and_network.data.AppSettings;
import com.example.database_and_network.data.NumberStatus;
import com.example.database_and_network.data.SyncSettings;
import com.example.database_and_network.data.TimedRecord;
import com.example.database_and_network.data.TrackedNumber;
import com.example.database_and_network.data.UserProfile;

import io.realm.Realm;

import java.io.IOException;
import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StubServer;

/**
 * Base of the app's tests: the server stand-in on 127.0.0.1 with server.url pointing at it before
 * the Application is created, and the stored data emptied before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    protected static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = new StubServer();
        // Port 0 takes any free port; the property is set before each test's Application is
        // created.
        System.setProperty("server.url", server.start(0));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void clearStore() {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            r.delete(UserProfile.class);
            r.delete(TrackedNumber.class);
            r.delete(NumberStatus.class);
            r.delete(TimedRecord.class);
            r.delete(SyncSettings.class);
            r.delete(AppSettings.class);
        });
        realm.close();
    }

    /** Idles the main looper until the condition holds (real HTTP to the stand-in takes a moment). */
    protected static void idleUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (true) {
            // Runs only tasks already due; the looper clock does not move.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not reached in time");
            }
            try {
                // Gives worker threads doing HTTP time to finish.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }
}
