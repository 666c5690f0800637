package px.dordatix.ui.pos.reports;

import java.util.ArrayList;

import px.dordatix.db.db.pos.vchmaster.VchList;
import px.dordatix.ui.pos.entr.ui.Delete;
import px.xrpts.pos.cmn.Datewise;
import uiAction.win.WindowOpener;
import uistyle.table.style.TableColumnCtrl;

/**
 * The Datewise list of one voucher group: the period's vouchers, or those the search text finds;
 * Enter opens the voucher, Delete deletes it.
 */
public class VchDatewise extends Datewise {

	private final int vchGroup;
	private final String name, layoutKey, refInv;
	private final int[] hidden;

	/**
	 * @param refInv the header of the party's own invoice number and date (11/12), shown when not
	 *               null
	 * @param hidden the columns never shown
	 */
	public VchDatewise(int vchGroup, String name, String layoutKey, String refInv, int... hidden) {
		this.vchGroup = vchGroup;
		this.name = name;
		this.layoutKey = layoutKey;
		this.refInv = refInv;
		this.hidden = hidden;
	}

	@Override
	public void setHeadLine() {
		setTitlE(name + " | DATEWISE");
	}

	@Override
	public void loadData() {
		long[] period = getPeriod();
		load(() -> new VchList(vchGroup).byDate(period[0], period[1]).get());
	}

	@Override
	public void search(String text) {
		load(() -> new VchList(vchGroup).search(text).get());
	}

	@Override
	public void printReport() {
		print(name, layoutKey.replace('-', '_'), layoutKey.replace('-', '_') + ".jasper");
	}

	@Override
	public void onEnter(long vchId, boolean isCs) {
		new WindowOpener(this).OpenDown(VchScreens.entry(vchGroup, vchId));
	}

	@Override
	public void onDel(long vchId) {
		new WindowOpener(this).OpenDown(new Delete(vchId));
	}

	@Override
	public void onCtrlT(long vchId) {
	}

	@Override
	public void setColumns() {
		ArrayList<TableColumnCtrl> cols = getTColumns();
		if (refInv != null) {
			cols.get(11).setColName(refInv + " NO");
			cols.get(12).setColName(refInv + " DT");
			cols.get(11).setIsActive("Y");
			cols.get(12).setIsActive("Y");
		}
		for (int c : hidden)
			cols.get(c).setIsAlwaysHidden(true);
		setTColumns(layoutKey, cols);
	}

}
