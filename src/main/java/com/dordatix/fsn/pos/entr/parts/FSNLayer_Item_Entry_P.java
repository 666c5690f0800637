/*
 * Drives a Swing form that enters one stock item as a line of a point-of-sale voucher, or reworks
 * a line already on it. The caller either passes a stock row to setInventory and then calls
 * loadItemDetails, or calls loadForEdit with a row index. The field editIndex holds the mode: -1
 * adds a new line and an index replaces that line. Key-release handlers rerun calculator, which
 * builds the line into invVch through POS_InvVoucher and writes the derived total and discount
 * back to the fields. On a new line, answering Y at the barcode prompt makes save insert a price
 * row and reload the stock row before the line is added. Each preference list published through
 * PrefObserver reruns loadConfig.
 */
package com.dordatix.fsn.pos.entr.parts;

import com.dordatix.desktop.utils.xtra.Calculator;
import com.dordatix.desktop.utils.xtra.Decimals;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.awt.Color;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

import px.dordatix.db.db.inv.master.FSN_InventoryLoader;
import px.dordatix.db.db.inv.master.InventoryBarcode;
import px.dordatix.db.db.inv.price.PriceSave;
import px.dordatix.db.db.xtra.prefs.Preference;
import px.dordatix.db.models.data.ListData;
import px.dordatix.db.models.data.PrefObserver;
import px.dordatix.db.models.data.PreferenceNos;
import px.dordatix.db.models.inv.InvPrice;
import px.dordatix.db.models.inv.ViewInventory;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.db.models.xtra.AppPreference;
import px.dordatix.db.models.xtra.SundryMaster;
import px.dordatix.ui.pos.entr.utils.POSObserver;
import px.dordatix.ui.pos.entr.utils.POS_Components;
import px.dordatix.ui.pos.entr.utils.POS_InvVoucher;
import px.dordatix.ui.pos.entr.utils.POS_ItemCalculator;
import px.dordatix.ui.pos.entr.utils.Pos_EntryUI;

import uiAction.focus.CBox;
import uiAction.focus.TField;
import uiAction.tfield.TFieldFocus;
import uiAction.tfield.TFieldKeys;
import uiAction.tfield.TFieldValue;
import uiAction.tfield.TextToogle;

import uistyle.cbox.StyledBox;
import uistyle.tf.TextField;

/**
 * Observer of preference lists, so onNext can refresh the cached settings while the form stays
 * open. SALE_PRICE_INCL_TAX, used unqualified in loadConfig, is reached through the PreferenceNos
 * interface implemented here.
 */
public class FSNLayer_Item_Entry_P extends javax.swing.JPanel implements Pos_EntryUI, Observer<ArrayList<AppPreference>>, PreferenceNos {

    /**
     * posComponent must be assigned before loadDefault, because loadDefault reads the voucher
     * master and loadConfig reads the settings from it. initComponents must also run before
     * loadDefault, which writes to the headline and the discount fields it creates.
     */
    public FSNLayer_Item_Entry_P(POS_Components pos, POSObserver posObserver) {
        posComponent = pos;
        observer = posObserver;
        initComponents();
        loadDefault();

        // Subscribing comes last, so a preference list published at once can only reach loadConfig
        // after every field exists.
        PrefObserver.get().getPub().subscribe(this);
    }

    /**
     * These flags hold what loadConfig copies from posComponent and the preferences. The initial
     * values only matter until the constructor runs loadConfig. Event handlers read the flags when
     * they fire, so a later refresh takes effect on the next keystroke without wiring the handlers
     * again.
     */
    boolean inclTax = true;
    boolean salePriceIsInclTax = true;
    boolean discountAllowed = true;
    boolean discountInPercentage = true;
    boolean allowDuplicateEntry = true;
    boolean multipleGodowns = false;
    boolean enableBatch = false;
    boolean autoBatch = false;
    /**
     * Only the Y branch of the new-barcode toggle sets this, and only on a new line. When true,
     * save inserts a price row before adding the line. resetFields clears it.
     */
    boolean barcodeWillbeCreated = false;

    /**
     * Copies the entry settings from posComponent and the preferences, then sets which discount
     * inputs can be used. onNext calls it again, so it must stay safe to run many times.
     */
    private void loadConfig() {
        inclTax = posComponent.isInclusiveOfTax();
        discountAllowed = posComponent.isItemDiscAllowed();
        discountInPercentage = posComponent.isItemDiscInP();
        allowDuplicateEntry = posComponent.isDuplicateItemAllowed();
        multipleGodowns = posComponent.hasMultipleGodown();
        multipleGodowns  = posComponent.hasMultipleGodown();
         autoBatch = posComponent.isAutoCreateBatch();
         
        // Decides which side of the sale price is typed and which is derived. setPricing and
        // savePrice both read it, so the shown sale price and the stored one agree.
        salePriceIsInclTax =  Preference.getValue(SALE_PRICE_INCL_TAX,"YES");

        l_DiscAmount.setEnabled(discountAllowed);
        tf_DiscP.setEnabled(discountAllowed);
        tf_DiscA.setEnabled(discountAllowed);

        // These two calls override the enabling above, so at most one discount field can be used.
        // Example: discounts allowed and set in percent enables tf_DiscP only, and calculator then
        // writes the derived amount into the disabled tf_DiscA.
        tf_DiscP.setEnabled(discountAllowed && discountInPercentage);
        tf_DiscA.setEnabled(discountAllowed && !discountInPercentage);

    }

