/*
 * Holds one STATUTORY row: id, tax name and integrated rate. ListOfTaxes saves it, TaxLoader finds
 * one by rate, and CGST and SGST show as half that rate.
 */
package px.accounts.v3.models;

/**
 * A tax class; the integrated rate is the IGST percentage.
 */
public class Statutory {

	private long id;
	private String taxName = "";
	private double integratedTax;

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	public String getTaxName() {
		return taxName;
	}

	public void setTaxName(String taxName) {
		this.taxName = taxName;
	}

	public double getIntegratedTax() {
		return integratedTax;
	}

	public void setIntegratedTax(double integratedTax) {
		this.integratedTax = integratedTax;
	}
}
