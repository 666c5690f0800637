/*
 * Fills the sale item-entry fields from an inventory record. setInventory stores the record and
 * marks the line as new. loadUnits fills the unit box, setPrice picks a base or scheme price and
 * scales it to the selected unit, and loadItemDetails enables saving and moves focus to quantity.
 * setPrice reads the unit box's selected index, so loadUnits must run before it.
 */
package com.dordatix.fsn.pos.entr.parts;

import com.dordatix.desktop.utils.xtra.Decimals;

import java.math.BigDecimal;
import java.math.RoundingMode;

import javax.swing.JButton;

import px.dordatix.db.db.inv.stock.StockSave;
import px.dordatix.db.models.inv.ViewInventory;
import px.dordatix.ui.pos.entr.utils.POSObserver;
import px.dordatix.ui.pos.entr.utils.POS_Components;

public class FSNLayer_ItemEntry_S extends FSNLayer_Item_Entry_S {

    public FSNLayer_ItemEntry_S(POS_Components pos, POSObserver observer) {
        super(pos, observer);
       
    }
    @Override
    public void setInventory(ViewInventory inv) {
        
        inventory = inv;
        // -1 marks a new line rather than an edit; setPrice writes the discount, MRP and price
        // fields only while it stays -1.
        editIndex = -1;
    }

    @Override
    public void loadItemDetails() {

        setItem();

        Btn_Save.setEnabled(true);

        getTF_Qnty().grabFocus();
    }

    @Override
    public void loadUnits() {

        if (getcbox_Unit().getItemCount() > 0) {
            getcbox_Unit().removeAllItems();
        }

        getcbox_Unit().addItem(inventory.getUnit());

        // When both units are equal only one entry exists, index 0 stays selected and setPrice
        // uses the undivided price.
        if (!inventory.getUnit().equals(inventory.getAltUnit())) {
            getcbox_Unit().addItem(inventory.getAltUnit());
            getcbox_Unit().setSelectedIndex(1);
        }
    }

   
    @Override
    public void setPrice() {

        BigDecimal priceInclTax =  new BigDecimal(inventory.getPriceWithTax());

        BigDecimal priceExclTax =  new BigDecimal(inventory.getPriceWithoutTax());
        
        // A scheme price replaces the base pair only when the scheme id is positive and its
        // tax-inclusive price is above zero.
        if (posComponent.getSchemeId() > 0) {
            System.out.println("Scheme id : " + posComponent.getSchemeId());
            System.out.println("Scheme Price : " + inventory.getPriceWithTax(posComponent.getSchemeId()));
            if (inventory.getPriceWithTax(posComponent.getSchemeId()) > 0) {
                priceInclTax = new BigDecimal(inventory.getPriceWithTax(posComponent.getSchemeId()));
                priceExclTax = new BigDecimal(inventory.getPriceWithoutTax(posComponent.getSchemeId()));
            }
        }

        // Index 1 is the alternate unit. Example: 120 with a conversion of 12 gives 10.000000,
        // rounded half-even at six places; a conversion of zero makes divide throw
        // ArithmeticException.
        if (getcbox_Unit().getSelectedIndex() > 0) {
            priceInclTax = priceInclTax.divide(new BigDecimal(inventory.getUnitConversion()), 6, RoundingMode.HALF_EVEN);
            priceExclTax = priceExclTax.divide(new BigDecimal(inventory.getUnitConversion()), 6, RoundingMode.HALF_EVEN);
        }

        if (editIndex == -1) {
            
            String priceWTax = Decimals.get2(priceInclTax);

            String priceWOTax = Decimals.get2(priceExclTax);
            
            gettf_DiscP().setText(Decimals.get2(inventory.getSaleDisc()));
            gettf_MRP().setText(Decimals.get2(inventory.getMRP()));
            // inclTax picks which price is shown, and selectAll lets typed input replace it.
            gettf_Price().setText(inclTax ? priceWTax: priceWOTax);
            gettf_Price().selectAll();
        }

        new  StockSave().checkIfStockExists(inventory.getItemId(), inventory.getBatchNo(), posComponent.getGodownId(0));
        
    }

    public JButton getUpdateButton() {
        return new JButton();
    }
}