    /**
     * Sets the keyboard flow for the whole form. ENTER moves forward and UP moves back. Key
     * releases on the price inputs recalculate the line, the markup or the price. It runs once,
     * from loadDefault.
     */
    public void setActions() {
         // ENTER on quantity goes to the first variant box the item uses: size if it has sizes,
         // else color if it has colors, else price. If the size flag is neither "YES" nor "NO",
         // focus stays where it is.
         new TFieldKeys(TF_Qnty).setENTER(() -> {
            if (inventory.getHasSize().equals("YES")) {
                boxSize.grabFocus();
            }
            if (inventory.getHasSize().equals("NO")) {
                if(inventory.getHasColor().equals("YES")){
                  boxColor.grabFocus();  
                }else
                    tf_Price.grabFocus();
            }
        });

        // Leaving the size box, on a new line only, looks up the stock row for this item with the
        // chosen size and color. An id above zero switches the form to that variant and reloads
        // its batch and prices. Otherwise the current row stays. In edit mode the lookup is
        // skipped, so an edited line keeps the stock row it was loaded with.
        new CBox(boxSize)
                .moveTo(boxColor, () -> {
                    if (editIndex < 0) {
                        ViewInventory inv = new FSN_InventoryLoader()
                                .getBySizeNColor(inventory.getItemId(), boxSize.getSelectedItem().toString(),
                                        boxColor.getSelectedItem().toString());
                        if (inv.getItemId() > 0) {
                            inventory = inv;
                            tf_BatchNo.setText(inventory.getBatchNo());
                            setPricing();
                               
                        }
                    }
                });

        // Runs the same variant lookup when leaving the color box, so the last box the user leaves
        // decides the row.
        new CBox(boxColor)
                .moveTo(tf_Price, () -> {
                    if (editIndex < 0) {
                        ViewInventory inv = new FSN_InventoryLoader()
                                .getBySizeNColor(inventory.getItemId(), boxSize.getSelectedItem().toString(),
                                        boxColor.getSelectedItem().toString());
                        if (inv.getItemId()> 0) {
                               inventory = inv;
                            tf_BatchNo.setText(inventory.getBatchNo());
                            setPricing();
                         
                        }
                    }
                });

        // ENTER on price goes to whichever discount field loadConfig enabled, with its text
        // selected so typing replaces it. With discounts off it goes straight to the new-barcode
        // prompt.
        new TFieldKeys(tf_Price).setENTER(() -> {
            if (discountAllowed) {
                if (discountInPercentage) {
                    tf_DiscP.grabFocus();
                    tf_DiscP.selectAll();
                } else {
                    tf_DiscA.grabFocus();
                    tf_DiscA.selectAll();
                }
            } else {
                tf_NBarcode.grabFocus();
            }
        });
        
        // Selecting the sale price text lets the next value typed replace it in full.
        new TFieldKeys(tf_ProfitMargin).setENTER(() -> 
        {
            tf_SalePrice.grabFocus();
            tf_SalePrice.selectAll();
        });
        
            // In edit mode loadForEdit has locked the barcode and pricing fields, so ENTER on the
            // total goes straight to Save. A new line goes on to the new-barcode prompt.
            new TFieldKeys(tf_TotalAmount).setENTER(() -> {
             if(editIndex >= 0)
             {
                 Btn_Save.grabFocus();
             } else {
            tf_NBarcode.grabFocus();
            }
        });

        new TField(tf_Barcode)
                .moveTo(Btn_Save);

        // A quantity left blank becomes "1" on focus loss, so leaving the field empty prices the
        // line as one unit.
        new TFieldFocus(TF_Qnty).onLost(() -> {
            if (TF_Qnty.getText().isEmpty()) {
                TF_Qnty.setText("1");
            }
        });

        // With zero markup, entering the sale price field seeds it with the MRP as a starting
        // value. A nonzero markup keeps whatever setPricing or setSPrice wrote there.
        new TFieldFocus(tf_SalePrice).onGain(() -> {
            if (TFieldValue.getDouble(tf_ProfitMargin) == 0) {
                tf_SalePrice.setText(TF_Mrp.getText());
                tf_SalePrice.selectAll();
            }
        });

        // A blank barcode is refilled on focus loss with the stored barcode, or the item code when
        // none is stored. setPricing and the N branch below use the same fallback.
        new TFieldFocus(tf_Barcode).onLost(() -> {
            if (tf_Barcode.getText().isEmpty()) {
                tf_Barcode.setText(inventory.getBarcode().isEmpty() ? inventory.getItemCode() : inventory.getBarcode());
            }
        });

        // On focus loss the batch number is rebuilt from the chosen size and color, for example
        // size "XL" with color "NONE" gives "XL-NONE". savePrice stores this text, in upper case,
        // as the batch of a new price row.
        new TFieldFocus(tf_BatchNo)
                .onLost(() -> tf_BatchNo.setText(boxSize.getSelectedItem().toString() + "-"
                + boxColor.getSelectedItem().toString()));


        // The first action runs when the prompt becomes Y and the second when it becomes N. In
        // edit mode both force "N" and return, so an edited line can never create a barcode or a
        // price row.
        new TextToogle(tf_NBarcode)
                .YN(() ->
                {                  
             
                if(editIndex >= 0) {
                    tf_NBarcode.setText("N");
                    return;
                }

                    barcodeWillbeCreated = true;
                    tf_NBarcode.setText("Y");
                    // Takes the next barcode from InventoryBarcode and unlocks the barcode, MRP,
                    // markup and sale price fields, which savePrice will read to build the new
                    // price row.
                    String barcode = String.valueOf(InventoryBarcode.get().getBarcode());
                    tf_Barcode.setText(barcode);
                    tf_Barcode.setEditable(true);
                    TF_Mrp.setEditable(true);
                    tf_ProfitMargin.setEditable(true);
                    tf_SalePrice.setEditable(true);
                }, () -> {
                    
                    if(editIndex >= 0) {
                    tf_NBarcode.setText("N");
                    return;
                }
                    // Going back to N restores the stored barcode and locks the same four fields
                    // again, so save adds the line without writing a price row.
                    barcodeWillbeCreated = false;
                    tf_NBarcode.setText("N");
                    tf_Barcode.setText(inventory.getBarcode().isEmpty() ? inventory.getItemCode() : inventory.getBarcode());
                    tf_Barcode.setEditable(false);
                    TF_Mrp.setEditable(false);
                    tf_ProfitMargin.setEditable(false);
                    tf_SalePrice.setEditable(false);
                });

        // The ENTER chain from here runs discount, new-barcode prompt, barcode, batch, MRP, sale
        // price, Save. ENTER on MRP skips markup, which is reached with UP from the sale price.
        new TFieldKeys(tf_DiscP)
                .setENTER(() -> tf_NBarcode.grabFocus());

        new TFieldKeys(tf_DiscA)
                .setENTER(() -> tf_NBarcode.grabFocus());

        new TFieldKeys(tf_NBarcode)
                .setENTER(() -> tf_Barcode.grabFocus());

        new TFieldKeys(tf_Barcode)
                .setENTER(() -> tf_BatchNo.grabFocus());

        new TFieldKeys(tf_BatchNo)
                .setENTER(() -> TF_Mrp.grabFocus());

        new TFieldKeys(TF_Mrp)
                .setENTER(() -> tf_SalePrice.grabFocus());
        new TFieldKeys(tf_ProfitMargin)
                .setENTER(()-> tf_SalePrice.grabFocus());
        new TFieldKeys(tf_SalePrice)
        .setENTER(()->Btn_Save.grabFocus());

        // The UP bindings run the chain backwards: from price to quantity, from either discount
        // field or the prompt to price, and onward through barcode, batch, MRP and markup.
        new TFieldKeys(tf_Price)
                .setUP(() -> TF_Qnty.grabFocus());

        new TFieldKeys(tf_DiscP)
                .setUP(() -> tf_Price.grabFocus());

        new TFieldKeys(tf_DiscA)
                .setUP(() -> tf_Price.grabFocus());

        new TFieldKeys(tf_DiscA)
                .setUP(() -> tf_Price.grabFocus());

        new TFieldKeys(tf_NBarcode)
                .setUP(() -> tf_Price.grabFocus());

        new TFieldKeys(tf_Barcode)
                .setUP(() -> tf_NBarcode.grabFocus());

        new TFieldKeys(tf_BatchNo)
                .setUP(() -> tf_Barcode.grabFocus());

        new TFieldKeys(TF_Mrp)
                .setUP(() -> tf_BatchNo.grabFocus());
        
        new TFieldKeys(tf_ProfitMargin)
                .setUP(() -> TF_Mrp.grabFocus());

            new TFieldKeys(tf_SalePrice)
                .setUP(() ->tf_ProfitMargin.grabFocus());

        // Each key release in quantity, price or a discount reruns calculator, so the total and
        // the derived discount follow the typing.
        new TFieldKeys(TF_Qnty)
                .onKeyRelease(() -> calculator());

        new TFieldKeys(tf_Price)
                .onKeyRelease(() -> calculator());
        new TFieldKeys(tf_DiscP)
                .onKeyRelease(() -> calculator());
        new TFieldKeys(tf_DiscA)
                .onKeyRelease(() -> calculator());
        
            // Markup and sale price derive each other as the user types: editing one rewrites the
            // other. Editing the total back-solves the price without rerunning calculator.
            new TFieldKeys(tf_ProfitMargin)
                .onKeyRelease(() -> setSPrice());
        new TFieldKeys(tf_SalePrice)
                .onKeyRelease(() -> setMargin());
    
        new TFieldKeys(tf_TotalAmount)
                .onKeyRelease(()-> setPPrice());

        // SwingX auto-completion lets typing in the color and size boxes jump to a matching entry
        // in their lists.
        AutoCompleteDecorator.decorate(boxColor);
        AutoCompleteDecorator.decorate(boxSize);
  
    }

  
    /**
     * Sets the new-barcode flag and locks or unlocks the same four fields as the toggle, in one
     * step. It always refills the barcode from the stored value or the item code. It neither
     * fetches a new barcode nor changes the prompt text.
     */
    private void enableBarcode(boolean enable)
    {
        barcodeWillbeCreated = enable;
                tf_Barcode.setText(
                        inventory.getBarcode().isEmpty() ? inventory.getItemCode() : inventory.getBarcode());
                tf_Barcode.setEditable(enable);
                TF_Mrp.setEditable(enable);
                tf_ProfitMargin.setEditable(enable);
                tf_SalePrice.setEditable(enable);
    }
    
