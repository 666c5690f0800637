/*
 * Uses the all-items stock in/out report as-is, under this package.
 */
package com.dordatix.fsn.inv.stokio;

import px.xrpts.inv.stockio.StockIO_AllItems;

public class FSN_StkIO_AllItems extends StockIO_AllItems{

    public FSN_StkIO_AllItems() {
    }

}
