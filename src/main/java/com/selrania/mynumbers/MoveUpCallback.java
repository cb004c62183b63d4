package com.selrania.mynumbers;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.example.database_and_network.data.TrackedNumber;
import com.example.database_and_network.api.Callback;
import com.wdaa.whatsdog.R;

import java.util.List;

/**
 * Runs when the server answers a move-up request. It keeps the local list in step with the list
 * the server returns.
 */
class MoveUpCallback implements Callback<List<TrackedNumber>> {
    final MoveUpListener listener;
    final View view;

    MoveUpCallback(MoveUpListener listener, View view) {
        this.listener = listener;
        this.view = view;
    }

    @Override
    public void onSuccess(List<TrackedNumber> response) {
        Log.d(listener.adapter.TAG, "Successfully updated the sort Order");

        int arraysize = listener.adapter.numbers.size();
        // This check guards only the upper bound. It relies on position being at least 1, which
        // MoveUpListener ensures.
        if (arraysize > listener.position) {

            // Swaps sort keys, not list entries. For example, keys 3 and 4 at positions 0 and 1
            // become 4 and 3; refreshList then re-sorts the list.
            int temp = listener.adapter.numbers.get(listener.position).getSortOrder();

            listener.adapter.numbers.get(listener.position)
                    .updateSortOrder(listener.adapter.numbers.get(listener.position - 1).getSortOrder());

            listener.adapter.numbers.get(listener.position - 1).updateSortOrder(temp);
        }

        // Both lists hold the same elements, compared with equals() and ignoring order, so the
        // local swap can stand.
        if (response.containsAll(listener.adapter.numbers) &&
                listener.adapter.numbers.containsAll(response)) {

            // update sort by sort key again
            listener.adapter.refreshList();
        } else {
            Log.d(listener.adapter.TAG, "Response List received after UP request " +
                    "differs. Need to update the contactList and update the UI");

            // Otherwise the server's list replaces the local one and every row is redrawn.
            listener.adapter.numbers.clear();
            listener.adapter.numbers.addAll(response);
            listener.adapter.updateCountries();
            listener.adapter.refreshList();

            listener.adapter.paymentController.showError();
        }
    }

    @Override
    public void onError(Throwable error, int httpResponse) {
        Log.d(listener.adapter.TAG, "Server error. Could not update the sorted_order");
        Toast.makeText(view.getContext(), view.getContext().
                getString(R.string.server_error_at_updatedSortedOrder), Toast.LENGTH_LONG).show();
    }
}
