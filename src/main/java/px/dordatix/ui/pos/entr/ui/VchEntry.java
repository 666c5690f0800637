/*
 * An abstract entry window for one voucher group, built around a POS_Components holder that it
 * shares with the item-entry layer. The header widgets mirror the holder's master. The layer
 * writes lines into the holder, and each change there calls onItemsChanged, which redraws the
 * lines table and the totals. Saving first copies the header widgets into the master, then numbers
 * the voucher, links its stock rows and saves it inside one DbLoader transaction. Each subclass
 * only chooses the group.
 */
package px.dordatix.ui.pos.entr.ui;

import com.dordatix.desktop.conf.Application;
import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.utils.xtra.Decimals;
import com.dordatix.desktop.utils.xtra.KeyValue;
import com.dordatix.fsn.pos.entr.parts.FSNLayer_ItemEntry_S;
import com.dordatix.fsn.pos.entr.parts.FSNLayer_Item_Entry_P;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.DefaultListCellRenderer;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSplitPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableModel;

import org.jdesktop.swingx.JXDatePicker;

import uiAction.table.TableKeysAction;
import uiAction.tfield.TFieldKeys;
import uiAction.tfield.TFieldValue;
import uistyle.dtPiker.DatePkrs;

import px.accounts.v3.db.ledger.LedgerLoader;
import px.accounts.v3.models.LedgerGroup;
import px.accounts.v3.models.Ledgers;
import px.dordatix.db.db.inv.master.InventoryList_B;
import px.dordatix.db.db.inv.stock.StockSave;
import px.dordatix.db.db.pos.vchitems.VchItemList;
import px.dordatix.db.db.pos.vchmaster.VchMasterLoader;
import px.dordatix.db.db.pos.vchmaster.VchSave;
import px.dordatix.db.models.data.ListData;
import px.dordatix.db.models.inv.ViewInventory;
import px.dordatix.db.models.pos.InvVoucher;
import px.dordatix.db.models.pos.InvVoucherMaster;
import px.dordatix.db.models.pos.VchGroups;
import px.dordatix.ui.inv.pricing.Pricing_Schemes;
import px.dordatix.ui.inv.stock.parts.Godown_Filter;
import px.dordatix.ui.pos.entr.utils.POSObserver;
import px.dordatix.ui.pos.entr.utils.POS_Components;
import px.dordatix.ui.pos.entr.utils.Pos_EntryUI;
import px.dordatix.ui.pos.vchType.Vch_TypeSetup0;

/**
 * The entry screen of an inventory voucher of one group: a header (date, number, party, reference,
 * sales person, godown, cash discount, tax mode), an item search, the lines and the
 * totals. A picked item opens the item-entry layer (purchase-side or sale-side part) as the glass
 * pane; its Save adds the line. Ctrl+S or F12 saves the voucher with its lines in one transaction.
 * Enter on a line edits it, Delete removes it, Esc closes the layer.
 */
public abstract class VchEntry extends JInternalFrame implements POSObserver, POS_Components.PosUI {

	/**
	 * IN/OUT must stay the last column: stock journals show all columns, and other groups get a
	 * copy that drops the last one.
	 */
	private static final String[] COLUMNS = { "#", "ITEM", "BATCH", "QNTY", "UNIT", "PRICE", "DISC %", "DISC",
			"TAXABLE", "TAX", "TOTAL", "IN/OUT" };

	protected final POS_Components pos;
	protected final Pos_EntryUI layer;
	/**
	 * True only for stock journals. It turns on the direction box and the IN/OUT column, and it
	 * makes save link stock rows whatever the group's own stock direction.
	 */
	private final boolean journal;

