package px.dordatix.db.models.pos;

/**
 * The voucher-group codes, kept in INV_VOUCHER_MASTER.VCH_GROUP and INV_VOUCHER.VCH_GROUP. The
 * stock moves in for purchase, sale return and GRN, out for sale, purchase return, debit note and
 * challan, both ways for the stock journal, and not at all for the others.
 */
public interface VchGroups {

	int SALE = 1;
	int SALE_RETURN = 2;
	int PURCHASE = 3;
	int PURCHASE_RETURN = 4;
	int GRN = 5;
	int QUOTATION = 6;
	int CHALLAN = 7;
	int SALE_ORDER = 8;
	int PURCHASE_ORDER = 9;
	int PROFORMA = 10;
	int DEBIT_NOTE = 11;
	int STOCK_JOURNAL = 12;

	int PAYMENT = 18;
	int RECEIPT = 19;
	int JOURNAL = 20;
	int CREDIT_NOTE = 21;
	int AC_DEBIT_NOTE = 22;
	int CONTRA = 23;

}
