package com.ixtavia.com.news;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

/**
 * {@link RecyclerView.ViewHolder} implementation that holds the text view
 * of a message row in the {@link RecyclerView}.
 */
public class MessagesViewHolder extends RecyclerView.ViewHolder
{

    TextView newsTextView;

    public MessagesViewHolder(View itemView, Context context)
    {
        super(itemView);
        // Assigns newsTextView from the inflated row layout; the context argument is not stored or
        // used here.
        ButterKnife.bind(this, itemView);
    }
}
