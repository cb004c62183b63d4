/*
 * Fills each view field of a ContactsViewHolder from a row view by resource id. This is the
 * binding that ButterKnife.bind uses for the holder.
 */
package com.selrania.mynumbers;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wdaa.whatsdog.R;

public class ContactsViewHolder_ViewBinding implements Unbinder {

  /**
   * Each lookup is required. ButterKnife throws if the id is missing from the row layout or has a
   * different view type, and the quoted field name shows up in that error. So a layout change that
   * drops or retypes any of these nine views fails at bind time rather than later.
   */
  public ContactsViewHolder_ViewBinding(ContactsViewHolder target, View source) {
    target.moveUpButton = Utils.findRequiredViewAsType(source, R.id.move_up_button, "field 'moveUpButton'", Button.class);
    target.phoneNumberTextView = Utils.findRequiredViewAsType(source, R.id.phone_nr_textview, "field 'phoneNumberTextView'", TextView.class);
    target.statusTextView = Utils.findRequiredViewAsType(source, R.id.status_textview, "field 'statusTextView'", TextView.class);
    target.numberCard = Utils.findRequiredViewAsType(source, R.id.number_card, "field 'numberCard'", CardView.class);
    target.validatingTextView = Utils.findRequiredViewAsType(source, R.id.validating_textview, "field 'validatingTextView'", TextView .class);
    target.trackingButton = Utils.findRequiredViewAsType(source, R.id.tracking_button_id, "field 'trackingButton'", Button.class); target.deleteButton = Utils.findRequiredViewAsType(source, R.id.delete_button_id, "field 'deleteButton'", Button.class);
    target.notificationStatusButton = Utils.findRequiredViewAsType(source, R.id.notifications_button, "field 'notificationStatusButton'", SwitchCompat.class);
    target.offlineNotificationStatusButton = Utils.findRequiredViewAsType(source, R.id.offline_notifications_button, "field 'offlineNotificationStatusButton'", SwitchCompat.class);
  }

  /**
   * Nothing is released here, so the holder keeps its view references after unbind.
   */
  @Override
  public void unbind() { }
}