	private final JXDatePicker dp_Date = DatePkrs.newPicker(System.currentTimeMillis()),
			dp_RefDate = DatePkrs.newPicker(System.currentTimeMillis());
	/**
	 * A blank voucher number gets the next number of the group when the voucher is saved.
	 */
	private final JTextField tf_VchNo = new JTextField(6), tf_RefNo = new JTextField(8),
			tf_CashDisc = new JTextField("0", 4), tf_Search = new JTextField(24);
	/**
	 * Each item is a KeyValue whose key is a record id; select and selected convert between the
	 * box and that id.
	 */
	private final JComboBox<KeyValue> cb_Party = new JComboBox<>(), cb_SalesPerson = new JComboBox<>(),
			cb_Godown = new JComboBox<>(), cb_Scheme = new JComboBox<>();
	/**
	 * Index 0 is OUT and index 1 is IN; onItemsChanged turns index 1 into "I" and anything else
	 * into "O".
	 */
	private final JComboBox<String> cb_IO = new JComboBox<>(new String[] { "OUT", "IN" });
	private final JCheckBox ck_InclTax = new JCheckBox("Price incl. tax");
	private final JList<ViewInventory> lst_Found = new JList<>();
	private final JTable tbl_Lines = new JTable();
	private final JLabel l_Totals = new JLabel(), l_Message = new JLabel(" ");
	private final JButton btn_Save = new JButton("SAVE (Ctrl+S)");

	/**
	 * @param vchId 0 for a new voucher, or the id of a saved one to open
	 */
	protected VchEntry(int vchGroup, long vchId) {
		// A saved id that cannot be found falls back to an empty master. That master gets the
		// new-voucher defaults below, so a missing voucher opens as a new one.
		InvVoucherMaster m = vchId > 0 ? new VchMasterLoader().byId(vchId).orElseGet(InvVoucherMaster::new)
				: new InvVoucherMaster();
		if (m.getId() == 0) {
			m.setVchGroup(vchGroup);
			m.setVchType(Vch_TypeSetup0.typeName(vchGroup));
			m.setVchDate(System.currentTimeMillis());
			m.setLedgerId(Ledgers.CASH);
			m.setGodownId(1);
			m.setCreatedBy(Application.DORDATIX_USER_ID);
		}
		journal = vchGroup == VchGroups.STOCK_JOURNAL;
		pos = new POS_Components(m, this);
		// Purchase-side groups get the purchase layer and call ListData.load first; every other
		// group gets the sale layer.
		if (POS_Components.isPurchaseSide(vchGroup)) {
			ListData.load();
			layer = new FSNLayer_Item_Entry_P(pos, this);
		} else {
			layer = new FSNLayer_ItemEntry_S(pos, this);
		}
		// initComponents must run before showHeader, because the combo boxes have to be filled
		// before they can select the master's ids. It must also run before the lines are set,
		// because onItemsChanged draws into the table model it creates.
		initComponents(vchGroup, m.getVchType());
		showHeader();
		if (m.getId() > 0) {
			pos.setItems(new VchItemList().byMaster(m.getId()));
		} else {
			// A new voucher has no lines to set, so the empty table and the master's totals are
			// drawn directly.
			onItemsChanged();
		}
	}

	private void initComponents(int vchGroup, String vchType) {
		setTitle(vchType);
		setClosable(true);
		setResizable(true);
		setMaximizable(true);
		setIconifiable(true);
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);

		// The choices are loaded once, so ledgers or godowns added later appear only when the
		// screen is opened again.
		loadChoices();
		JPanel head = new JPanel(new GridLayout(2, 1));
		JPanel row = new JPanel(new FlowLayout(FlowLayout.LEFT));
		head.add(row);
		add(row, "Date", dp_Date);
		add(row, "No. (blank: next)", tf_VchNo);
		add(row, "Party", cb_Party);
		add(row, "Ref. No.", tf_RefNo);
		add(row, "Ref. Date", dp_RefDate);
		head.add(row = new JPanel(new FlowLayout(FlowLayout.LEFT)));
		// The sales-person box is shown only for sale and sale return, and the scheme box only for
		// sale. readHeader still reads the hidden boxes, so they carry the master's values back
		// unchanged.
		if (vchGroup == VchGroups.SALE || vchGroup == VchGroups.SALE_RETURN) {
			cb_SalesPerson.setPrototypeDisplayValue(new KeyValue(0, "SALES PERSON NAME"));
			add(row, "Sales Person", cb_SalesPerson);
		}
		add(row, "Godown", cb_Godown);
		if (vchGroup == VchGroups.SALE) {
			add(row, "Price Scheme", cb_Scheme);
		}
		add(row, "Cash Disc %", tf_CashDisc);
		row.add(ck_InclTax);
		if (journal) {
			add(row, "Items", cb_IO);
		}

