/*
 * A Swing panel for entering one item line of a point-of-sale voucher: quantity, unit, price,
 * discount and total, with a Save button that adds the line to, or replaces a row in, the item
 * list held by POS_Components. The constructor builds the widgets, reads the configuration flags
 * and wires the ENTER-driven field order. A caller either sets an inventory with setInventory and
 * then calls loadItemDetails, or opens an existing row with loadForEdit. Key releases in the
 * quantity, price and discount fields rerun calculator, which builds invVch through POS_InvVoucher
 * and writes the total back, while typing a total derives the price instead. Save recalculates,
 * validates with isSavable, stores the line and resets the fields, and each preference change
 * reloads the configuration.
 */
package com.dordatix.fsn.pos.entr.parts;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.utils.xtra.DateTimes;
import com.dordatix.desktop.utils.xtra.Decimals;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSeparator;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

import org.jdesktop.swingx.autocomplete.AutoCompleteDecorator;

import px.accounts.v3.models.TaxUtils;
import px.dordatix.db.db.inv.master.InventoryLoader;
import px.dordatix.db.models.data.PrefObserver;
import px.dordatix.db.models.data.PreferenceNos;
import px.dordatix.db.models.inv.ViewInventory;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.db.models.xtra.AppPreference;
import px.dordatix.ui.pos.entr.utils.POSObserver;
import px.dordatix.ui.pos.entr.utils.POS_Components;
import px.dordatix.ui.pos.entr.utils.POS_InvVoucher;
import px.dordatix.ui.pos.entr.utils.Pos_EntryUI;

import uiAction.focus.CBox;
import uiAction.focus.TField;
import uiAction.tfield.TFieldFocus;
import uiAction.tfield.TFieldKeys;
import uiAction.tfield.TFieldValue;

import uistyle.cbox.StyledBox;
import uistyle.tf.TextField;

/**
 * Abstract because subclasses decide how the unit list and the price are filled in for the current
 * inventory, through loadUnits and setPrice.
 */
public abstract class FSNLayer_Item_Entry_S extends JPanel implements Pos_EntryUI, PreferenceNos {

    /**
     * initComponents must run before loadDefault, because loadDefault, loadConfig and setActions
     * all touch widgets it creates, and both fields must be assigned first because loadDefault
     * reads posComponent.
     */
    public FSNLayer_Item_Entry_S(POS_Components centralPOS, POSObserver posObserver) {
        this.posComponent = centralPOS;
        this.observer = posObserver;
        initComponents();
        loadDefault();

    }

    /**
     * Id of the voucher line last opened by loadForEdit.
     */
    long id = 0;

    /**
     * -1 means a new line is being entered; a value of zero or more is the row in posComponent's
     * item list that save replaces. resetFields and setInventory put it back to -1.
     */
    int editIndex = -1;

    POS_Components posComponent;

    POSObserver observer;

    /**
     * Must be non-null before setItem, calculator or isSavable run, since each of them
     * dereferences it.
     */
    ViewInventory inventory;    // object is set via function from parent

    /**
     * Result of the last calculator run; getInvVoucher returns it and isSavable reads its shipped
     * quantity, so calculator has to run before saving, which Btn_SaveActionPerformed ensures.
     */
    InvVoucher invVch;

    int windowHeight = 450;

    boolean iAmAdmin = false;

    DecimalFormat df = new DecimalFormat("0.00");        // decimal format for JTextFields
    DecimalFormat dff = new DecimalFormat("0.000");

    /**
     * These defaults hold only until loadConfig copies the real values from posComponent, which
     * happens at construction and again on every preference change.
     */
    boolean inclTax = true;
    boolean discountAllowed = true;
    boolean discountInPercentage = true;
    boolean allowDuplicateEntry = true;
    boolean defaultPriceInSale = true;
    boolean multipleGodowns = false;
    boolean enableBatch = false;
    boolean salesInAltUnit = false;
    boolean enableItemDescr = false;
    boolean allowPriceChange = true;
    boolean negativeStockEntry = true;

