// Stand-in for the in-app billing helper's IabResult: whether a billing call succeeded.
package com.android.vending.billing;

public class IabResult {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE = 3;

	private final int mResponse;

	public IabResult(final int pResponse, final String pMessage) {
		mResponse = pResponse;
	}

	public boolean isSuccess() {
		return mResponse == BILLING_RESPONSE_RESULT_OK;
	}

	public boolean isFailure() {
		return !isSuccess();
	}
}
