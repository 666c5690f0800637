package px.xrpts.inv.lists;

import javax.swing.JTable;
import javax.swing.JTextField;

import px.dordatix.db.db.xtra.masters.SundryMasterLoader;
import px.dordatix.ui.extr.master.SundryMasterSelector;

/**
 * The list of brands (sundry masters "ITEM_BRAND"), with a search; Enter passes the brand id.
 */
public abstract class ListOf_ItmBrands extends SundryMasterSelector {

	@Override
	public void setHeadLine() {
		setTitlE("LIST OF BRANDS");
	}

	@Override
	public void loadData(String text) {
		load(() -> new SundryMasterLoader().search("ITEM_BRAND", text), this::setList);
	}

	@Override
	public void tableActions(JTable table, JTextField searchField) {
		keys().onENTER(() -> onEnter(getId()));
	}

	public abstract void onEnter(long brandId);

}
