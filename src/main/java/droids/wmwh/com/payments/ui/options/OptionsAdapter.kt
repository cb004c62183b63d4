package droids.wmwh.com.payments.ui.options

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.wdaa.whatsdog.R

/**
 * Lists the payment options, each with its label and price; a tap on a row goes to the listener.
 */
class OptionsAdapter : RecyclerView.Adapter<OptionsAdapter.OptionViewHolder>() {

    private var options: List<PaymentOption> = emptyList()
    private var listener: OnOptionClickListener? = null

    fun setOptions(options: List<PaymentOption>) {
        // The list is kept as given, and every row is rebound after a change.
        this.options = options
        notifyDataSetChanged()
    }

    fun setOnOptionClickListener(listener: OnOptionClickListener) {
        this.listener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.payment_option_item, parent, false)
        return OptionViewHolder(view)
    }

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val option = options[position]
        holder.label.text = option.label
        holder.price.text = option.price
        // The listener is read at tap time, so one set after binding still receives taps.
        holder.itemView.setOnClickListener { listener?.onOptionClick(option) }
    }

    override fun getItemCount(): Int = options.size

    class OptionViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The item layout must contain option_label and option_price, or creating the holder
         * throws.
         */
        val label: TextView = view.findViewById<TextView>(R.id.option_label)!!
        val price: TextView = view.findViewById<TextView>(R.id.option_price)!!
    }
}
