package px.supermart.pos.sale.ui;



import px.dordatix.db.db.pos.sale.SalesList;
import px.supermart.pos.entr.ui.Entr_Sale2;
import px.xrpts.pos.cmn.Rcpt_FromSale;
import uiAction.win.WindowOpener;

/**
 * The period's sales of every user with what was received against them; Enter opens the sale.
 */
public class S_SalrRcpt extends Rcpt_FromSale {

	@Override
	public void setHeadLine() {
		setTitlE("RECEIPT AGAINST SALES");
	}

	@Override
	public void loadData() {
		long[] period = getPeriod();
		loadAsync(() -> new SalesList().byDate(period[0], period[1]).get(), list -> {
			setItems(list);
			setTableItems();
			setTotal();
		});
	}

	@Override
	public void search() {
	}

	@Override
	public void viewSummary() {
	}

	@Override
	public void printReport() {
		print("RECEIPT AGAINST SALE", "pos_rcpt_sale", "pos_rcpt_sale.jasper");
	}

	@Override
	public void setTableActions() {
		keys().onENTER(() -> new WindowOpener(this).OpenDown(new Entr_Sale2(getId())));
	}

}