    /**
     * The headline takes the voucher type in place of the designer text. Settings are loaded
     * before the key handlers are wired.
     */
    private void loadDefault() {
        setOpaque(false);
        L_Headline.setText(posComponent.getMaster().getVchType());
        loadConfig();
        loadGodowns();
        setActions();
        
    }

    /**
     * Public entry for a new line, called after setInventory. It needs inventory to be set, since
     * setItem reads it. It fills the form, enables Save and leaves quantity focused and selected,
     * so the first keystroke replaces it.
     */
    public void loadItemDetails() {

        setItem();
        Btn_Save.setEnabled(true);
        TF_Qnty.grabFocus();
        TF_Qnty.selectAll();
    }

    /**
     * Rereads the tax-inclusive setting, since it may have changed since loadConfig. It then locks
     * the batch, barcode, MRP, markup and sale price fields, which only a Y at the prompt unlocks
     * again, except the batch. It fills the variant boxes and then the prices.
     */
    public void setItem(){
        
        inclTax = posComponent.isInclusiveOfTax();
        TF_ItemName.setText(inventory.getItemName());
        tf_BatchNo.setEditable(false);
        tf_Barcode.setEditable(false);
        TF_Mrp.setEditable(false);
        tf_ProfitMargin.setEditable(false);
        tf_SalePrice.setEditable(false);
   
        loadColorNSize();
        setPricing();
        System.out.println("Item id: " + inventory.getItemId());
        
      
        
    }

    /**
     * Both boxes are emptied first, so entries from the previous item never remain.
     */
    private void loadColorNSize() {
        if (boxColor.getItemCount() > 0) {
            boxColor.removeAllItems();
        }
        if (boxSize.getItemCount() > 0) {
            boxSize.removeAllItems();
        }

        // In edit mode the lists are not refilled. The stored color and size names are only handed
        // to setSelectedItem, and the variant lookup in setActions is skipped for such lines
        // anyway.
        if(editIndex >= 0)
        {
           boxColor.setSelectedItem(inventory.getColorName());
            boxSize.setSelectedItem(inventory.getSizeName());
            return;
        }
        
        // "NONE" is always the first entry, so an item without colors or sizes still has a
        // selection, and that word ends up in the batch number and the price row.
        boxColor.addItem("NONE");
        boxSize.addItem("NONE");

        if (inventory.getHasColor().contains("YES")) {
            for (SundryMaster sm : ListData.colorList) {
                boxColor.addItem(sm.getMasterName());
            }
        }

        if (inventory.getHasSize().contains("YES")) {
            for (SundryMaster sm : ListData.sizeList) {
                boxSize.addItem(sm.getMasterName());
            }
        }
                 System.out.println("color name: "+inventory.getColorName());
                  System.out.println("size name: "+inventory.getSizeName());
                  
        // Selects the stock row's own color and size, so leaving the boxes unchanged looks up the
        // same variant again.
        boxColor.setSelectedItem(inventory.getColorName());
        boxSize.setSelectedItem(inventory.getSizeName());

    }

    
    /**
     * Fills batch, barcode, MRP, purchase price and sale price from the current inventory row,
     * then derives the markup. The purchase price follows the tax-inclusive setting; the sale
     * price follows preference 1010, the mode savePrice reads it in.
     */
    private void setPricing() {

        System.out.println("itemid: "+inventory.getItemId());

        BigDecimal costInclTax = new BigDecimal(inventory.getCostWithTax());
        BigDecimal costExclTax = new BigDecimal(inventory.getCostWithoutTax());
        BigDecimal priceInclTax = new BigDecimal(inventory.getPriceWithTax());
        BigDecimal priceExclTax = new BigDecimal(inventory.getPriceWithoutTax());

        // The barcode falls back to the item code when the stored barcode is empty.
        tf_BatchNo.setText(inventory.getBatchNo());
        tf_Barcode.setText(inventory.getBarcode().isEmpty() ? inventory.getItemCode() : inventory.getBarcode());
        TF_Mrp.setText(Decimals.get2(inventory.getMRP()));
        // The cost reads posComponent's tax setting directly, not the cached inclTax flag. In both
        // places that flag is refreshed from the same call just before this runs.
        tf_Price.setText(Decimals.get2(posComponent.isInclusiveOfTax() ? costInclTax : costExclTax));
        tf_SalePrice.setText(Decimals.get2(salePriceIsInclTax ? priceInclTax : priceExclTax));

        // Derives the markup from the two prices just written. If either is zero, setMargin
        // returns and the markup field keeps its previous text.
        setMargin();
    }

