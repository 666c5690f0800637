/*
 * Monthly stock movement view for one item; openItemIO opens the date-wise StkIO_ByItemId window
 * for the chosen id.
 */
package com.dordatix.rstudio.inv.stkio;

import px.xrpts.inv.stockio.ItemIO_Monthly;

import uiAction.win.WindowOpener;

public class Monthly_ItemIO extends ItemIO_Monthly {

    public Monthly_ItemIO(long itemId) {
        super(itemId);
    }

    @Override
    public void openItemIO(long _id) {
        new WindowOpener(this).OpenDown(new StkIO_ByItemId(_id));
    }

}
