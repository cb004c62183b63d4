package com.selrania.mynumbers;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.wdaa.whatsdog.R;

/**
 * Asks the user to confirm before deleting. Cancel does nothing.
 */
class DeleteClickListener implements View.OnClickListener {

    final MyNumbersAdapter adapter;
    final String numberId;
    final int position;

    DeleteClickListener(MyNumbersAdapter adapter, String numberId, int position) {
        this.adapter = adapter;
        this.numberId = numberId;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        // delete the selected number by sending a request to the server
        // if the user intended

        AlertDialog.Builder builder = new AlertDialog.Builder(v.getContext());
        builder.setMessage(R.string.delete_number);

        // Only the OK button sends the delete request.
        builder.setPositiveButton(R.string.ok, new DeleteConfirmListener(this, v));

        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {}
        });


        builder.show();
    }
}
