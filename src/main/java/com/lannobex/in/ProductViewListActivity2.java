package com.lannobex.in;

/**
 * The product pick list for a doctor with no stored location: the same as
 * ProductViewListActivity, but Done opens the visit screen for unplotted doctors.
 */
public class ProductViewListActivity2 extends ProductViewListActivity {

	@Override
	protected Class<?> visitScreen() {
		return visitplotingforunplotted.class;
	}
}
