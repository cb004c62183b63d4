/*
 * Fills a MessagesViewHolder's text view from the row's root by id, and fails if the view is
 * missing or of another type; unbind has nothing to clear.
 */
package com.ixtavia.com.news;

import android.view.View;
import android.widget.TextView;

import app.resources.IdResources;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MessagesViewHolder_ViewBinding implements Unbinder
{

    public MessagesViewHolder_ViewBinding(MessagesViewHolder msgViewHolder, View root)
    {
        msgViewHolder.newsTextView = Utils
                .findRequiredViewAsType(root, IdResources.news_text_view, "field 'newsTextView'", TextView.class);
    }

    @Override
    public void unbind()
    {

    }
}
