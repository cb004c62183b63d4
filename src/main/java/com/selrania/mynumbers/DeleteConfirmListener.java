package com.selrania.mynumbers;

import android.content.DialogInterface;
import android.view.View;
import android.widget.Toast;

import com.wdaa.whatsdog.R;

/**
 * Sends the delete request for the confirmed number, or shows a no-network toast if
 * paymentController is not ready.
 */
class DeleteConfirmListener implements DialogInterface.OnClickListener {

    final DeleteClickListener listener;
    final View view;

    DeleteConfirmListener(DeleteClickListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener.adapter.paymentController.isReady()) {
            listener.adapter.repository.deleteNumber(listener.adapter.authToken, listener.numberId,
                    new DeleteCallback(this));
        } else {
            Toast.makeText(listener.adapter.context,
                    listener.adapter.context.getString(R.string.no_network), Toast.LENGTH_LONG).show();
        }
    }
}
