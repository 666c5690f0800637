/*
 * Reacts to keys on the category table: onTableEnter opens ListOf_ItemsByCat for the row id, and
 * onTableCtrlEnter opens Inventory_Category_Add with that id, both through WindowOpener.
 */
package com.dordatix.inv.grps;

import px.dordatix.ui.inv.category.entr.Inventory_Category_Add;
import px.xrpts.inv.grps.ListOfCats;

import uiAction.win.WindowOpener;

public class ListOf_Categories extends ListOfCats {

    @Override
    public void onTableEnter(long id) {
        new WindowOpener(this).OpenDown(new ListOf_ItemsByCat(id));
    }

    @Override
    public void onTableCtrlEnter(long id) {
        new WindowOpener(this).OpenDown(new Inventory_Category_Add(id));
    }

}
