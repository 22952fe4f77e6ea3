// Stand-in for the in-app billing helper. The billing service is not rebuilt and nothing can be
// bought: a purchase flow reports a failed result, and consuming a purchase it did not make fails
// too. Only a test's own call to setNextPurchaseSucceeds lets the next purchase of one sku go
// through; nothing in the program calls it. Results arrive later on the main thread, as they do
// from the billing service.
package com.android.vending.billing;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;

public class IabHelper {
	private static final HashSet<String> sSkusThatSucceedOnce = new HashSet<String>();
	private final HashSet<Purchase> mPurchases = new HashSet<Purchase>();
	private final Handler mHandler = new Handler(Looper.getMainLooper());

	public IabHelper(final Context pContext) {
	}

	/** For tests only: the next purchase of this sku succeeds. */
	public static void setNextPurchaseSucceeds(final String pSku) {
		sSkusThatSucceedOnce.add(pSku);
	}

	/**
	 * No startSetup or handleActivityResult call is needed here. Google's sample IabHelper throws
	 * if it is not set up, and delivers the purchase result through handleActivityResult.
	 */
	public void launchPurchaseFlow(final Activity pActivity, final String pSku, final int pRequestCode,
			final OnIabPurchaseFinishedListener pListener, final String pExtraData) {
		final Purchase purchase = sSkusThatSucceedOnce.remove(pSku) ? new Purchase(pSku) : null;
		if (purchase != null) {
			mPurchases.add(purchase);
		}
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				pListener.onIabPurchaseFinished(purchase != null ? new IabResult(IabResult.BILLING_RESPONSE_RESULT_OK, "Success")
						: new IabResult(IabResult.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Billing is not available"), purchase);
			}
		});
	}

	public void consumeAsync(final Purchase pPurchase, final OnConsumeFinishedListener pListener) {
		final boolean consumed = mPurchases.remove(pPurchase);
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				pListener.onConsumeFinished(pPurchase, consumed ? new IabResult(IabResult.BILLING_RESPONSE_RESULT_OK, "Consumed")
						: new IabResult(IabResult.BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE, "Nothing to consume"));
			}
		});
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult pResult, Purchase pPurchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase pPurchase, IabResult pResult);
	}
}
