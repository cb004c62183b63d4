package droids.wmwh.com.payments;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import androidx.recyclerview.widget.RecyclerView;

import com.example.database_and_network.NetworkLibrary;
import com.example.database_and_network.data.AppSettings;
import com.example.database_and_network.data.UserProfile;
import com.google.gson.Gson;
import com.selrania.mynumbers.MyNumbersActivity;
import com.selrania.navigation.DrawerScreen;
import com.wdaa.whatsdog.R;

import io.realm.Realm;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.stream.Collectors;

import org.robolectric.RuntimeEnvironment;

import play.billing.PlayBillingService;

/** Base of the payment tests: a signed-in user with one number on My numbers, its pay button, Play's billing. */
public abstract class PaymentScreen extends DrawerScreen {

    protected static final String PHONE = "491701234567";
    protected String token;
    protected int numberId;
    protected MyNumbersActivity screen;

    /** Signs in with one number on the server and stores the payment provider as the app's settings. */
    protected void signInWithNumber(String provider) throws Exception {
        signIn(1);
        token = stored(UserProfile.class).getAuthToken();
        // Every non-digit is stripped from the reply, so the new number's id must be the only
        // digits in it.
        numberId = Integer.parseInt(call("POST", "api/v1/user_numbers", "user_number[phone_number]=" + PHONE).replaceAll("\\D", ""));
        provider(provider);
    }

    protected String call(String method, String path, String form) throws Exception {
        // The path has no leading slash, so server.url() must end with "/".
        HttpURLConnection c = (HttpURLConnection) new URL(server.url() + path).openConnection();
        c.setRequestMethod(method);
        c.setRequestProperty("Authorization", "Token token=" + token);
        // GET and DELETE pass null and send no body.
        if (form != null) {
            c.setDoOutput(true);
            c.getOutputStream().write(form.getBytes("UTF-8"));
        }
        // getInputStream throws on an error status, so a refused call fails the test.
        return new String(c.getInputStream().readAllBytes(), "UTF-8");
    }

    protected static void provider(String name) {
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(r -> {
            // Emptied first so that exactly one AppSettings row exists.
            r.delete(AppSettings.class);
            // The name goes into the JSON unescaped; it must hold no quote or backslash.
            r.copyToRealm(new Gson().fromJson("{\"payment_provider\":\"" + name + "\",\"payment_url\":\"https://pay.example/p\","
                    + "\"module_name\":\"com.selrania.FaqActivity\"}", AppSettings.class));
        });
        // Releases this thread's reference taken by getDefaultInstance.
        realm.close();
    }

    /** Binds the billing stand-in where the billing library looks for Google Play's billing service. */
    protected static PlayBillingService play() {
        Application app = RuntimeEnvironment.getApplication();
        PlayBillingService play = new PlayBillingService(app);
        // Without a resolvable service for the bind intent, the billing library treats Play as
        // missing.
        ResolveInfo info = new ResolveInfo();
        info.serviceInfo = new ServiceInfo();
        info.serviceInfo.packageName = "com.android.vending";
        info.serviceInfo.name = "Billing";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(PlayBillingService.bindIntent(), info);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(PlayBillingService.bindIntent(),
                new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name), play);
        return play;
    }

    /** Taps the pay button of the number on My numbers (opened on the first tap). */
    protected MyNumbersActivity pay() {
        // Later taps reuse the same screen, so the same activity sees each payment attempt.
        if (screen == null) {
            screen = start(MyNumbersActivity.class);
        }
        RecyclerView list = screen.findViewById(R.id.recycle_view_id);
        // The list fills only after the server answers.
        idleUntil(() -> list.getChildCount() > 0);
        // Row 0 is the single number added in signInWithNumber.
        list.getChildAt(0).findViewById(R.id.tracking_button_id).performClick();
        idle();
        return screen;
    }

    /** Order ids of the purchase records in the Room database (Room refuses the main thread). */
    protected static List<String> records() {
        try {
            // Run on a worker thread and awaited, since Room throws on the main thread.
            return Executors.newSingleThreadExecutor().submit(() -> NetworkLibrary.getDatabase().transactionDao().getAll()
                    .stream().map(t -> t.orderId).collect(Collectors.toList())).get();
        } catch (Exception e) {
            // Turned into an assertion failure so idleUntil conditions do not need checked
            // exceptions.
            throw new AssertionError(e);
        }
    }

    /** Order ids of the purchases the server took. */
    protected static List<Object> serverOrders() {
        return server.purchases().stream().map(p -> p.get("order_id")).collect(Collectors.toList());
    }
}