		// No cell can be edited in the table; lines change only through the layer or the Delete
		// key.
		tbl_Lines.setModel(new DefaultTableModel(new Object[0][], journal ? COLUMNS
				: java.util.Arrays.copyOf(COLUMNS, COLUMNS.length - 1)) {
			@Override
			public boolean isCellEditable(int row, int column) {
				return false;
			}
		});
		tbl_Lines.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
		lst_Found.setVisibleRowCount(6);
		lst_Found.setCellRenderer(new DefaultListCellRenderer() {
			@Override
			public java.awt.Component getListCellRendererComponent(JList<?> l, Object o, int i, boolean s, boolean f) {
				ViewInventory v = (ViewInventory) o;
				return super.getListCellRendererComponent(l, v.getItemCode() + "  " + v.getItemName() + "  "
						+ v.getBatchNo() + "  stock " + v.getCurrentStock() + "  MRP " + Decimals.get2(v.getMRP()), i, s,
						f);
			}
		});
		JPanel search = new JPanel(new BorderLayout());
		JPanel searchRow = new JPanel(new FlowLayout(FlowLayout.LEFT));
		add(searchRow, "Item (barcode, code or name)", tf_Search);
		search.add(searchRow, BorderLayout.NORTH);
		search.add(new JScrollPane(lst_Found), BorderLayout.CENTER);

		JPanel foot = new JPanel(new GridLayout(1, 3));
		foot.add(l_Message);
		foot.add(l_Totals);
		foot.add(btn_Save);

		getContentPane().setLayout(new BorderLayout());
		getContentPane().add(head, BorderLayout.NORTH);
		getContentPane().add(new JSplitPane(JSplitPane.VERTICAL_SPLIT, search, new JScrollPane(tbl_Lines)),
				BorderLayout.CENTER);
		getContentPane().add(foot, BorderLayout.SOUTH);

