package droids.wmwh.com.payments;

import static org.junit.Assert.*;

import com.example.database_and_network.data.RoomTransaction;

import java.util.Date;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class PaymentServicesTest extends PaymentScreen {

    private String send(String productId) {
        // nanoTime keeps order ids unique across sends and test runs.
        String orderId = "GPA." + productId + "." + System.nanoTime();
        PaymentServices.Companion.client().sendPurchase(
                new RoomTransaction(numberId, productId, orderId, "token", new Date(), "com.wdaa.whatsdog"));
        return orderId;
    }

    @Test
    public void recordTakenIsRemovedRefusedIsKeptAndResentAtStart() throws Exception {
        signInWithNumber("google");
        server.addProduct("days30", 30);
        String taken = send("days30");
        String refused = send("days60"); // a product the server does not know yet
        // The server got the order and the local record was deleted.
        idleUntil(() -> serverOrders().contains(taken) && !records().contains(taken));
        idleUntil(() -> ShadowLog.getLogsForTag("AddSubscriptionWorker").stream()
                .anyMatch(log -> log.msg.contains(refused + " not sent")));
        assertTrue(records().contains(refused));
        assertFalse(serverOrders().contains(refused));

        server.addProduct("days60", 60);
        // init sends the records still stored, so the refused one goes out again.
        PaymentsManager.Companion.getInstance().init();
        idleUntil(() -> serverOrders().contains(refused) && !records().contains(refused));
    }
}
