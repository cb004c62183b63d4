/*
 * Shows the phone number being paid for and a list of products to buy, fetched from the server and
 * matched with billing details from the host BasePaymentActivity. onAttach takes the host and
 * listens for billing readiness. onResume injects the server service and requests the list; the
 * ready and pendingLoad flags hold that request back until billing is ready. Picking an option
 * asks the host to make the purchase, and status codes come back through PurchaseCallback.
 */
package droids.wmwh.com.payments.ui

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.R
import app.databinding.databinding.AddPaymentFragmentBinding
import com.example.database_and_network.data.InAppProduct
import com.example.database_and_network.di.ConnectivityChecker
import com.example.database_and_network.di.ServiceModule
import droids.wmwh.com.payments.billing.BasePaymentActivity
import droids.wmwh.com.payments.billing.PurchaseCallback
import droids.wmwh.com.payments.ui.options.OnOptionClickListener
import droids.wmwh.com.payments.ui.options.OptionsAdapter
import droids.wmwh.com.payments.ui.options.PaymentOption
import javax.inject.Inject
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers

/**
 * Lists the products the user can pay for and starts a purchase when one is picked.
 */
class PaymentFragment : Fragment(), PurchaseCallback {

    private var phoneNumber: String? = null
    private var authToken: String? = null
    private var paymentListener: BasePaymentActivity? = null
    private var optionsAdapter: OptionsAdapter? = null
    /**
     * Set by the first value from the host's billing-ready observable, whatever that value is.
     */
    private var ready = false
    /**
     * Set when options were requested before billing was ready, so the readiness subscription in
     * onAttach runs the load.
     */
    private var pendingLoad = false
    private var binding: AddPaymentFragmentBinding? = null
    private var viewCache: HashMap<*, *>?=null
    /**
     * onCreate replaces the 0; with no arguments it becomes null and the later !! uses throw.
     */
    private var userNumberId: Int? = 0

    /**
     * Injected in onResume, so it is only usable after the first onResume gets past its null
     * check.
     */
    @Inject
    lateinit var rxServerService: ConnectivityChecker

    /**
     * One list shared with optionsAdapter; each successful load clears and refills it.
     */
    private val paymentOptions = mutableListOf<PaymentOption>()
    /**
     * Re-runs initPreferences on an "update_config_intent" local broadcast; onAttach registers it
     * and onDetach unregisters it.
     */
    private val configReceiver = object : BroadcastReceiver(){
        override  fun onReceive(context: Context, intent: Intent) {
            initPreferences()
        }
    }

