/*
 * Looks up a NewsFragment's list, empty, error text and error slate views by id in its root view
 * and stores them in the fragment's fields. Unbind clears those fields again and can run only once
 * per binding.
 */
package com.ixtavia.com.news;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.resources.IdResources;
import butterknife.Unbinder;
import butterknife.internal.Utils;

public final class NewsFragment_ViewBinding implements Unbinder
{
    private NewsFragment target;

    public NewsFragment_ViewBinding(NewsFragment newsFragment, View rootView) {
        this.target = newsFragment;

        newsFragment.recyclerView = Utils.findRequiredViewAsType(rootView, IdResources.news_recycle_view_id, "field 'recyclerView'", RecyclerView.class);
        newsFragment.emptyTextView = Utils.findRequiredViewAsType(rootView, IdResources.news_empty_view, "field 'emptyTextView'", TextView.class);
        newsFragment.errorTextView = Utils.findRequiredViewAsType(rootView, IdResources.error_message, "field 'errorTextView'", TextView.class);
        // The error slate is kept as a plain View, so no type check is made on it.
        newsFragment.errorSlate = Utils.findRequiredView(rootView, IdResources.error_slate, "field 'errorSlate'");
    }

    @Override
    public void unbind() {
        NewsFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes a second unbind call throw instead of clearing the
        // fields twice.
        this.target = null;
        target.recyclerView = null;
        target.emptyTextView = null;
        target.errorTextView = null;
        target.errorSlate = null;
    }
}
