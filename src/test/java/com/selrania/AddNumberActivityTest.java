package com.selrania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lamudi.phonefield.Country;
import com.lamudi.phonefield.PhoneInputLayout;
import com.selrania.mynumbers.MyNumbersActivity;
import com.selrania.mynumbers.NumbersTestBase;
import com.wdaa.whatsdog.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

public class AddNumberActivityTest extends NumbersTestBase {

    private static Intent started(ShadowActivity activity, Class<?> screen) {
        // Starting a screen can wait on server work, so the looper is idled until an intent is
        // queued.
        idleUntil(() -> activity.peekNextStartedActivity() != null);
        Intent next = activity.getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void addingAsksThePermissionThenSendsTheTypedNumber() throws Exception {
        String token = login("add@example.com", "Europe/Berlin");
        addNumber(token, "4915112345678");
        MyNumbersActivity numbers = Robolectric.buildActivity(MyNumbersActivity.class).setup().get();
        ShadowActivity shown = shadowOf(numbers);

        // With numbers not allowed, the button shows the server's message and starts no screen.
        server.setNumbersAllowed(false, "No more numbers today");
        numbers.findViewById(R.id.phone_number_button).performClick();
        idleUntil(() -> "No more numbers today".equals(ShadowToast.getTextOfLatestToast()));
        server.setNumbersAllowed(true, null);
        assertNull(shown.getNextStartedActivity());
        // The add screen opens even while the server is down.
        withServerDown(() -> {
            shown.clickMenuItem(R.id.add_numbers);
            started(shown, AddNumberActivity.class);
        });
        shown.clickMenuItem(R.id.add_numbers);
        AddNumberActivity add = Robolectric.buildActivity(AddNumberActivity.class,
                started(shown, AddNumberActivity.class)).setup().get();
        PhoneInputLayout input = add.findViewById(R.id.phone_input_layout);
        EditText field = input.getEditText();
        View save = add.findViewById(R.id.save_number_button);

        // A number this short is refused locally with a field error, before any request.
        field.setText("+49151");
        save.performClick();
        assertEquals(add.getString(R.string.invalid_phone_number), String.valueOf(field.getError()));
        // The number added at the start is sent again; the server refuses it, a toast is shown,
        // and the screen stays.
        field.setText("+4915112345678");
        save.performClick();
        String serverError = add.getString(R.string.server_error_at_addnumber);
        idleUntil(() -> serverError.equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(add).getNextStartedActivity());

        // PhoneNumberWatcher: a leading 00 becomes +, +49 selects Germany, the rest is mirrored.
        field.setText("");
        // Typed one key at a time so the watcher sees each edit as from a keyboard.
        for (char key : "004917612345678".toCharArray()) {
            field.append(String.valueOf(key));
        }
        assertEquals("+4917612345678", field.getText().toString());
        assertEquals("DE", ((Country) input.getSpinner().getSelectedItem()).getCode());
        assertEquals("17612345678", ((TextView) add.findViewById(R.id.national_number_view)).getText().toString());
        save.performClick();
        Intent back = started(shadowOf(add), MyNumbersActivity.class);
        // The id handed back in number_added must be one the server has stored.
        assertTrue(call(token, "api/v1/user_numbers", null)
                .contains("{\"id\":" + back.getIntExtra("number_added", -1) + ",\"usedId\""));
        // The screen finishes after handing the new id back.
        assertTrue(add.isFinishing());

        // With the plus deleted, or a local number pasted over it, no dial code is cut any more.
        TextView mirrored = add.findViewById(R.id.national_number_view);
        // Without the plus the whole text is mirrored, dial code included.
        field.getText().delete(0, 1);
        assertEquals("4917612345678", mirrored.getText().toString());
        field.setText("017612345678");
        assertEquals("17612345678", mirrored.getText().toString());
    }
}