    /**
     * Copies the flags from posComponent and then updates the widgets that depend on them.
     */
    public void loadConfig() {

        inclTax = posComponent.isInclusiveOfTax();
        discountAllowed = posComponent.isItemDiscAllowed();
        discountInPercentage = posComponent.isItemDiscInP();
        allowDuplicateEntry = posComponent.isDuplicateItemAllowed();
        defaultPriceInSale = true; //TODO currently not using this feature
        multipleGodowns = posComponent.hasMultipleGodown();
        enableBatch = posComponent.isBatchEnabled();
        salesInAltUnit = true; //TODO currently not using this feature
        enableItemDescr = posComponent.isEnableItemDescr();
        allowPriceChange = posComponent.isPriceChangeAllowed();
        negativeStockEntry = posComponent.isNegativeAllowed();

        // At most one discount field is editable: with discounts allowed in amount mode, tf_DiscP
        // is disabled and tf_DiscA enabled; with discounts off, both are disabled.
        tf_DiscP.setEnabled(discountAllowed && discountInPercentage);
        tf_DiscA.setEnabled(discountAllowed && !discountInPercentage);
        l_DiscAmount.setEnabled(discountAllowed);
        TF_Price.setEditable(allowPriceChange);

    }

    /**
     * Wires the ENTER order item name, quantity, unit, price, the discount field for the current
     * mode, then Save. The lambdas read the config flags when they fire, so a later loadConfig
     * changes the routing without rewiring.
     */
    public void setActions() {

        loadConfig();

        /*
         * When fired ENTER inside field [1 : 1]
         */

        new TFieldKeys(TF_Qnty).setENTER(() -> {

            // The unit box is skipped when there is at most one unit, since there is nothing to
            // choose.
            if (Box_Unit.getItemCount() > 1) {
                Box_Unit.grabFocus();
            } else {
                TF_Price.grabFocus();
                TF_Price.selectAll();
            }

        });

        /*
         * On Enter going up
         */
        new TField(TF_ItemName).moveTo(TF_Qnty);
        new TFieldKeys(TF_Qnty).setUP(() -> {
            TF_ItemName.grabFocus();
        });

        /*
         * Unit field action setting
         */
        new CBox(Box_Unit).moveTo(TF_Price, () -> {
            // Leaving the unit box runs the subclass's setPrice before focus reaches TF_Price.
            setPrice();
        });

        /*
         * When fired ENTER inside field [2 : 2]
         */
        new TField(tf_DiscP).moveTo(Btn_Save);

        new TField(tf_DiscA).moveTo(Btn_Save);
        new TField(TF_BilledAmount).moveTo(Btn_Save);

        /*
         * Field Focus Actions
         */
        new TFieldFocus(TF_Price).onGain(() -> {
            // setPrice runs each time the price field gains focus, so whatever it writes is in
            // place before the user types.
            setPrice();
        });

        new TFieldFocus(TF_Qnty).onLost(() -> {
            // An empty quantity becomes "1" on focus loss, so calculator and save see a number.
            if (TF_Qnty.getText().isEmpty()) {
                TF_Qnty.setText("1");
            }

        });

        /*
         * On ENTER key pressed : Price field
         */
        new TFieldKeys(TF_Price).setENTER(() -> {
            // ENTER on the price goes to the discount field matching the mode, or straight to Save
            // when discounts are off, which matches the enabling done in loadConfig.
            if (discountAllowed) {
                if (discountInPercentage) {
                    tf_DiscP.grabFocus();
                    tf_DiscP.selectAll();
                } else {
                    tf_DiscA.grabFocus();
                    tf_DiscA.selectAll();
                }
            } else {
                Btn_Save.grabFocus();
            }

        });

        // calculate here when Typing 
        new TFieldKeys(TF_Qnty).onKeyRelease(() -> calculator());
        new TFieldKeys(TF_Price).onKeyRelease(() -> calculator());
        new TFieldKeys(tf_DiscP).onKeyRelease(() -> calculator());
        new TFieldKeys(tf_DiscA).onKeyRelease(() -> calculator());
        // Typing a total runs the reverse path, deriving the price, and does not call calculator,
        // so invVch stays stale until the next calculator run, such as the one Save performs.
        new TFieldKeys(TF_BilledAmount).onKeyRelease(() -> {
            setSPricing();
        });

        // Lets typed text in the unit box select a matching entry.
        AutoCompleteDecorator.decorate(Box_Unit);

    }

