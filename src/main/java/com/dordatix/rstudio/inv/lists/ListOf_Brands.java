/*
 * Lists item brands; pressing Enter on a brand opens a separate window listing that brand's items.
 */
package com.dordatix.rstudio.inv.lists;

import px.xrpts.inv.lists.ListOf_ItmBrands;

import uiAction.win.WindowOpener;

public class ListOf_Brands extends ListOf_ItmBrands {

	@Override
	public void onEnter(long brandId) {
		new WindowOpener(this).OpenDown(new ListOfitems_ByBrand(brandId));
	}

}
