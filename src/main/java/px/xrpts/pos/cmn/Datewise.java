package px.xrpts.pos.cmn;

import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * The vouchers of one kind over the period, one row per voucher, with a search field. Enter opens
 * the selected voucher, Delete deletes it, Ctrl+T is the subclass's own; the subclass chooses the
 * columns in setColumns.
 */
public abstract class Datewise extends VoucherReport {

	protected Datewise() {
		super(VOUCHERS, true);
		addSearch(this::search);
		whenBuilt(() -> {
			setColumns();
			setHeadLine();
			keys().onENTER(() -> onEnter(getId(), false));
			keys().onDELETE(() -> onDel(getId()));
			onKey(KeyStroke.getKeyStroke(KeyEvent.VK_T, InputEvent.CTRL_DOWN_MASK), () -> onCtrlT(getId()));
			loadData();
		});
	}

	public abstract void setHeadLine();

	public abstract void search(String text);

	public abstract void onEnter(long vchId, boolean isCs);

	public abstract void onDel(long vchId);

	public abstract void onCtrlT(long vchId);

	public abstract void setColumns();

}