    /*
     * Load Default methods
     */
    private void loadDefault() {

        // Leaves the panel unpainted so that only pnl_Holder's background shows.
        this.setOpaque(false);
        // The headline shows the voucher type from the POS master, replacing the "SALE" set in
        // initComponents.
        L_Headline.setText(posComponent.getMaster().getVchType());

        loadConfig();
        loadGodowns();
        setActions();

        // Every preference list published afterwards reruns loadConfig through OnPrefChange.
        PrefObserver.get().getPub().subscribe(new OnPrefChange());

    }

    /**
     * Entry point for a new line; inventory must already be set through setInventory. Focus lands
     * on the quantity with its text selected for overwriting.
     */
    public void loadItemDetails() {

        setItem();

        Btn_Save.setEnabled(true);
        TF_Qnty.grabFocus();
        TF_Qnty.selectAll();
    }

    /**
     * Shows the item name, then fills units before the price, so setPrice can read the unit list
     * loadUnits has just filled.
     */
    public void setItem() {
        posComponent.isLoadSalePrice();
        inclTax = posComponent.isInclusiveOfTax();
        TF_ItemName.setText(inventory.getItemName());
        loadUnits();
        setPrice();
        System.out.println("Item id: " + inventory.getItemId());

    }

    /**
     * Called from setItem, when leaving the unit box and when the price field gains focus.
     */
    public abstract void setPrice();

    /**
     * Called from setItem before setPrice.
     */
    public abstract void loadUnits();

    private void loadGodowns() {
        //TODO Will be working on it later

    }

    /**
     * Opens a stored row for editing. The inventory is reloaded by item, godown and batch, setItem
     * fills the subclass defaults, and only then are the unit, price, discounts and total
     * overwritten from the stored line, so the stored values win. Reordering these steps would let
     * the defaults replace them.
     */
    public void loadForEdit(int index) {

        editIndex = index;

        // The index must be a valid row of the POS item list.
        InvVoucher vch = posComponent.getPosItems().getItemList().get(editIndex);

        id = vch.getId();

        System.out.println("Loaded id is: " + id + " " + vch.getItemId() + " " + vch.getGodownId());

        TF_Qnty.setText("" + vch.getQntyStrBilled());
        TF_Qnty.grabFocus();
        TF_Qnty.selectAll();

        inventory = new InventoryLoader().getInventory(vch.getItemId(), vch.getGodownId(), vch.getBatchNo());

        setItem();

        Box_Unit.setSelectedItem(vch.getUnit());
        // The price is shown inclusive or exclusive of tax according to inclTax, which setItem has
        // just refreshed.
        TF_Price.setText(inclTax ? df.format(vch.getPriceInclTax()) : df.format(vch.getPrice()));

        // The percentage is shown as stored, while the amount and the total are formatted to two
        // decimals.
        tf_DiscP.setText("" + vch.getTreadDiscPercent());
        tf_DiscA.setText(df.format(vch.getTreadDiscAmount()));
        TF_BilledAmount.setText(df.format(vch.getBilledAmount()));

        // Only the string "Y" counts as having additional info.
        posComponent.setHasAdditionalInfo(vch.getHasAdditionalInfo().equals("Y"));
        Btn_Save.setEnabled(true);

    }