    /**
     * Looks the stock row up by item id and the barcode in upper case, the same form savePrice
     * stores. So, right after the insert in save, it finds the new row.
     */
    private void reloadItem(){
        String barcode = tf_Barcode.getText().toUpperCase();
                inventory = new FSN_InventoryLoader().getByBarcode(inventory.getItemId(), barcode);
    }
    private void loadGodowns() {
       
    }

    /**
     * editIndex is set first because setItem, through loadColorNSize, branches on it. The stock
     * row comes from the line's stock id, not the item id, so the edited line keeps its own
     * variant.
     */
    public void loadForEdit(int index) {
        editIndex = index;
        InvVoucher vch = posComponent.getPosItems().getItemList().get(editIndex);
        id = vch.getId();
        System.out.println("Loaded id is: "+id+" "+vch.getItemId() +" "+vch.getGodownId());
        TF_Qnty.setText("" + vch.getQntyStrBilled());
        TF_Qnty.grabFocus();
        TF_Qnty.selectAll();

        // setItem runs setPricing, which writes the stock row's current prices. The line's own
        // billed price, discounts and total are therefore written after it, or they would be
        // replaced.
        inventory = new FSN_InventoryLoader().getByStockId(vch.getStockId());
        setItem();
        tf_Price.setText(inclTax ? Decimals.get2(vch.getPriceInclTax()) : Decimals.get2(vch.getPriceExclTax()));
        tf_DiscP.setText(Decimals.get2(vch.getTreadDiscPercent()));
        tf_DiscA.setText(Decimals.get2(vch.getTreadDiscAmount()));
        tf_TotalAmount.setText(Decimals.get2(vch.getBilledAmount()));
        // The additional-info flag goes to posComponent because calculator resets it to "N" on
        // invVch.
        posComponent.setHasAdditionalInfo(vch.getHasAdditionalInfo().equals("Y"));
       
        // While editing, the barcode, MRP, markup and sale price stay locked and the prompt cannot
        // be changed. resetFields unlocks them after the save.
        TF_Mrp.setEditable(false);
        tf_ProfitMargin.setEditable(false);
        tf_SalePrice.setEditable(false);
        tf_NBarcode.setEditable(false);
        tf_Barcode.setEditable(false);
        Btn_Save.setEnabled(true);

    }

    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {
        java.awt.GridBagConstraints gridBagConstraints;

        pnl_Holder = new javax.swing.JPanel();
        jPanel2 = new javax.swing.JPanel();
        jSeparator1 = new javax.swing.JSeparator();
        L_Headline = new javax.swing.JLabel();
        L_Close = new javax.swing.JLabel();
        jPanel3 = new javax.swing.JPanel();
        jLabel13 = new javax.swing.JLabel();
        jLabel14 = new javax.swing.JLabel();
        TF_Qnty = new TextField().text();
        tf_DiscA = new TextField().decimal();
        tf_TotalAmount = new TextField().decimal();
        TF_ItemName = new TextField().text();
        jLabel16 = new javax.swing.JLabel();
        jPanel1 = new javax.swing.JPanel();
        L_Message = new javax.swing.JLabel();
        Btn_Save = new javax.swing.JButton();
        jLabel19 = new javax.swing.JLabel();
        tf_Price = new TextField().decimal();
        l_DiscAmount = new javax.swing.JLabel();
        tf_DiscP = new TextField().decimal();
        boxColor = new StyledBox();
        jLabel20 = new javax.swing.JLabel();
        boxSize = new StyledBox();
        jLabel21 = new javax.swing.JLabel();
        jSeparator2 = new javax.swing.JSeparator();
        jPanel4 = new javax.swing.JPanel();
        jLabel15 = new javax.swing.JLabel();
        TF_Mrp = new TextField().decimal();
        l_Profit = new javax.swing.JLabel();
        tf_ProfitMargin = new TextField().decimal();
        l_SalePrice = new javax.swing.JLabel();
        tf_SalePrice = new TextField().decimal();
        jLabel18 = new javax.swing.JLabel();
        tf_NBarcode = new TextField().text();
        jLabel22 = new javax.swing.JLabel();
        tf_Barcode = new TextField().text();
        jLabel23 = new javax.swing.JLabel();
        tf_BatchNo = new TextField().text();

        // Only the ancestor-added event is handled, so quantity takes focus each time the panel
        // joins a showing hierarchy.
        addAncestorListener(new javax.swing.event.AncestorListener() {
            public void ancestorMoved(javax.swing.event.AncestorEvent evt) {
            }
            public void ancestorAdded(javax.swing.event.AncestorEvent evt) {
                formAncestorAdded(evt);
            }
            public void ancestorRemoved(javax.swing.event.AncestorEvent evt) {
            }
        });
        setLayout(new java.awt.GridBagLayout());

        pnl_Holder.setBackground(new java.awt.Color(0, 102, 102));
        pnl_Holder.setMinimumSize(new java.awt.Dimension(900, 350));
        pnl_Holder.setPreferredSize(new java.awt.Dimension(900, 380));
        pnl_Holder.setLayout(new java.awt.GridBagLayout());

        jPanel2.setLayout(new java.awt.GridBagLayout());

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        jPanel2.add(jSeparator1, gridBagConstraints);

        L_Headline.setFont(new java.awt.Font("Tahoma", 0, 24)); // NOI18N
        L_Headline.setForeground(new java.awt.Color(0, 102, 102));
        L_Headline.setText("PURCHASE");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 3, 10);
        jPanel2.add(L_Headline, gridBagConstraints);

