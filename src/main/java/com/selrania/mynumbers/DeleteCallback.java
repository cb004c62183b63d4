package com.selrania.mynumbers;

import android.util.Log;
import android.widget.Toast;

import com.example.database_and_network.api.Callback;
import com.wdaa.whatsdog.R;

/**
 * Removes the deleted number from the local list once the server confirms the delete.
 */
class DeleteCallback implements Callback<Void> {

    final DeleteConfirmListener listener;

    DeleteCallback(DeleteConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(Void v) {

        int arraysize = listener.listener.adapter.numbers.size();
        // The position was captured when the row was bound. If the list has shrunk past it,
        // nothing is removed locally; a shift in the list could make this remove a different
        // number.
        if (arraysize > listener.listener.position) {
            Log.d(listener.listener.adapter.TAG, "The number was deleted from the server!");
            listener.listener.adapter.numbers.remove(listener.listener.position);

            listener.listener.adapter.notifyDataSetChanged();

            listener.listener.adapter.paymentController.showError();
        }
    }

    @Override
    public void onError(Throwable th, int httpCode) {
        Log.d(listener.listener.adapter.TAG, "Server error. Could not delete the selected number");
        Toast.makeText(listener.view.getContext(), listener.view.getContext().
                getString(R.string.server_error_at_deleteNumber), Toast.LENGTH_LONG).show();
    }
}
