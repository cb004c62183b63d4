/*
 * Loads a list of ApiMessage items through the injected ConnectivityChecker and shows it in a
 * RecyclerView, with separate empty and error views. The lifecycle sets the order of calls.
 * onCreate injects the service, onCreateView binds the views and builds the adapter over the
 * `news` list, and onStart starts the fetch. A fetch runs on the computation scheduler and reports
 * on the main thread. Each result is sorted and copied into `news`, so `news` and the subscription
 * are the state that the fetch, retry and onStop share.
 */
package com.ixtavia.com.news

import android.app.ProgressDialog
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.NetworkUtils
import app.resources.IdResources
import app.resources.LayoutResources
import app.resources.StringResources
import com.wdaa.whatsdog.R
import butterknife.BindView
import butterknife.ButterKnife
import com.example.database_and_network.data.ApiMessage
import com.example.database_and_network.di.ConnectivityChecker
import com.example.database_and_network.di.ServiceModule
import rx.Subscriber
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.Collections
import javax.inject.Inject

class NewsFragment : androidx.fragment.app.Fragment() {
    @Inject
    lateinit var rxServerService : ConnectivityChecker
    /**
     * The fetch currently running, kept so that onStop and retry can cancel it; it stays null
     * until onStart first fetches.
     */
    private var subscription: Subscription? = null
    /**
     * Passed unchanged to getMessages on every fetch; false unless newInstance set it.
     */
    private var dataLoaded = false
    @BindView(R.id.news_empty_view)
    lateinit var emptyTextView: TextView
    @BindView(R.id.news_recycle_view_id)
    lateinit var recyclerView: RecyclerView
    @BindView(R.id.error_slate)
    lateinit var errorSlate: View
    @BindView(R.id.error_message)
    lateinit var errorTextView: TextView
    /**
     * Looked up by hand in onCreateView rather than bound by ButterKnife.
     */
    lateinit var retryButton: Button
    /**
     * Created in onCreateView, which runs before onStart starts any fetch; onNext relies on that
     * order.
     */
    private var adapter: MessagesAdapter? = null
    var progressDialog: ProgressDialog? = null
    private val tag = NewsFragment::class.java.simpleName
    /**
     * The same list object is handed to the adapter, so it is cleared and refilled on each result
     * rather than replaced.
     */
    protected val news: MutableList<ApiMessage> = ArrayList()



    /**
     * Cancels a fetch that is still running, so no result arrives once the views are gone, and
     * closes its progress dialog.
     */
    override fun onStop() {
        super.onStop()
        if (subscription != null && !subscription!!.isUnsubscribed()) {
            subscription!!.unsubscribe()
        }
        progressDialog?.dismiss()
    }

    companion object {
        /**
         * The flag is written straight to the field and later read by fetchNews.
         */
        fun newInstance(dataLoaded: Boolean): NewsFragment {
            val fragment = NewsFragment()
            fragment.dataLoaded = dataLoaded
            return fragment
        }
    }


    override fun onStart() {
        super.onStart()
        // Without a network, only the error slate is shown: no dialog is opened and no fetch
        // starts.
        if (!NetworkUtils.isNetworkAvailable(context!!)) {
            val message = getString(StringResources.no_network)
            showErrorSlate(message)
        } else {
            // The dialog is closed by onCompleted, by showErrorSlate or by onStop, whichever comes
            // first.
            progressDialog = ProgressDialog.show(
                context, getString(StringResources.loading_text),
                getString(StringResources.get_messages)
            )
            subscription = fetchNews()
        }
    }

    private fun fetchNews() =
        rxServerService.getMessages(dataLoaded)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Subscriber<List<ApiMessage>>() {
                // The error slate hides the list, so items from an earlier success stay in `news`
                // but are not visible.
                override fun onError(e: Throwable) {
                    val message = getString(StringResources.news_error)
                    showErrorSlate(message)
                    Log.d(tag, "Server error. Could not get the news")
                }

                override fun onCompleted() {
                    Log.d(tag, "Successfully getting the new from the server!")
                    progressDialog?.dismiss()
                }

                override fun onNext(response: List<ApiMessage>) {
                    // Hiding the error slate here lets a successful retry clear an earlier error.
                    errorSlate.visibility = View.GONE
                    if (response.isEmpty()) {
                        recyclerView.visibility = View.GONE
                        emptyTextView.visibility = View.VISIBLE
                    } else {
                        recyclerView.visibility = View.VISIBLE
                        emptyTextView.visibility = View.GONE
                    }
                    // Sorts the response in place by ApiMessage's natural ordering, reversed, so
                    // elements that compare as 1, 3, 2 end up as 3, 2, 1.
                    Collections.sort(response, Collections.reverseOrder())
                    this@NewsFragment.news.clear()
                    this@NewsFragment.news.addAll(response)
                    adapter!!.notifyDataSetChanged()
                }
            })

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Injection happens in onCreate so that rxServerService is set before onStart uses it.
        val creator = DaggerNewsFragmentComponent.builder()

        creator.serviceModule(ServiceModule())

        val component = creator.build()

        component.inject(this)

    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(LayoutResources.news_fragment, container, false)
        // Fills the @BindView fields, which every later view access needs.
        ButterKnife.bind(this, rootView)

        retryButton = rootView.findViewById<Button>(IdResources.retry_button)!!
        retryButton.setOnClickListener { retry() }
        adapter = MessagesAdapter(context, news)
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.itemAnimator = DefaultItemAnimator()
        recyclerView.adapter = adapter

        return rootView
    }

    /**
     * Hides both the list and the empty text, so only the error message shows.
     */
    private fun showErrorSlate(message: String) {
        recyclerView.visibility = View.GONE
        emptyTextView.visibility = View.GONE
        errorSlate.visibility = View.VISIBLE
        errorTextView.text = message
        // hide the progress dialog, if showing
        if (progressDialog != null && progressDialog!!.isShowing) {
            progressDialog!!.dismiss()
        }
    }

    /**
     * Retry does not check the network and does not show the progress dialog. The error slate
     * stays visible until a result arrives. A fetch still running is cancelled first.
     */
    fun retry() {
        subscription?.unsubscribe()
        subscription = fetchNews()
    }
}
