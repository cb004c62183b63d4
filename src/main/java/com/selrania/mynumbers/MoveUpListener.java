package com.selrania.mynumbers;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.wdaa.whatsdog.R;

/**
 * Asks the server to move one number up a place. The local swap waits for the server's reply.
 */
class MoveUpListener implements View.OnClickListener {

    final MyNumbersAdapter adapter;
    final int position;
    final String numberId;

    MoveUpListener(MyNumbersAdapter adapter, int position, String numberId) {
        this.adapter = adapter;
        this.position = position;
        this.numberId = numberId;
    }

    @Override
    public void onClick(final View v) {

        Bundle params = new Bundle();
        adapter.analytics.logEvent("move_up", params);

        // do nothing if trying to move the ContactList item at zero location up
        if (position != 0) {
            // paymentController.isReady() is used as the network check; if it is false, a
            // no-network toast is shown instead.
            if (adapter.paymentController.isReady()) {
                // send request
                adapter.repository.updateSortedOrder(adapter.authToken, numberId,
                        new MoveUpCallback(this, v));
            } else {
                Toast.makeText(adapter.context, adapter.context.getString(R.string.no_network),
                        Toast.LENGTH_LONG).show();
            }
        }

    }
}
