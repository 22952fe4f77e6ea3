// Stand-in for Google's AdView: a plain Android view group that loads and shows nothing. The ad
// service is not rebuilt; the game only shows and hides these views.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.ViewGroup;

public class AdView extends ViewGroup {
	public AdView(final Context pContext) {
		super(pContext);
	}

	@Override
	protected void onLayout(final boolean pChanged, final int pLeft, final int pTop, final int pRight, final int pBottom) {
	}
}