		// The layer's panel becomes the glass pane, so the layer counts as open exactly while the
		// glass pane is visible.
		setGlassPane(layer.getGlassPanel());
		setActions();
		setSize(1100, 600);
	}

	private static void add(JPanel p, String label, JComponent c) {
		p.add(new JLabel(label));
		p.add(c);
	}

	private void setActions() {
		ck_InclTax.addActionListener(e -> {
			pos.setInclusiveOfTax(ck_InclTax.isSelected());
			layer.resetConfig();
		});
		// Godown and scheme changes go into the master at once, because the layer reads them
		// through pos (getGodownId gives the master's godown for every line).
		cb_Godown.addActionListener(e -> pos.getMaster().setGodownId(selected(cb_Godown)));
		cb_Scheme.addActionListener(e -> pos.getMaster().setSchemeId(selected(cb_Scheme)));
		// The layer reads the cash discount % when it works out each line, so it applies to the
		// lines entered after it.
		new TFieldKeys(tf_CashDisc)
				.onKeyRelease(() -> pos.getMaster().setCashDiscPercentage(TFieldValue.getDouble(tf_CashDisc)));
		// Typing searches; Down goes to the items found, Enter takes the first one.
		tf_Search.addKeyListener(new KeyAdapter() {
			@Override
			public void keyReleased(KeyEvent e) {
				// Down moves the focus into the found items. Enter is left out here so that it
				// does not run the search again; the TFieldKeys binding below handles Enter
				// instead.
				if (e.getKeyCode() == KeyEvent.VK_DOWN && lst_Found.getModel().getSize() > 0) {
					lst_Found.setSelectedIndex(0);
					lst_Found.grabFocus();
				} else if (e.getKeyCode() != KeyEvent.VK_ENTER) {
					search(tf_Search.getText());
				}
			}
		});
		new TFieldKeys(tf_Search).setENTER(() -> {
			if (lst_Found.getModel().getSize() > 0) {
				pickItem(lst_Found.getModel().getElementAt(0));
			}
		});
		// Enter in the list picks the highlighted item rather than the first one.
		lst_Found.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "pick");
		lst_Found.getActionMap().put("pick", action(() -> {
			if (lst_Found.getSelectedValue() != null) {
				pickItem(lst_Found.getSelectedValue());
			}
		}));
		lst_Found.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2 && lst_Found.getSelectedValue() != null) {
					pickItem(lst_Found.getSelectedValue());
				}
			}
		});
		// With no row selected the row index is -1, and editLine and deleteLine ignore it.
		TableKeysAction keys = new TableKeysAction(tbl_Lines);
		keys.onENTER(() -> editLine(tbl_Lines.getSelectedRow()));
		keys.onDELETE(() -> deleteLine(tbl_Lines.getSelectedRow()));
		layer.getL_LayerCloser().addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				closeLayer();
			}
		});
		// The layer takes the clicks meant for the screen under it while it is shown.
		getGlassPane().addMouseListener(new MouseAdapter() {
		});
		((JComponent) getGlassPane()).getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT)
				.put(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0), "closeLayer");
		((JComponent) getGlassPane()).getActionMap().put("closeLayer", action(this::closeLayer));
		// The save is skipped while the layer is shown, so Ctrl+S or F12 cannot save while a line
		// is still being entered.
		Runnable save = () -> {
			if (!getGlassPane().isVisible()) {
				save();
			}
		};
		btn_Save.addActionListener(e -> save.run());
		// The keys are bound on the root pane with WHEN_IN_FOCUSED_WINDOW, so they work from any
		// field of this frame.
		bindWindow(KeyEvent.VK_S, KeyEvent.CTRL_DOWN_MASK, save);
		bindWindow(KeyEvent.VK_F12, 0, save);
	}

	private void bindWindow(int key, int mod, Runnable r) {
		// The key code and the modifier together keep the two bindings apart; for example, Ctrl+S
		// gives "entry-83-128" and F12 gives "entry-123-0".
		String name = "entry-" + key + "-" + mod;
		getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(key, mod), name);
		getRootPane().getActionMap().put(name, action(r));
	}

	private static AbstractAction action(Runnable r) {
		return new AbstractAction() {
			@Override
			public void actionPerformed(ActionEvent e) {
				r.run();
			}
		};
	}

	/** Fills the item list with the stock rows that match the text. */
	public void search(String text) {
		// Blank text empties the list without a query; any other text is trimmed before the
		// search.
		lst_Found.setListData(text.isBlank() ? new ViewInventory[0]
				: new InventoryList_B().search(text.trim()).toArray(new ViewInventory[0]));
	}

	/** Opens the item-entry layer for the stock row. */
	public void pickItem(ViewInventory inv) {
		// The layer needs the stock row before it loads the item's details, and it is shown only
		// once those details are loaded.
		layer.setInventory(inv);
		layer.loadItemDetails();
		getGlassPane().setVisible(true);
	}

	/** Opens the line in the item-entry layer for editing. */
	public void editLine(int row) {
		if (row >= 0) {
			// The layer loads the line at this row; POS_Components.updateItem later replaces it at
			// the same index.
			layer.loadForEdit(row);
			getGlassPane().setVisible(true);
		}
	}

	public void deleteLine(int row) {
		if (row >= 0) {
			pos.removeItem(row);
		}
	}

	public void closeLayer() {
		// Hiding the glass pane closes the layer. The search text is selected so the next typing
		// replaces it.
		getGlassPane().setVisible(false);
		tf_Search.grabFocus();
		tf_Search.selectAll();
	}

	@Override
	public void showRowSelected(int row) {
		// Selects the row and scrolls it into view.
		tbl_Lines.setRowSelectionInterval(row, row);
		tbl_Lines.scrollRectToVisible(tbl_Lines.getCellRect(row, 0, true));
	}

	@Override
	public void onItemsChanged() {
		DefaultTableModel model = (DefaultTableModel) tbl_Lines.getModel();
		// The table is rebuilt from scratch on every change, so the row numbers always match the
		// list indexes used for editing and deleting.
		model.setRowCount(0);
		List<InvVoucher> lines = pos.getPosItems().getItemList();
		for (int i = 0; i < lines.size(); i++) {
			InvVoucher v = lines.get(i);
			// A journal line with no direction gets the direction box's value the first time the
			// table is redrawn. Changing the box later does not change lines that already have a
			// direction.
			if (journal && v.getStockIo().isEmpty()) {
				v.setStockIo(cb_IO.getSelectedIndex() == 1 ? "I" : "O");
			}
			// The PRICE column follows the current tax mode, and the TAX column is tax plus cess.
			model.addRow(new Object[] { i + 1, v.getItemName(), v.getBatchNo(), v.getQntyStrBilled(), v.getUnit(),
					Decimals.get2(pos.isInclusiveOfTax() ? v.getPriceInclTax() : v.getPriceExclTax()),
					Decimals.get2(v.getTreadDiscPercent()), Decimals.get2(v.getTreadDiscAmount()),
					Decimals.get2(v.getTotalAmountExclTax()), Decimals.get2(v.getTotalTax() + v.getTotalCess()),
					Decimals.get2(v.getTotalAmountInclTax()), v.getStockIo().equals("I") ? "IN" : "OUT" });
		}
		InvVoucherMaster m = pos.getMaster();
		// The Discount total is the item discount plus the cash discount, both already worked out
		// by POS_Components.changed.
		l_Totals.setText("<html>Items " + m.getItemCount() + " &nbsp; Qnty " + m.getTotalQnty() + " &nbsp; Taxable "
				+ Decimals.get2(m.getTotalAmountExclTax()) + " &nbsp; Tax " + Decimals.get2(m.getTotalTax() + m.getTotalCess())
				+ "<br>Discount " + Decimals.get2(m.getItemDiscount() + m.getCashDiscount()) + " &nbsp; <b>Net "
				+ Decimals.get2(m.getNetAmount()) + "</b></html>");
	}

	/**
	 * Saves the voucher and its lines in one transaction and gives its id (0 when it has no line).
	 * A new voucher then makes way for the next one; an opened one closes.
	 */
	public long save() {
		List<InvVoucher> lines = pos.getPosItems().getItemList();
		// A voucher with no lines is never saved; the user gets a message and the method returns
		// 0.
		if (lines.isEmpty()) {
			l_Message.setText("Add an item first.");
			return 0;
		}
		InvVoucherMaster m = pos.getMaster();
		// This is read before saving, because a new master gets its id during the save and the
		// branch below has to know whether it was new.
		boolean opened = m.getId() > 0;
		// Header edits reach the master only here, except for godown, scheme, cash discount and
		// tax mode, which their listeners already wrote.
		readHeader(m);
		long[] id = new long[1];
		DbLoader.transaction(() -> {
			// The next number is taken inside the transaction, so the number and the saved voucher
			// commit or roll back together.
			if (m.getVchNo().isEmpty()) {
				m.setVchNo(Vch_TypeSetup0.nextNumber(m.getVchGroup()));
			}
			// A line that moves stock is kept on the stock row of its item, batch and godown,
			// made when missing (a new barcode or another godown).
			if (journal || !VchSave.stockIo(m.getVchGroup()).isEmpty()) {
				for (InvVoucher v : lines) {
					v.setStockId(new StockSave().checkIfStockExists(v.getItemId(), v.getBatchNo(), v.getGodownId()));
				}
			}
			// The lines are saved from a copy of the list, so the later reset through setItems
			// does not touch the list that was saved.
			id[0] = new VchSave().save(m, new ArrayList<>(lines));
		});
		// An opened voucher closes after the save. A new voucher keeps its date, party, godown and
		// cash discount for the next entry.
		if (opened) {
			dispose();
		} else {
			l_Message.setText("Saved " + m.getVchType() + " " + m.getVchNo() + ".");
			// With id 0 and no number, the next save stores a new voucher with its own number.
			// setItems with an empty list also zeroes the totals through changed().
			m.setId(0);
			m.setVchNo("");
			m.setRefInvNo("");
			m.setRefInvDate(0);
			showHeader();
			pos.setItems(new ArrayList<>());
			// The focus is requested later, after Swing has handled the pending updates, so it
			// lands on the search field.
			SwingUtilities.invokeLater(() -> tf_Search.grabFocus());
		}
		return id[0];
	}

	private void showHeader() {
		InvVoucherMaster m = pos.getMaster();
		dp_Date.setDate(new Date(m.getVchDate()));
		// A reference date of 0 leaves the picker empty; readHeader turns an empty picker back
		// into 0.
		dp_RefDate.setDate(m.getRefInvDate() > 0 ? new Date(m.getRefInvDate()) : null);
		tf_VchNo.setText(m.getVchNo());
		tf_RefNo.setText(m.getRefInvNo());
		tf_CashDisc.setText(Decimals.get2(m.getCashDiscPercentage()));
		ck_InclTax.setSelected(pos.isInclusiveOfTax());
		select(cb_Party, m.getLedgerId());
		select(cb_SalesPerson, m.getSalesPersonId());
		select(cb_Godown, m.getGodownId());
		select(cb_Scheme, m.getSchemeId());
	}

	private void readHeader(InvVoucherMaster m) {
		// An empty date picker falls back to the current time.
		m.setVchDate(dp_Date.getDate() == null ? System.currentTimeMillis() : dp_Date.getDate().getTime());
		m.setVchNo(tf_VchNo.getText().trim());
		m.setLedgerId(selected(cb_Party));
		// The party name is taken from the selected KeyValue's text and stored next to its id.
		m.setLedgerName(cb_Party.getSelectedItem() == null ? "" : cb_Party.getSelectedItem().toString());
		m.setRefInvNo(tf_RefNo.getText().trim());
		m.setRefInvDate(dp_RefDate.getDate() == null ? 0 : dp_RefDate.getDate().getTime());
		m.setSalesPersonId(selected(cb_SalesPerson));
		m.setGodownId(selected(cb_Godown));
		m.setSchemeId(selected(cb_Scheme));
		m.setCashDiscPercentage(TFieldValue.getDouble(tf_CashDisc));
	}

	private void loadChoices() {
		// Every ledger is offered as a party, not only the ledgers of some groups.
		new LedgerLoader().all().forEach(l -> cb_Party.addItem(new KeyValue(l.getId(), l.getLedgerName())));
		salesPersons().forEach(cb_SalesPerson::addItem);
		Godown_Filter.godowns("").forEach(cb_Godown::addItem);
		cb_Scheme.addItem(new KeyValue(0, "NONE"));
		Pricing_Schemes.schemes().forEach(cb_Scheme::addItem);
	}

	/** The sales-person ledgers, after a blank choice (none). */
	static ArrayList<KeyValue> salesPersons() {
		ArrayList<KeyValue> list = new ArrayList<>();
		// Key 0 stands for no sales person; selected gives it back as 0.
		list.add(new KeyValue(0, ""));
		new LedgerLoader().byGroup(LedgerGroup.SALES_PERSON)
				.forEach(l -> list.add(new KeyValue(l.getId(), l.getLedgerName())));
		return list;
	}

	/**
	 * The first item whose key equals the id is selected; if none matches, the current selection
	 * stays.
	 */
	static void select(JComboBox<KeyValue> box, long id) {
		for (int i = 0; i < box.getItemCount(); i++) {
			if (box.getItemAt(i).getLong() == id) {
				box.setSelectedIndex(i);
				return;
			}
		}
	}

	/**
	 * An empty box, or an item that is not a KeyValue, gives 0.
	 */
	static long selected(JComboBox<KeyValue> box) {
		Object o = box.getSelectedItem();
		return o instanceof KeyValue ? ((KeyValue) o).getLong() : 0;
	}

	/** The direction (OUT, IN) of the stock-journal lines entered next. */
	public JComboBox<String> getIOBox() {
		return cb_IO;
	}

	public POS_Components getPos() {
		return pos;
	}

	public Pos_EntryUI getEntryLayer() {
		return layer;
	}
}
