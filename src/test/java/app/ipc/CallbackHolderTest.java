package app.ipc;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CallbackHolderTest {

    @Test
    public void holderReadFromParcelCallsBackTheWritersHolder() throws Exception {
        // One-element arrays let the anonymous class store values the test reads afterwards.
        Bundle[] delivered = {null};
        int[] code = {0};
        Parcel empty = Parcel.obtain();
        // The writer is built from a parcel holding only a null binder.
        empty.writeStrongBinder(null);
        empty.setDataPosition(0);
        CallbackHolder writer = new CallbackHolder(empty) {
            @Override
            protected void onCallback(int resultCode, Bundle result) {
                code[0] = resultCode;
                delivered[0] = result;
            }
        };

        Parcel parcel = Parcel.obtain();
        writer.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Unparcelled on the other side, the reader's callback must reach the writer's onCallback
        // with the same code and bundle.
        CallbackHolder reader = CallbackHolder.CREATOR.createFromParcel(parcel);
        Bundle result = new Bundle();
        result.putString("answer", "42");
        reader.callback.onCallback(7, result);

        assertEquals(7, code[0]);
        assertEquals("42", delivered[0].getString("answer"));
    }
}
