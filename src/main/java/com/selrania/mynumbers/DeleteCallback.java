package com.selrania.mynumbers;

import android.util.Log;
import android.widget.Toast;

import com.example.database_and_network.api.Callback;
import com.example.database_and_network.data.TrackedNumber;
import com.wdaa.whatsdog.R;

import java.util.List;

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

        List<TrackedNumber> numbers = listener.listener.adapter.numbers;
        // The number is looked up by its id, since the position captured when the row was bound
        // may point at another number by now. If it is no longer listed, nothing is removed.
        for (int i = 0; i < numbers.size(); i++) {
            if (Integer.toString(numbers.get(i).getNumberId()).equals(listener.listener.numberId)) {
                Log.d(listener.listener.adapter.TAG, "The number was deleted from the server!");
                numbers.remove(i);

                listener.listener.adapter.notifyDataSetChanged();

                listener.listener.adapter.paymentController.showError();
                break;
            }
        }
    }

    @Override
    public void onError(Throwable th, int httpCode) {
        Log.d(listener.listener.adapter.TAG, "Server error. Could not delete the selected number");
        Toast.makeText(listener.view.getContext(), listener.view.getContext().
                getString(R.string.server_error_at_deleteNumber), Toast.LENGTH_LONG).show();
    }
}
