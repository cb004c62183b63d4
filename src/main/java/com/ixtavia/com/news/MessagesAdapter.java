/*
 * Feeds a RecyclerView of messages. Each row is inflated from the message row layout and wrapped
 * in a view holder. Binding a row renders the message's HTML text into it with clickable links.
 */
package com.ixtavia.com.news;

import android.content.Context;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.LayoutResources;
import com.example.database_and_network.data.ApiMessage;

import java.util.List;

/**
 * A {@link RecyclerView.Adapter} to back a {@link RecyclerView}
 * showing the news items.
 */
public class MessagesAdapter extends RecyclerView.Adapter<MessagesViewHolder>
{
    private Context context;

    private List<ApiMessage> news;

    MessagesAdapter(Context context, List<ApiMessage> news)
    {
        this.context = context;
        this.news = news;
    }

    @Override
    public void onBindViewHolder(MessagesViewHolder viewHolder, int position)
    {

        // This indexes the list given to the constructor; positions run from 0 to getItemCount
        // minus one.
        ApiMessage message = news.get(position);
        viewHolder.newsTextView
                .setText(Html.fromHtml(message.getMessage()));

        // Without this movement method, links in the rendered HTML would show but would not
        // respond to taps.
        viewHolder.newsTextView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    public MessagesViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {

        View view =
                LayoutInflater.from(parent.getContext())
                        .inflate(LayoutResources.message_list_row, parent, false);

        return new MessagesViewHolder(view, context);
    }

    @Override
    public int getItemCount()
    {

        // A null list counts as empty, so the RecyclerView shows no rows instead of failing.
        return (news != null)
                ? news.size()
                : 0;
    }
}