    companion object Factory {
        /**
         * These keys must match the ones onCreate reads. Example: newInstance(42, null, token)
         * leaves phoneNumber null, so onResume shows only the content view.
         */
        fun newInstance(userNumberId: Int, phoneNumber: String?, authToken: String? ): PaymentFragment {
            val fragment = PaymentFragment()
            val bundle = Bundle()
            bundle.putInt("user_number_id", userNumberId)
            bundle.putString("phone_number", phoneNumber)
            bundle.putString("auth_token", authToken)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Each show* method leaves exactly one of error layout, status message and options list
     * visible; before binding exists they do nothing.
     */
    private fun showLoadError() {
        binding?.errorLayout?.visibility= View.VISIBLE
        binding?.statusMessage?.visibility = View.GONE
        binding?.optionsView?.visibility = View.GONE
    }

    private fun showLoading() {
        binding?.errorLayout?.visibility = View.GONE
        binding?.statusMessage?.visibility = View.VISIBLE
        binding?.optionsView?.visibility = View.GONE
    }

    private fun showOptions() {
        binding?.errorLayout?.visibility = View.GONE
        binding?.statusMessage?.visibility = View.GONE
        binding?.optionsView?.visibility = View.VISIBLE
    }

    /**
     * Query list of products from server.
     */
    private fun loadPaymentOptions() {
        // The request subscribes on the computation scheduler and results arrive on the main
        // thread, where the views are changed; the !! operators throw if the arguments gave no
        // token or id.
        rxServerService.getInAppProducts(authToken!!, userNumberId!!)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.computation())

                .subscribe( object : Action1<List<InAppProduct>>{

                    override  fun call(list: List<InAppProduct>){

                        paymentOptions.clear()

                        for (inAppProduct in list) {
                            // Products the host has no details for give null and are skipped, so
                            // the list can be shorter than the server's.
                            val productDetails = paymentListener?.getProductDetails(inAppProduct.identifier)

                            productDetails?.let {
                                // The title is the label before its first '(': "Gold (App)" gives
                                // "Gold " with a trailing space; a label without '(' makes indexOf
                                // return -1 and substring throw.
                                paymentOptions.add(PaymentOption(productDetails.label.substring(0, productDetails.label.indexOf('(')), productDetails.price, productDetails.productId))
                            }
                        }
                        optionsAdapter?.setOptions(paymentOptions)
                        showOptions()
                    }
                },
                object : Action1<Throwable>{
                    private val TAG = "ERROR"
                    override  fun call(e: Throwable?) {
                        // For some reason we could not get the list of products.
                        Log.d(TAG, e!!.localizedMessage ?: e.toString())
                        showLoadError()
                    }

                })

    }

    private fun initPreferences(){
        activity?.getSharedPreferences("android.wmwh.com.payments", Context.MODE_PRIVATE)
    }

    /**
     * Shows the loading state at once; if billing is not ready yet, the readiness subscription in
     * onAttach does the load.
     */
    private fun requestOptions() {
            showLoading()
            if (!ready) {
                pendingLoad = true
            } else {
                loadPaymentOptions()
            }
    }

    /**
     * Pairs with the registration in onAttach so the receiver stops with the attachment.
     */
    override fun onDetach() {
        super.onDetach()
        context?.let{
            LocalBroadcastManager.getInstance(it).unregisterReceiver(
                    configReceiver)
        }
    }

    override fun onResume() {
        super.onResume()

        // Without both phone number and token, only the content view shows and no injection or
        // load happens.
        if ( phoneNumber==null || authToken == null) {
            binding?.content?.visibility = View.VISIBLE
            binding?.payStep?.visibility = View.GONE
            return
        }
        binding?.content?.visibility = View.GONE
        binding?.payStep?.visibility = View.VISIBLE

        // Builds a fresh component and re-injects rxServerService on every resume, before
        // requestOptions can use it.
        DaggerFragmentComponent.builder().apply {
            setRepositoryModule(ServiceModule())
        }
            .build().inject(this)

        binding?.statusMessage?.visibility = View.VISIBLE
        binding?.optionsView?.visibility = View.GONE

        binding?.youChoosePay?.text = getString(R.string.you_choose_to_pay, phoneNumber)
        requestOptions()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Creates or fetches the fragment-scoped PaymentViewModel; the instance is not stored.
        ViewModelProviders.of(this).get(PaymentViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // getInt gives 0 for a missing key, so this is null only when there are no arguments at
        // all.
        userNumberId = arguments?.getInt("user_number_id")
        phoneNumber = arguments?.getString("phone_number")
        authToken = arguments?.getString("auth_token")

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.add_payment_fragment, container, false)
        binding = DataBindingUtil.bind(view)

        optionsAdapter = OptionsAdapter()
        optionsAdapter?.setOptions(paymentOptions)
        optionsAdapter?.setOnOptionClickListener(object:OnOptionClickListener{
            override  fun onOptionClick(paymentOption: PaymentOption) {
                // The host activity makes the purchase; with a host that is not a
                // BasePaymentActivity, a click does nothing.
                paymentListener?.purchase(userNumberId!!, paymentOption.productId)
            }
        })
        binding?.optionsView?.adapter = optionsAdapter
        binding?.optionsView?.layoutManager = LinearLayoutManager(context)


        initPreferences()
        return view
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // With any other host, ready never becomes true, so options stay loading.
        if (context is BasePaymentActivity) {
            paymentListener = context

            paymentListener?.setPurchaseCallback(this)

            val observable = paymentListener?.getBillingReady()
            observable?.subscribe( object: Action1<Boolean>{
                // Any emitted value, even false, marks billing ready; the load runs here only if
                // requestOptions already deferred it.
                override fun call(isReady: Boolean?) {
                    ready = true
                    if (pendingLoad)
                        loadPaymentOptions()
                }
            })
        }


       context.let{
            LocalBroadcastManager.getInstance(it).registerReceiver(
                    configReceiver, IntentFilter("update_config_intent"))
        }

    }

    override fun onStatusCode(statusCode: Int) {
        // Status 6 switches to the error view; other codes are ignored.
        if (statusCode == 6) {
            showLoadError()
        }
    }



    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }

    fun clearViewCache(){
        viewCache?.clear()
    }

}
