package px.dordatix.ui.pos.vchType;

import javax.swing.JTextField;

import com.dordatix.desktop.db2.query.DbLoader;

import app.starter.ui.ListForm;

/**
 * Voucher types and their numbering: for each voucher group (VchGroups) the type name, the prefix
 * and the next number. The entry screens take their numbers through nextNumber.
 */
public class Vch_TypeSetup0 extends ListForm {

	private final JTextField type;
	private final JTextField prefix;
	private final JTextField nextNo;

	public Vch_TypeSetup0() {
		super("VOUCHER SETUP", "GROUP", "GROUP NO", "VOUCHER TYPE", "PREFIX", "NEXT NO");
		type = field("Voucher type");
		prefix = field("Prefix");
		nextNo = field("Next number");
		button("Save", this::save);
	}

	@Override
	public void load() {
		fill("SELECT VCH_GROUP, VCH_GROUP, VCH_TYPE, PREFIX, NEXT_NO FROM VCH_TYPE ORDER BY VCH_GROUP");
	}

	@Override
	protected void onSelect(int row) {
		type.setText((String) model.getValueAt(row, 2));
		prefix.setText((String) model.getValueAt(row, 3));
		nextNo.setText(model.getValueAt(row, 4).toString());
	}

	private void save() {
		Object group = selectedId();
		if (group == null)
			return;
		DbLoader db = new DbLoader();
		db.setQuery("UPDATE VCH_TYPE SET VCH_TYPE = ?, PREFIX = ?, NEXT_NO = ? WHERE VCH_GROUP = ?");
		db.bindParam(type.getText().trim());
		db.bindParam(prefix.getText().trim());
		db.bindParam(Long.parseLong(nextNo.getText().trim()));
		db.bindParam(group);
		db.execute();
		load();
	}

	/** Takes the next number of the voucher group (prefix + number) and moves the counter on. */
	public static String nextNumber(int vchGroup) {
		String[] no = new String[1];
		DbLoader.transaction(() -> {
			DbLoader db = new DbLoader();
			db.setQuery("UPDATE VCH_TYPE SET NEXT_NO = NEXT_NO + 1 WHERE VCH_GROUP = ?");
			db.bindParam(vchGroup);
			db.execute();
			db.setQuery("SELECT CONCAT(PREFIX, NEXT_NO - 1) FROM VCH_TYPE WHERE VCH_GROUP = ?");
			db.bindParam(vchGroup);
			no[0] = db.getStringValue(1);
		});
		return no[0];
	}

	/** The type name of the voucher group, e.g. "SALE". */
	public static String typeName(int vchGroup) {
		DbLoader db = new DbLoader();
		db.setQuery("SELECT VCH_TYPE FROM VCH_TYPE WHERE VCH_GROUP = ?");
		db.bindParam(vchGroup);
		return db.getStringValue(1);
	}

}
