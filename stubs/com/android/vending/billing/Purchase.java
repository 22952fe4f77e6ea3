// Stand-in for the in-app billing helper's Purchase: the item (sku) that was bought. Only
// IabHelper makes them, for a purchase that went through.
package com.android.vending.billing;

public class Purchase {
	private final String mSku;

	Purchase(final String pSku) {
		mSku = pSku;
	}

	public String getSku() {
		return mSku;
	}
}
