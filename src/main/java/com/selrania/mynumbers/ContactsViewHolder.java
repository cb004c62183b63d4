/*
 * Holds the views of one tracked-number card in a RecyclerView row. The constructor fills these
 * fields through ButterKnife from the row's item view.
 */
package com.selrania.mynumbers;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

class ContactsViewHolder extends RecyclerView.ViewHolder {
    Button moveUpButton;
    TextView phoneNumberTextView;
    TextView statusTextView;
    CardView numberCard;
    TextView validatingTextView;
    Button trackingButton;
    Button deleteButton;
    SwitchCompat notificationStatusButton;
    SwitchCompat offlineNotificationStatusButton;
    ContactsViewHolder(View itemView) {
        super(itemView);
        // Binding runs in the constructor, so every field is set before the adapter first uses the
        // holder.
        ButterKnife.bind(this, itemView);
    }
}