        L_Close.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        L_Close.setText("[x]");
        L_Close.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = java.awt.GridBagConstraints.NORTHEAST;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 0, 10);
        jPanel2.add(L_Close, gridBagConstraints);

        jPanel3.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel3.setLayout(new java.awt.GridBagLayout());

        jLabel13.setBackground(new java.awt.Color(204, 204, 204));
        jLabel13.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        jLabel13.setText(" Price");
        jLabel13.setOpaque(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new java.awt.Insets(1, 10, 1, 1);
        jPanel3.add(jLabel13, gridBagConstraints);

        jLabel14.setBackground(new java.awt.Color(204, 204, 204));
        jLabel14.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        jLabel14.setText(" Qnty.");
        jLabel14.setOpaque(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new java.awt.Insets(1, 10, 1, 1);
        jPanel3.add(jLabel14, gridBagConstraints);

        TF_Qnty.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        TF_Qnty.setMinimumSize(new java.awt.Dimension(80, 26));
        TF_Qnty.setPreferredSize(new java.awt.Dimension(80, 26));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        jPanel3.add(TF_Qnty, gridBagConstraints);

        tf_DiscA.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        tf_DiscA.setText("0");
        tf_DiscA.setMinimumSize(new java.awt.Dimension(80, 26));
        tf_DiscA.setPreferredSize(new java.awt.Dimension(80, 26));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        jPanel3.add(tf_DiscA, gridBagConstraints);

        tf_TotalAmount.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        tf_TotalAmount.setText("0");
        tf_TotalAmount.setMinimumSize(new java.awt.Dimension(80, 26));
        tf_TotalAmount.setPreferredSize(new java.awt.Dimension(80, 26));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 10);
        jPanel3.add(tf_TotalAmount, gridBagConstraints);

        TF_ItemName.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new java.awt.Insets(10, 1, 1, 10);
        jPanel3.add(TF_ItemName, gridBagConstraints);

        jLabel16.setBackground(new java.awt.Color(204, 204, 204));
        jLabel16.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        jLabel16.setText(" Item Name");
        jLabel16.setOpaque(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new java.awt.Insets(10, 10, 1, 1);
        jPanel3.add(jLabel16, gridBagConstraints);

        jPanel1.setLayout(new java.awt.GridBagLayout());

        L_Message.setBackground(new java.awt.Color(204, 204, 204));
        L_Message.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        L_Message.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        L_Message.setText("Always use ENTER to move from field to field.");
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(0, 10, 0, 10);
        jPanel1.add(L_Message, gridBagConstraints);

        Btn_Save.setFont(new java.awt.Font("Tahoma", 0, 14)); // NOI18N
        Btn_Save.setText("SAVE");
        Btn_Save.setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 102, 102)));
        Btn_Save.setContentAreaFilled(false);
        Btn_Save.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                Btn_SaveActionPerformed(evt);
            }
        });
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 60;
        gridBagConstraints.ipady = 12;
        gridBagConstraints.insets = new java.awt.Insets(0, 1, 1, 10);
        jPanel1.add(Btn_Save, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 8;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 0, 0);
        jPanel3.add(jPanel1, gridBagConstraints);

        jLabel19.setBackground(new java.awt.Color(204, 204, 204));
        jLabel19.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        jLabel19.setText(" Amount");
        jLabel19.setOpaque(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        jPanel3.add(jLabel19, gridBagConstraints);

        tf_Price.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        tf_Price.setText("0");
        tf_Price.setMinimumSize(new java.awt.Dimension(80, 26));
        tf_Price.setPreferredSize(new java.awt.Dimension(80, 26));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        jPanel3.add(tf_Price, gridBagConstraints);

        l_DiscAmount.setBackground(new java.awt.Color(204, 204, 204));
        l_DiscAmount.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        l_DiscAmount.setText(" Disc (%)");
        l_DiscAmount.setOpaque(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        jPanel3.add(l_DiscAmount, gridBagConstraints);

        tf_DiscP.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        tf_DiscP.setText("0");
        tf_DiscP.setMinimumSize(new java.awt.Dimension(80, 26));
        tf_DiscP.setPreferredSize(new java.awt.Dimension(80, 26));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        jPanel3.add(tf_DiscP, gridBagConstraints);

        boxColor.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        boxColor.setMinimumSize(new java.awt.Dimension(80, 26));
        boxColor.setPreferredSize(new java.awt.Dimension(80, 26));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 10);
        jPanel3.add(boxColor, gridBagConstraints);

        jLabel20.setBackground(new java.awt.Color(204, 204, 204));
        jLabel20.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        jLabel20.setText(" Size");
        jLabel20.setOpaque(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        jPanel3.add(jLabel20, gridBagConstraints);

        boxSize.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        boxSize.setMinimumSize(new java.awt.Dimension(80, 26));
        boxSize.setPreferredSize(new java.awt.Dimension(80, 26));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 0.5;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        jPanel3.add(boxSize, gridBagConstraints);

        jLabel21.setBackground(new java.awt.Color(204, 204, 204));
        jLabel21.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        jLabel21.setText(" Color");
        jLabel21.setOpaque(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        jPanel3.add(jLabel21, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 9;
        gridBagConstraints.fill = java.awt.GridBagConstraints.HORIZONTAL;
        gridBagConstraints.insets = new java.awt.Insets(3, 0, 3, 0);
        jPanel3.add(jSeparator2, gridBagConstraints);

        jPanel4.setBackground(new java.awt.Color(255, 255, 204));
        jPanel4.setBorder(javax.swing.BorderFactory.createEtchedBorder());
        jPanel4.setLayout(new java.awt.GridBagLayout());

        jLabel15.setBackground(new java.awt.Color(204, 204, 204));
        jLabel15.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        jLabel15.setText(" MRP");
        jLabel15.setOpaque(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new java.awt.Insets(1, 10, 1, 1);
        jPanel4.add(jLabel15, gridBagConstraints);

        TF_Mrp.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        TF_Mrp.setText("0");
        TF_Mrp.setMinimumSize(new java.awt.Dimension(80, 26));
        TF_Mrp.setPreferredSize(new java.awt.Dimension(80, 26));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        jPanel4.add(TF_Mrp, gridBagConstraints);

        l_Profit.setBackground(new java.awt.Color(204, 204, 204));
        l_Profit.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        l_Profit.setText(" Markup %");
        l_Profit.setOpaque(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        jPanel4.add(l_Profit, gridBagConstraints);

        tf_ProfitMargin.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        tf_ProfitMargin.setText("0");
        tf_ProfitMargin.setMinimumSize(new java.awt.Dimension(80, 26));
        tf_ProfitMargin.setPreferredSize(new java.awt.Dimension(80, 26));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        jPanel4.add(tf_ProfitMargin, gridBagConstraints);

        l_SalePrice.setBackground(new java.awt.Color(204, 204, 204));
        l_SalePrice.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        l_SalePrice.setText(" Sale Price");
        l_SalePrice.setOpaque(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        jPanel4.add(l_SalePrice, gridBagConstraints);

        tf_SalePrice.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        tf_SalePrice.setText("0");
        tf_SalePrice.setMinimumSize(new java.awt.Dimension(80, 26));
        tf_SalePrice.setPreferredSize(new java.awt.Dimension(80, 26));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 10);
        jPanel4.add(tf_SalePrice, gridBagConstraints);

        jLabel18.setBackground(new java.awt.Color(204, 204, 204));
        jLabel18.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        jLabel18.setText(" New Barcode ?");
        jLabel18.setOpaque(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new java.awt.Insets(1, 10, 1, 1);
        jPanel4.add(jLabel18, gridBagConstraints);

        tf_NBarcode.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        tf_NBarcode.setText("N");
        tf_NBarcode.setMinimumSize(new java.awt.Dimension(80, 26));
        tf_NBarcode.setPreferredSize(new java.awt.Dimension(80, 26));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        jPanel4.add(tf_NBarcode, gridBagConstraints);

        jLabel22.setBackground(new java.awt.Color(204, 204, 204));
        jLabel22.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        jLabel22.setText(" Barcode");
        jLabel22.setOpaque(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        jPanel4.add(jLabel22, gridBagConstraints);

        tf_Barcode.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        tf_Barcode.setMinimumSize(new java.awt.Dimension(80, 26));
        tf_Barcode.setPreferredSize(new java.awt.Dimension(80, 26));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        jPanel4.add(tf_Barcode, gridBagConstraints);

        jLabel23.setBackground(new java.awt.Color(204, 204, 204));
        jLabel23.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        jLabel23.setText(" BatchNo");
        jLabel23.setOpaque(true);
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 1);
        jPanel4.add(jLabel23, gridBagConstraints);

        tf_BatchNo.setFont(new java.awt.Font("Tahoma", 0, 16)); // NOI18N
        tf_BatchNo.setMinimumSize(new java.awt.Dimension(80, 26));
        tf_BatchNo.setPreferredSize(new java.awt.Dimension(80, 26));
        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(1, 1, 1, 10);
        jPanel4.add(tf_BatchNo, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 8;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 5, 5, 5);
        jPanel3.add(jPanel4, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(5, 10, 5, 10);
        jPanel2.add(jPanel3, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = java.awt.GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new java.awt.Insets(15, 15, 15, 15);
        pnl_Holder.add(jPanel2, gridBagConstraints);

        gridBagConstraints = new java.awt.GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        add(pnl_Holder, gridBagConstraints);
    }// </editor-fold>//GEN-END:initComponents

    /**
     * Puts the cursor on quantity whenever the panel is added to a hierarchy, so typing can start
     * at once.
     */
    private void formAncestorAdded(javax.swing.event.AncestorEvent evt) {//GEN-FIRST:event_formAncestorAdded

        TF_Qnty.grabFocus();
    }//GEN-LAST:event_formAncestorAdded

    /**
     * Focus returns to quantity after each save, ready for the next item.
     */
    private void Btn_SaveActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_Btn_SaveActionPerformed
        save();
        TF_Qnty.grabFocus();
    }//GEN-LAST:event_Btn_SaveActionPerformed



    /**
     * New entries with a fresh barcode follow a fixed order. savePrice inserts the price row, then
     * reloadItem fetches that row by its barcode, then calculator rebuilds invVch from it. Without
     * the reload, the added line would carry the previous inventory row. Without a barcode, the
     * line is recalculated from the fields as they are. A line isSavable rejects stores no price
     * row. The edit path recalculates and replaces the line without running isSavable.
     */
    private void save() {

        // The edit branch skips isSavable and the barcode steps and recalculates from the fields
        // before replacing the line.
        if(editIndex >= 0){
            calculator();
            edit();

        }else{

        if (!isSavable()) {
            return;
        }

       if(barcodeWillbeCreated){
           savePrice();
           reloadItem();
           calculator();
       } else calculator();

        // Adds the voucher that calculator just built. resetFields does not clear the item name,
        // price, total or inventory, so those still show the last item.
        posComponent.addItem(getInvVoucher());
        resetFields();

    }
    }

    /**
     * Replaces the line at editIndex with the freshly calculated voucher. resetFields then sets
     * editIndex back to -1, so the next save adds a line.
     */
    private void edit()
    {
        posComponent.updateItem(getInvVoucher(), editIndex);
        resetFields();
    }
    /**
     * Markup in percent of cost is (sale − cost) / cost × 100, divided to six places half-even.
     * Example: cost 80 and sale 100 give 20 / 80 = 0.250000, times 100 is 25.000000, shown as
     * 25.00.
     */
    private void setMargin() {
        BigDecimal pPrice = TFieldValue.getBigDecimal(tf_Price);
        BigDecimal sPrice = TFieldValue.getBigDecimal(tf_SalePrice);

        // A zero cost would divide by zero, and a zero sale price would show as −100 percent, so
        // either one leaves the markup as it is.
        if (pPrice.doubleValue() == 0) {
            return;
        }
        if (sPrice.doubleValue() == 0) {
            return;
        }

        BigDecimal diff = sPrice.subtract(pPrice);
        BigDecimal ratio = diff.divide(pPrice, 6, RoundingMode.HALF_EVEN)
                .multiply(new BigDecimal("100"));

        tf_ProfitMargin.setText(Decimals.get2(ratio));

    }
    
    /**
     * The inverse of setMargin: sale = cost + cost × markup / 100. Example: cost 80 with markup 25
     * gives 25 × 0.01 × 80 = 20, plus 80 is 100, shown as 100.00. A zero markup gives back the
     * cost.
     */
    private void setSPrice() {
       
        BigDecimal cost = TFieldValue.getBigDecimal(tf_Price);
        BigDecimal marginP = TFieldValue.getBigDecimal(tf_ProfitMargin);
        
        BigDecimal margin = marginP.multiply(new BigDecimal("0.01")).multiply(cost);
        BigDecimal sPrice = margin.add(cost);

        tf_SalePrice.setText(Decimals.get2(sPrice));
       
    }
 
    /**
     * Builds the line from the fields and the current stock row. MRP, price and both discounts
     * come from the form, tax and cess percentages from inventory, and the cash discount from the
     * voucher master. It needs inventory to be set.
     */
    private void calculator() {

        BigDecimal mrp = TFieldValue.getBigDecimal(TF_Mrp);
        BigDecimal price = TFieldValue.getBigDecimal(tf_Price);

        BigDecimal igst = new BigDecimal(inventory.getTaxPercentage());
        BigDecimal cess = new BigDecimal(inventory.getCessPercentage());

        BigDecimal discP = TFieldValue.getBigDecimal(tf_DiscP);
        BigDecimal discA = TFieldValue.getBigDecimal(tf_DiscA);
        BigDecimal cashDisc = new BigDecimal(posComponent.getMaster().getCashDiscPercentage());

        // Quantity goes in as typed text along with the item's alternate unit. The price is read
        // as tax-inclusive or exclusive according to inclTax, and the fourth discount is always
        // zero.
        POS_InvVoucher posInv = new POS_InvVoucher()
                .setPOS(posComponent)
                .setInv(inventory)
                .setQnty(TF_Qnty.getText(), "", inventory.getAltUnit())
                .setPrice(mrp, price, inclTax)
                .setDiscPolicy(discountInPercentage, true)
                .setDiscounts(discP, discA, cashDisc, BigDecimal.ZERO)
                .setTaxes(igst, cess);

        posInv.calculate();
        invVch = posInv.getInvVoucher();
        // Takes the voucher's godown and resets description, packaging and additional-info, so a
        // recalculated line never keeps those values from an earlier voucher; updateItem restores
        // an edited line's own.
        invVch.setGodownId(posComponent.getGodownId(0));
        invVch.setDescription("");
        invVch.setPkgingQnty(0);
        invVch.setPkgingStrQnty("");
        invVch.setHasAdditionalInfo("N");
        

        // The total shown matches the price side: tax-inclusive when prices are entered with tax,
        // exclusive otherwise.
        if (inclTax) {
            tf_TotalAmount.setText(Decimals.get2(invVch.getTotalAmountInclTax()));
        } else {
            tf_TotalAmount.setText(Decimals.get2(invVch.getTotalAmountExclTax()));

        }
        // Only the discount field the user is not typing in is rewritten, so the field being
        // edited keeps its text as the user types.
        if (discountInPercentage) {
            tf_DiscA.setText(Decimals.get2(invVch.getTreadDiscAmount()));
        } else {
            tf_DiscP.setText(Decimals.get2(invVch.getTreadDiscPercent()));
        }

    }

    /**
     * The voucher built by the last calculator run. It stays null until calculator has run once.
     */
    public InvVoucher getInvVoucher() {
        return invVch;
    }

    /**
     * The message turns red before any check, so each rejection text shows in red. A passing check
     * leaves the message text as it was.
     */
    public boolean isSavable() {
        L_Message.setForeground(Color.RED);

        // An item id of zero means no item has been chosen.
        if (inventory.getItemId() == 0) {
            L_Message.setText("Item cannot be empty");
            return false;
        }

        // With duplicates off, an item already in the list is refused, and that row is selected in
        // the list so the user can find it.
        if (!allowDuplicateEntry) {
            int row = posComponent.getPosItems().alreadyAdded(inventory.getItemId());
            if (row > -1) {
                L_Message.setText("Item already added");
                posComponent.getPosUI().showRowSelected(row);
                return false;
            }
        }

        return true;
    }

    /**
     * Builds and inserts a price row from the item's tax data and the typed batch, barcode,
     * variant and prices. Batch and barcode are stored in upper case, which reloadItem relies on.
     * Both MRP fields take the same value.
     */
    private void savePrice()
    {
        BigDecimal isUnit = new BigDecimal(inventory.getUnitConversion());
        BigDecimal taxP = new BigDecimal(inventory.getTaxPercentage());

        InvPrice price = new InvPrice();
        price.setInvId(inventory.getItemId());
        price.setBatchNO(tf_BatchNo.getText().toUpperCase());
        price.setBarcode(tf_Barcode.getText().toUpperCase());
        price.setColorName(boxColor.getSelectedItem().toString());
        price.setSizeName(boxSize.getSelectedItem().toString());
        
        price.setTaxClass(inventory.getTaxClass());
        price.setTaxPercentage(inventory.getTaxPercentage());
        price.setCessPercentage(inventory.getCessPercentage());
        price.setTaxType(inventory.getTaxType());
        price.setIsGSTRcm(inventory.getIsGSTRcm());

        price.setMrp(TFieldValue.getDouble(TF_Mrp));
        price.setMrpSu(TFieldValue.getDouble(TF_Mrp));
        
       
        // calculate price
        BigDecimal inputC  = TFieldValue.getBigDecimal(tf_Price);
        BigDecimal inputP = TFieldValue.getBigDecimal(tf_SalePrice);
        

        BigDecimal costincl = BigDecimal.ZERO;
        BigDecimal costinclsu = BigDecimal.ZERO;

        BigDecimal costexcl = BigDecimal.ZERO;
        BigDecimal costexclsu = BigDecimal.ZERO;

        BigDecimal priceincl = BigDecimal.ZERO;
        BigDecimal priceinclsu = BigDecimal.ZERO;

        BigDecimal priceexcl = BigDecimal.ZERO;
        BigDecimal priceexclsu = BigDecimal.ZERO;

        // cost 
         if(posComponent.isInclusiveOfTax()){

             costincl = inputC;
             costinclsu = inputC;

             costexcl = Calculator.getTaxableA(taxP, costincl)
                     .setScale(2, RoundingMode.HALF_EVEN);
             costexclsu = Calculator.getTaxableA(taxP, costinclsu)
                     .setScale(2, RoundingMode.HALF_EVEN);

         } else {

             costincl = Calculator.getTaxedA(taxP, inputC)
                     .setScale(2, RoundingMode.HALF_EVEN);
             costinclsu = Calculator.getTaxedA(taxP, inputC)
                     .setScale(2, RoundingMode.HALF_EVEN);

             costexcl = inputC;
             costexclsu = inputC;
         }

         // sales price . live price 
           if(salePriceIsInclTax){

             priceincl  = inputP;
             priceinclsu  = inputP;

             priceexcl = Calculator.getTaxableA(taxP, priceincl)
                     .setScale(2, RoundingMode.HALF_EVEN);
             priceexclsu = Calculator.getTaxableA(taxP, priceinclsu)
                     .setScale(2, RoundingMode.HALF_EVEN);

         } else {

             priceincl = Calculator.getTaxedA(taxP, inputP)
                     .setScale(2, RoundingMode.HALF_EVEN);
             priceinclsu = Calculator.getTaxedA(taxP, inputP)
                     .setScale(2, RoundingMode.HALF_EVEN);

             priceexcl = inputP;
             priceexclsu = inputP;
         }   


        price.setCostWithTax(costincl.doubleValue());
        price.setCostWithTaxSu(costinclsu.doubleValue());
        price.setCostWithoutTax(costexcl.doubleValue());
        price.setCostWithoutTaxSu(costexclsu.doubleValue());
        price.setPriceWithTax(priceincl.doubleValue());
        price.setPriceWithTaxSu(priceinclsu.doubleValue());
        price.setPriceWithoutTax(priceexcl.doubleValue());
        price.setPriceWithoutTaxSu(priceexclsu.doubleValue());
        // Runs before reloadItem in save, so the new row exists when it is looked up.
        new PriceSave(price).insert();
     

    }


  /**
   * Back-solves the unit price from a typed line total. Discounts are zeroed first so the total
   * maps straight onto price * quantity. Example: total 250, quantity 4 gives 62.500000, shown as
   * 62.50. A quantity of zero leaves the price as it was. calculator is not run here, so invVch
   * keeps its previous figures until another field is edited or save recalculates the line.
   */
  private void setPPrice()
  {
      tf_DiscA.setText("0");
      tf_DiscP.setText("0");
      
      BigDecimal tAmount = TFieldValue.getBigDecimal(tf_TotalAmount);
      BigDecimal tQnty = TFieldValue.getBigDecimal(TF_Qnty);
      if (tQnty.signum() == 0) return;
      BigDecimal tPrice = tAmount.divide(tQnty,6,RoundingMode.HALF_EVEN);
      tf_Price.setText(Decimals.get2(tPrice));
      
  }
    /**
     * Returns the form to new-entry mode. It clears quantity, discounts, markup, sale price,
     * barcode and batch, resets the prompt to N and unlocks the fields that setItem or loadForEdit
     * locked. The next setItem locks them again.
     */
    public void resetFields() {
        TF_Qnty.setText("");
        tf_ProfitMargin.setText("0");
        tf_SalePrice.setText("0");
        tf_DiscP.setText("0");
        tf_DiscA.setText("0");
        tf_Barcode.setText("");
        tf_BatchNo.setText("");
        tf_NBarcode.setText("N");
        Btn_Save.setEnabled(true);
        TF_Mrp.setEditable(true);
        tf_ProfitMargin.setEditable(true);
        tf_SalePrice.setEditable(true);
        tf_NBarcode.setEditable(true);
        tf_Barcode.setEditable(true);
        barcodeWillbeCreated = false;
        editIndex = -1;
    }

    /**
     * These accessors hand out the live components themselves, so a caller's changes act directly
     * on this form.
     */
    public JTextField gettf_ItemName() {
        return TF_ItemName;
    }

    public JTextField gettf_BatchNo() {
        return tf_BatchNo;
    }

    public JTextField gettf_MRP() {
        return TF_Mrp;
    }

    public JTextField gettf_Qnty() {
        return TF_Qnty;
    }

    public JTextField gettf_Price() {
        return tf_Price;
    }

    public JTextField gettf_DiscP() {
        return tf_DiscP;
    }

    public JTextField gettf_DiscA() {
        return tf_DiscA;

    }

    public JTextField gettf_pMargin() {
        return tf_ProfitMargin;
    }

    public JTextField gettf_sPrice() {
        return tf_SalePrice;
    }

    public JTextField gettf_BilledAmount() {
        return tf_TotalAmount;
    }

    public JLabel getl_DiscAmount() {
        return l_DiscAmount;
    }

    public JPanel getHolder() {
        return pnl_Holder;
    }

    /**
     * The panel itself serves as the glass panel.
     */
    public JPanel getGlassPanel() {
        return this;
    }

    public JButton getSaveButton() {
        return Btn_Save;
    }

    /**
     * One button serves both adding and updating, since save branches on editIndex.
     */
    public JButton getUpdateButton() {
        return Btn_Save;
    }

    public JTextField getTF_Qnty() {
        return TF_Qnty;
    }

    public JLabel getL_LayerCloser() {
        return L_Close;
    }

    public JLabel getL_Message() {
        return L_Message;
    }

    /**
     * Stores the row for a new line and leaves edit mode. The fields are only filled when
     * loadItemDetails runs afterwards.
     */
    public void setInventory(ViewInventory inv) {
        this.inventory = inv;
        editIndex = -1;
    }

    /**
     * Refreshes only the tax-inclusive flag. The other settings are refreshed through onNext and
     * loadConfig.
     */
    @Override
    public void resetConfig() {
        inclTax = posComponent.isInclusiveOfTax();

    }
    
    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(ArrayList<AppPreference> prefs) {
     System.out.println("Preference reloaded.. in Layer Item Entry...");
        loadConfig();
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onComplete() {

    }

    // <editor-fold defaultstate="collapsed" desc="Varible Declaration">
    long id = 0;
    /**
     * -1 means a new entry. Zero or more is the index in posComponent's item list of the line
     * being edited. loadForEdit sets it, and setInventory and resetFields reset it.
     */
    int editIndex = -1;

    POS_Components posComponent;
    POSObserver observer;

    /**
     * The current stock row. It is null until setInventory or loadForEdit runs, and the variant
     * lookups and reloadItem replace it.
     */
    ViewInventory inventory;
    /**
     * The line most recently built by calculator. save and edit hand it to posComponent.
     */
    InvVoucher invVch;
    POS_ItemCalculator calculator;

    int windowHeight = 450;
    boolean iAmAdmin = false;

    // Variables declaration - do not modify//GEN-BEGIN:variables
    public javax.swing.JButton Btn_Save;
    private javax.swing.JLabel L_Close;
    private javax.swing.JLabel L_Headline;
    private javax.swing.JLabel L_Message;
    private javax.swing.JTextField TF_ItemName;
    private javax.swing.JTextField TF_Mrp;
    private javax.swing.JTextField TF_Qnty;
    private javax.swing.JComboBox boxColor;
    private javax.swing.JComboBox boxSize;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel15;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JLabel jLabel19;
    private javax.swing.JLabel jLabel20;
    private javax.swing.JLabel jLabel21;
    private javax.swing.JLabel jLabel22;
    private javax.swing.JLabel jLabel23;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JPanel jPanel4;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JSeparator jSeparator2;
    private javax.swing.JLabel l_DiscAmount;
    private javax.swing.JLabel l_Profit;
    private javax.swing.JLabel l_SalePrice;
    private javax.swing.JPanel pnl_Holder;
    private javax.swing.JTextField tf_Barcode;
    private javax.swing.JTextField tf_BatchNo;
    private javax.swing.JTextField tf_DiscA;
    private javax.swing.JTextField tf_DiscP;
    private javax.swing.JTextField tf_NBarcode;
    private javax.swing.JTextField tf_Price;
    private javax.swing.JTextField tf_ProfitMargin;
    private javax.swing.JTextField tf_SalePrice;
    private javax.swing.JTextField tf_TotalAmount;
    // End of variables declaration//GEN-END:variables
    // </editor-fold>

    
}
