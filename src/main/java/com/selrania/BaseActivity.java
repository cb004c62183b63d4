package com.selrania;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;

import com.wdaa.whatsdog.R;
import droids.wmwh.com.payments.billing.BasePaymentActivity;

import lib.core.Connectivity;

public abstract class BaseActivity extends BasePaymentActivity {

    protected ActionBar actionBar;

    protected ProgressDialog progressDialog;
    protected boolean noNavigationDrawer = false;
    protected int pendingRequests = 0;

    public void showProgress(boolean isProgress, String message) {
        if(isProgress) {
            pendingRequests++;
        } else {
            pendingRequests--;
        }

        if(pendingRequests > 0) {
            if (!isFinishing()) {
                if (progressDialog == null || !progressDialog.isShowing()) {
                    progressDialog = ProgressDialog.show(this, getString(R.string.loading_text), message);
                }
            }
        } else {
            pendingRequests = 0;
            dismissProgressDialog();
        }
    }

    public boolean isReady() {
        return isOnline();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);

            actionBar.setTitle(getString(R.string.application_specific_name) + " v4.11");
        }
    }

    protected void dismissProgressDialog() {
        if (!isFinishing()) {
            if(progressDialog != null && progressDialog.isShowing())
                progressDialog.dismiss();
            progressDialog = null;
        }
    }

    protected boolean isOnline() {
        return Connectivity.Companion.isConnected(this);
    }

    public void showToastFor(String message, int delay) {
        Toast toast = Toast.makeText(this, message, Toast.LENGTH_LONG);
        CountDownTimer countDownTimer  = new CountDownTimer(delay, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                toast.show();
            }

            @Override
            public void onFinish() {
                toast.cancel();
            }
        };
        toast.show();
        countDownTimer.start();
    }

    public void setLoading(boolean isLoading) {
        showProgress(isLoading, getString(R.string.update_data));
    }
}