    /**
     * Builds the layout: pnl_Holder, fixed at 950 by 230, holds jPanel2 with the close label, the
     * headline, a separator and the jPanel3 grid. Row 0 of the grid holds the item name across
     * seven columns and the MRP; row 1 holds the quantity, unit, price, discount and total;
     * jPanel1 holds the message and the Save button.
     */
    private void initComponents() {

        pnl_Holder = new JPanel();
        jPanel2 = new JPanel();
        jSeparator1 = new JSeparator();
        L_Headline = new JLabel();
        L_Close = new JLabel();
        jPanel3 = new JPanel();
        jLabel13 = new JLabel();
        TF_Price = new TextField().decimal();
        jLabel14 = new JLabel();
        TF_Qnty = new TextField().text();
        Box_Unit = new StyledBox();
        tf_DiscP = new TextField().decimal();
        l_DiscAmount = new JLabel();
        tf_DiscA = new TextField().decimal();
        jLabel17 = new JLabel();
        TF_BilledAmount = new TextField().decimal();
        TF_ItemName = new TextField().text();
        jLabel16 = new JLabel();
        jPanel1 = new JPanel();
        L_Message = new JLabel();
        Btn_Save = new JButton();
        jLabel18 = new JLabel();
        tf_MRP = new TextField().decimal();

        // Each time the panel is added to a showing hierarchy, focus goes to the quantity field.
        addAncestorListener(new AncestorListener() {
            public void ancestorAdded(AncestorEvent evt) {
                formAncestorAdded(evt);
            }

            public void ancestorRemoved(AncestorEvent evt) {
            }

            public void ancestorMoved(AncestorEvent evt) {
            }
        });
        setLayout(new GridBagLayout());

        pnl_Holder.setBackground(new Color(0, 102, 102));
        pnl_Holder.setMinimumSize(new Dimension(950, 230));
        pnl_Holder.setPreferredSize(new Dimension(950, 230));
        pnl_Holder.setLayout(new GridBagLayout());

        jPanel2.setLayout(new GridBagLayout());

        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jPanel2.add(jSeparator1, gridBagConstraints);

        L_Headline.setFont(new Font("Tahoma", 0, 24));
        L_Headline.setForeground(new Color(0, 102, 102));
        L_Headline.setText("SALE");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(0, 10, 3, 10);
        jPanel2.add(L_Headline, gridBagConstraints);

        L_Close.setFont(new Font("Tahoma", 0, 14));
        L_Close.setText("[x]");
        L_Close.setCursor(new Cursor(Cursor.HAND_CURSOR));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        gridBagConstraints.insets = new Insets(10, 10, 0, 10);
        jPanel2.add(L_Close, gridBagConstraints);

        jPanel3.setBorder(BorderFactory.createEtchedBorder());
        jPanel3.setLayout(new GridBagLayout());

        jLabel13.setBackground(new Color(204, 204, 204));
        jLabel13.setFont(new Font("Tahoma", 0, 16));
        jLabel13.setText(" Price");
        jLabel13.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(jLabel13, gridBagConstraints);

        TF_Price.setFont(new Font("Tahoma", 0, 16));
        TF_Price.setText("0");
        TF_Price.setMinimumSize(new Dimension(80, 26));
        TF_Price.setPreferredSize(new Dimension(80, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 4;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(TF_Price, gridBagConstraints);

        jLabel14.setBackground(new Color(204, 204, 204));
        jLabel14.setFont(new Font("Tahoma", 0, 16));
        jLabel14.setText(" Qnty.");
        jLabel14.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel3.add(jLabel14, gridBagConstraints);

        TF_Qnty.setFont(new Font("Tahoma", 0, 16));
        TF_Qnty.setMinimumSize(new Dimension(80, 26));
        TF_Qnty.setPreferredSize(new Dimension(80, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(TF_Qnty, gridBagConstraints);

        Box_Unit.setFont(new Font("Tahoma", 0, 16));
        Box_Unit.setMinimumSize(new Dimension(80, 26));
        Box_Unit.setPreferredSize(new Dimension(80, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(Box_Unit, gridBagConstraints);

        tf_DiscP.setFont(new Font("Tahoma", 0, 16));
        tf_DiscP.setText("0");
        tf_DiscP.setMinimumSize(new Dimension(80, 26));
        tf_DiscP.setPreferredSize(new Dimension(80, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 6;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(tf_DiscP, gridBagConstraints);

        // This single label heads both discount fields, which sit in the columns to its right.
        l_DiscAmount.setBackground(new Color(204, 204, 204));
        l_DiscAmount.setFont(new Font("Tahoma", 0, 16));
        l_DiscAmount.setText(" Disc (%)");
        l_DiscAmount.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 5;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(l_DiscAmount, gridBagConstraints);

        tf_DiscA.setFont(new Font("Tahoma", 0, 16));
        tf_DiscA.setText("0");
        tf_DiscA.setMinimumSize(new Dimension(80, 26));
        tf_DiscA.setPreferredSize(new Dimension(80, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 7;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(tf_DiscA, gridBagConstraints);

        jLabel17.setBackground(new Color(204, 204, 204));
        jLabel17.setFont(new Font("Tahoma", 0, 16));
        jLabel17.setText(" Total");
        jLabel17.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(jLabel17, gridBagConstraints);

        TF_BilledAmount.setFont(new Font("Tahoma", 0, 16));
        TF_BilledAmount.setText("0");
        TF_BilledAmount.setMinimumSize(new Dimension(80, 26));
        TF_BilledAmount.setPreferredSize(new Dimension(80, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel3.add(TF_BilledAmount, gridBagConstraints);

        TF_ItemName.setFont(new Font("Tahoma", 0, 16));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 7;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(TF_ItemName, gridBagConstraints);

        jLabel16.setBackground(new Color(204, 204, 204));
        jLabel16.setFont(new Font("Tahoma", 0, 16));
        jLabel16.setText(" Item Name");
        jLabel16.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 10, 1, 1);
        jPanel3.add(jLabel16, gridBagConstraints);

        jPanel1.setLayout(new GridBagLayout());

        L_Message.setBackground(new Color(204, 204, 204));
        L_Message.setFont(new Font("Tahoma", 0, 14));
        L_Message.setHorizontalAlignment(SwingConstants.LEFT);
        L_Message.setText("Always use ENTER to move from field to field.");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.gridwidth = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 5;
        gridBagConstraints.ipady = 5;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(10, 10, 10, 10);
        jPanel1.add(L_Message, gridBagConstraints);

        Btn_Save.setFont(new Font("Tahoma", 0, 14));
        Btn_Save.setText("SAVE");
        Btn_Save.setBorder(BorderFactory.createLineBorder(new Color(0, 102, 102)));
        Btn_Save.setContentAreaFilled(false);
        Btn_Save.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                Btn_SaveFocusGained(evt);
            }
        });
        Btn_Save.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                Btn_SaveActionPerformed(evt);
            }
        });
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 10;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        gridBagConstraints.ipadx = 60;
        gridBagConstraints.ipady = 12;
        gridBagConstraints.insets = new Insets(10, 1, 1, 10);
        jPanel1.add(Btn_Save, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 4;
        gridBagConstraints.gridwidth = 10;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        jPanel3.add(jPanel1, gridBagConstraints);

        jLabel18.setBackground(new Color(204, 204, 204));
        jLabel18.setFont(new Font("Tahoma", 0, 16));
        jLabel18.setText(" MRP");
        jLabel18.setOpaque(true);
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 8;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.insets = new Insets(1, 1, 1, 1);
        jPanel3.add(jLabel18, gridBagConstraints);

        tf_MRP.setFont(new Font("Tahoma", 0, 16));
        tf_MRP.setText("0");
        tf_MRP.setMinimumSize(new Dimension(80, 26));
        tf_MRP.setPreferredSize(new Dimension(80, 26));
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 9;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.ipadx = 6;
        gridBagConstraints.ipady = 6;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.insets = new Insets(1, 1, 1, 10);
        jPanel3.add(tf_MRP, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(5, 10, 5, 10);
        jPanel2.add(jPanel3, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        gridBagConstraints.weightx = 1.0;
        gridBagConstraints.weighty = 1.0;
        gridBagConstraints.insets = new Insets(15, 15, 15, 15);
        pnl_Holder.add(jPanel2, gridBagConstraints);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 0;
        add(pnl_Holder, gridBagConstraints);
    }

    private void formAncestorAdded(AncestorEvent evt) {
        TF_Qnty.grabFocus();
    }

    /**
     * calculator runs first so invVch matches the fields, including a price that setSPricing wrote
     * without recalculating.
     */
    private void Btn_SaveActionPerformed(ActionEvent evt) {
        calculator();
        save();
    }

    private void Btn_SaveFocusGained(FocusEvent evt) {
    }

    /*
     * Save Methods
     */
    private void save() {

        // editIndex >= 0 means an existing row is open; it is replaced at that index. New and
        // edited rows alike pass through isSavable.
        if (!isSavable()) {
            return;
        }
        if (editIndex >= 0) {
            edit();
        } else {
            // A new line is appended; on either path resetFields then returns the panel to
            // new-line mode.
            posComponent.addItemCS(getInvVoucher());
            resetFields();
        }
    }

    private void edit() {
        posComponent.updateItem(getInvVoucher(), editIndex);
        resetFields();
    }

    /*
     * CALCULATOR METHOD
     */
    private void calculator() {

        BigDecimal mrp = new BigDecimal(inventory.getMRP());
        BigDecimal price = TFieldValue.getBigDecimal(TF_Price);
        BigDecimal igst = new BigDecimal(inventory.getTaxPercentage());
        BigDecimal cess = new BigDecimal(inventory.getCessPercentage());
        BigDecimal discP = TFieldValue.getBigDecimal(tf_DiscP);
        BigDecimal discA = TFieldValue.getBigDecimal(tf_DiscA);
        BigDecimal cashDisc = new BigDecimal(posComponent.getMaster().getCashDiscPercentage());

        // When the flag is "Y", TaxUtils derives the rate from the typed price and the stored
        // rate, so the rate passed on can change as the price changes.
        if (inventory.getIsGSTOnPrice().equals("Y")) { // ie, gst is on taxableprice
            igst = TaxUtils.getGstRate(price.doubleValue(), igst.doubleValue());
        }

        // The fourth discount passed on is fixed at zero.
        POS_InvVoucher posInv = new POS_InvVoucher().setPOS(posComponent)
                .setInv(inventory)
                .setQnty(TF_Qnty.getText(), "", Box_Unit.getSelectedItem().toString())
                .setPrice(mrp, price, inclTax)
                .setDiscPolicy(discountInPercentage, true)
                .setDiscounts(discP, discA, cashDisc, BigDecimal.ZERO)
                .setTaxes(igst, cess);

        posInv.calculate();

        invVch = posInv.getInvVoucher();
        // The line is booked to the first godown from posComponent; updateItem restores an edited
        // line's own.
        invVch.setGodownId(posComponent.getGodownId(0));
        // The description is the upper-cased item name only when item descriptions are enabled;
        // otherwise it is empty.
        invVch.setDescription(enableItemDescr ? TF_ItemName.getText().toUpperCase() : "");
        // Every recomputed line starts with no packaging quantity and no additional info, whatever
        // the stored row had.
        invVch.setPkgingQnty(0);
        invVch.setPkgingStrQnty("");
        invVch.setHasAdditionalInfo("N");

        // The total shown follows the tax mode, in step with how the price was entered.
        if (inclTax) {
            TF_BilledAmount.setText(Decimals.get2(invVch.getTotalAmountInclTax()));
        } else {
            TF_BilledAmount.setText(Decimals.get2(invVch.getTotalAmountExclTax()));
        }

        // The discount field not being typed is written from the computed line, so the two stay
        // consistent: in percentage mode, typing 10 in tf_DiscP puts the amount the calculation
        // derived into tf_DiscA.
        if (discountInPercentage) {
            tf_DiscA.setText(Decimals.get2(invVch.getTreadDiscAmount()));
        } else {
            tf_DiscP.setText(Decimals.get2(invVch.getTreadDiscPercent()));
        }
    }

    /*
     * OBJECT GETTERS
     */
    public InvVoucher getInvVoucher() {
        return invVch;
    }

    // derives the unit price from the typed total amount
    private void setSPricing() {

        // Both discounts are cleared so the derived price alone produces the typed total.
        tf_DiscA.setText("0");
        tf_DiscP.setText("0");

        BigDecimal tAmount = TFieldValue.getBigDecimal(TF_BilledAmount);
        BigDecimal tQnty = TFieldValue.getBigDecimal(TF_Qnty);

        // A zero quantity returns here instead of dividing, with the discounts already cleared.
        if (tQnty.signum() == 0) {
            return;
        }

        // The division keeps six places: a total of 100 over a quantity of 3 gives 33.333333, and
        // the field then shows Decimals.get2 of that.
        BigDecimal tPrice = tAmount.divide(tQnty, 6, RoundingMode.HALF_EVEN);

        TF_Price.setText(Decimals.get2(tPrice));

    }

    /*
     * NEED VALIDATION
     */
    public boolean isSavable() {

        // The colour is set red up front, so any message written below shows as an error.
        L_Message.setForeground(Color.RED);

        // An item id of 0 means no item has been chosen.
        if (inventory.getItemId() == 0) {
            L_Message.setText("Item cannot be empty");
            return false;
        }

        if (negativeStockEntry == false) {
            System.out.println("CUrrentStock: " + inventory.getCurrentStock());
            System.out.println("EnteredStock: " + invVch.getQntyShipped());

            // The shipped quantity of the computed line is compared with the inventory's current
            // stock only when negative stock is disallowed.
            if (invVch.getQntyShipped() > inventory.getCurrentStock()) {
                L_Message.setText("Item out of stock!");
                return false;
            }
        }
        // Check for duplicate. if added prompt.
        if (allowDuplicateEntry == false) {
            // alreadyAdded returns a row number or -1. The row being edited is not treated as its
            // own duplicate, and a conflicting row is highlighted in the list.
            int row = posComponent.getPosItems().alreadyAdded(inventory.getItemId());
            if (row > -1 && row != editIndex) {
                L_Message.setText("Item already added");
                posComponent.getPosUI().showRowSelected(row);
                return false;
            }
        }

        // Check expiry date
        if (inventory.getExpDate() > 0) {
            if (inventory.getExpDate() < System.currentTimeMillis()) {
                if (posComponent.isLoadSalePrice()) {
                    L_Message.setText("Item expired on : " + new DateTimes().getStrDate(inventory.getExpDate()) + ". Not allowed");
                    return false;
                }
            }
        }

        // For users other than ADMIN, the typed price may not drop below the inventory price for
        // the active tax mode: in inclusive mode with a stored 100.00, typing 95 is rejected with
        // focus on the price, while 100 passes.
        if (!Application.ACCESS.equals("ADMIN")) { // For Non-admin

            double priceWTax = inventory.getPriceWithTax();
            double priceWOTax = inventory.getPriceWithoutTax();
            double price = TFieldValue.getDouble(TF_Price);

            if (posComponent.isInclusiveOfTax()) {
                if (price < priceWTax) {
                    L_Message.setText("Decreasing the price is not allowed.");
                    TF_Price.grabFocus();
                    return false;
                }
            } else {
                if (price < priceWOTax) {
                    L_Message.setText("Decreasing the price is not allowed.");
                    TF_Price.grabFocus();
                    return false;
                }
            }
        }

        return true;

    }

    /*
     * RESETTERS METHODS
     */
    public void resetFields() {

        TF_ItemName.setText("");
        TF_Qnty.setText(""); //TODO Reset with default value based on config
        TF_Price.setText("0");
        tf_DiscP.setText("0");
        tf_DiscA.setText("0");

        Btn_Save.setEnabled(true);

        if (posComponent.hasAdditionalInfo()) {
            System.out.println("Additional information found.");
        }

        // The next save then appends instead of replacing.
        editIndex = -1;
    }

    /* GETTING UI COMPONENTS */
    public JTextField gettf_ItemName() {
        return this.TF_ItemName;
    }

    public JTextField gettf_MRP() {
        return this.tf_MRP;
    }

    public JTextField gettf_Qnty() {
        return this.TF_Qnty;
    }

    public JTextField gettf_Price() {
        return this.TF_Price;
    }

    public JTextField gettf_DiscP() {
        return this.tf_DiscP;
    }

    public JTextField gettf_DiscA() {
        return this.tf_DiscA;
    }

    public JTextField gettf_BilledAmount() {
        return this.TF_BilledAmount;
    }

    public JComboBox getcbox_Unit() {
        return this.Box_Unit;
    }

    public JLabel getl_DiscAmount() {
        return this.l_DiscAmount;
    }

    public JPanel getHolder() {
        return this.pnl_Holder;
    }

    /**
     * Returns this panel itself, not a separate glass pane.
     */
    public JPanel getGlassPanel() {
        return this;
    }

    public JButton getSaveButton() {
        return this.Btn_Save;
    }

    public JTextField getTF_Qnty() {
        return this.TF_Qnty;
    }

    public JLabel getL_LayerCloser() {
        return L_Close;
    }

    public JLabel getL_Message() {
        return L_Message;
    }

    /**
     * Created in initComponents; Btn_Save alone is public.
     */
    private javax.swing.JComboBox Box_Unit;
    public javax.swing.JButton Btn_Save;
    private javax.swing.JLabel L_Close;
    private javax.swing.JLabel L_Headline;
    private javax.swing.JLabel L_Message;
    private javax.swing.JTextField TF_BilledAmount;
    private javax.swing.JTextField TF_ItemName;
    private javax.swing.JTextField TF_Price;
    private javax.swing.JTextField TF_Qnty;
    private javax.swing.JLabel jLabel13;
    private javax.swing.JLabel jLabel14;
    private javax.swing.JLabel jLabel16;
    private javax.swing.JLabel jLabel17;
    private javax.swing.JLabel jLabel18;
    private javax.swing.JPanel jPanel1;
    private javax.swing.JPanel jPanel2;
    private javax.swing.JPanel jPanel3;
    private javax.swing.JSeparator jSeparator1;
    private javax.swing.JLabel l_DiscAmount;
    private javax.swing.JPanel pnl_Holder;
    private javax.swing.JTextField tf_DiscA;
    private javax.swing.JTextField tf_DiscP;
    private javax.swing.JTextField tf_MRP;

    /**
     * Only switches the inventory and leaves edit mode; the fields are refreshed when the caller
     * then runs loadItemDetails.
     */
    public void setInventory(ViewInventory inv) {
        inventory = inv;

        editIndex = -1; // leave edit mode
    }

    /**
     * Refreshes only inclTax, unlike loadConfig, which reloads every flag and the field enabling.
     */
    @Override
    public void resetConfig() {
        inclTax = posComponent.isInclusiveOfTax();
    }

    /**
     * Reruns loadConfig on each published preference list; errors and completion are ignored.
     */
    class OnPrefChange implements Observer<ArrayList<AppPreference>> {

        @Override
        public void onSubscribe(Disposable d) {

        }

        @Override
        public void onNext(ArrayList<AppPreference> pf) {
            loadConfig();
        }

        @Override
        public void onError(Throwable e) {

        }

        @Override
        public void onComplete() {

        }
    }
}
