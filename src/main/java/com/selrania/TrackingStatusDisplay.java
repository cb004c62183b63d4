/*
 * Turns a TrackedNumber's trial flag, expiry date and validating flag into status text, text
 * colours and the enabled state of a button, using views handed in at construction. updateStatus
 * picks exactly one of three cases in order: never monitored, unexpired, or otherwise inactive. It
 * then sets the button separately, using the same predicates. Any of the three views may be null
 * and is then skipped, but the context is needed whenever the status view is present.
 */
package com.selrania;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.database_and_network.data.TrackedNumber;
import com.wdaa.whatsdog.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * This class takes a Trackednumber and changes the looks of
 * the tracking status so that the user can see that information.
 * This is a helper class
 * */
public class TrackingStatusDisplay {

	private final TextView statusTextView;
	private final TextView validatingTextView;
	private final Button actionButton;
	private final Context context;

	/**
	 * Formats as day, full month name, year and 24-hour time. The US locale keeps month names
	 * English whatever the device language. Each display owns its own formatter, since
	 * SimpleDateFormat keeps mutable state.
	 */
	private final SimpleDateFormat dateFormat = new SimpleDateFormat("dd MMMM yyyy HH:mm", Locale.US);


	public TrackingStatusDisplay(TextView statusTextView, TextView validatingTextView, Button actionButton, Context context) {
		this.statusTextView = statusTextView;
		this.validatingTextView = validatingTextView;
		this.actionButton = actionButton;
		this.context = context;
	}

	public boolean isTrial(TrackedNumber trackedNumber) {
		// getTrial is a nullable Boolean, so null is tested first and treated as not a trial
		// instead of being unboxed.
		return trackedNumber.getTrial() != null && trackedNumber.getTrial();
	}

	public boolean isNeverMonitored(TrackedNumber trackedNumber) {
		// True only when both trial and expiry are missing. A number with trial false and no
		// expiry falls through to the inactive case.
		return trackedNumber.getTrial() == null && trackedNumber.getExpireDate() == null;
	}

	public boolean hasFutureExpiry(TrackedNumber trackedNumber) {
		// An expiry equal to the current millisecond still counts as future, because the
		// comparison is <=.
		return (trackedNumber.getExpireDate() != null) && (Calendar.getInstance().getTime().getTime() <= trackedNumber.getExpireDate().getTime());
	}

	/** Updates the status of a tracked numbers tracking status
	 */
	public void updateStatus(TrackedNumber trackedNumber) {
		// The never-monitored check must come first, because such a number also fails
		// hasFutureExpiry and would otherwise be shown as not active.
		if (isNeverMonitored(trackedNumber)) {
			if (statusTextView != null) {
				statusTextView.setText(R.string.tracking_status_never_monitored);
				statusTextView.setTextColor(ContextCompat.getColor(context, R.color.red_lava));
			}
		} else if (hasFutureExpiry(trackedNumber)) {
			String expiry = dateFormat.format(trackedNumber.getExpireDate());
			if (statusTextView != null) {
				if (isTrial(trackedNumber)) {
					statusTextView.setText(context.getString(R.string.trial_until_string, expiry));
					statusTextView.setTextColor(ContextCompat.getColor(context, R.color.orange));
				} else {
					statusTextView.setText(context.getString(R.string.paid_until_string, expiry));
					statusTextView.setTextColor(ContextCompat.getColor(context, R.color.high_green));
				}
			}
			// Only the unexpired case touches the validating view, showing it and choosing the
			// validating or not-validating text.
			if (validatingTextView != null) {
				validatingTextView.setVisibility(View.VISIBLE);
				if (trackedNumber.getValidating()) {
					validatingTextView.setText(R.string.validating);
				} else {
					validatingTextView.setText(R.string.not_validating);
				}
			}
		} else {
			if (statusTextView != null) {
				statusTextView.setText(R.string.tracking_status_not_active);
				statusTextView.setTextColor(ContextCompat.getColor(context, R.color.red_lava));
			}
		}
		// The button is disabled only for a paid number with a future expiry. A trial with a
		// future expiry, an expired number and a never-monitored number all leave it enabled.
		if (actionButton != null) {
			if (hasFutureExpiry(trackedNumber)) {
				if (isTrial(trackedNumber)) {
					actionButton.setEnabled(true);
				} else {
					actionButton.setEnabled(false);
				}
			} else {
				actionButton.setEnabled(true);
			}
		}
	}
}
