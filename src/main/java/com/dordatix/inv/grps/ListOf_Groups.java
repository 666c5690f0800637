/*
 * Handles keys on the group table the same way the category list does: Enter opens
 * ListOf_ItemsByGrp for the group id, and Ctrl+Enter opens Inventory_Group_Add with it.
 * openCategories opens ListOf_Categories.
 */
package com.dordatix.inv.grps;

import px.dordatix.ui.inv.category.entr.Inventory_Group_Add;
import px.xrpts.inv.grps.ListOfGrps;

import uiAction.win.WindowOpener;

public class ListOf_Groups extends ListOfGrps {

    @Override
    public void onTableCtrlEnter(long id) {
        new WindowOpener(this).OpenDown(new Inventory_Group_Add(id));
    }

    @Override
    public void onTableEnter(long id) {
        new WindowOpener(this).OpenDown(new ListOf_ItemsByGrp(id));
    }

    @Override
    public void openCategories() {
        new WindowOpener(this).OpenDown(new ListOf_Categories());

    }
}
