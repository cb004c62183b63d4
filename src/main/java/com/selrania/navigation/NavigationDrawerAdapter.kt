/*
 * Binds NavigationItem values to drawer rows. Each row's text comes from the item's label
 * resource, and the update entry is tinted red while the others use a color state list. The count
 * comes from the list passed to the constructor.
 */
package com.selrania.navigation

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.annotation.LayoutRes
import androidx.core.content.ContextCompat
import com.wdaa.whatsdog.R

internal class NavigationDrawerAdapter(context: Context, @LayoutRes resource: Int, private val mNavigationDrawerItems: List<NavigationItem>) :
    ArrayAdapter<NavigationItem>(context, resource, mNavigationDrawerItems) {

    override fun getCount() = mNavigationDrawerItems.size

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // Reuses a recycled row; otherwise ArrayAdapter inflates the layout resource given to the
        // constructor.
        val view: View = convertView ?: super.getView(position, convertView, parent)
        // A layout without android.R.id.text1 yields null, and the safe calls below then leave the
        // row untouched.
        val textView = view.findViewById<TextView>(android.R.id.text1)

        val item = mNavigationDrawerItems[position]
        textView?.setText(item.labelRes)

        if (item == NavigationItem.UPDATE_APP) {
            textView?.setTextColor(ContextCompat.getColor(context, R.color.red))
        } else {
            // Color is set on both branches because a recycled row that once showed UPDATE_APP
            // would otherwise stay red.
            textView?.setTextColor(ContextCompat.getColorStateList(context, R.color.navigation_drawer_list_item_color))
        }

        return view
    }
}
