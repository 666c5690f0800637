/*
 * Adds and edits a tax class through the ListOfTaxes screen and checks both its table and what
 * TaxLoader reads back. The screen starts with five tax rows from the seeded database.
 */
package px.accounts.v3ui.account.taxes.ui;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.dordatix.desktop.db2.query.DbLoader;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import px.accounts.v3.db.tax.TaxLoader;

class ListOfTaxesTest {

	@BeforeAll
	static void db() {
		DbLoader.open("jdbc:h2:mem:listoftaxes");
	}

	@Test
	void addsAndEditsTaxClasses() throws Exception {
		ListOfTaxes f = new ListOfTaxes();
		// Lets any work the constructor queued on the event thread finish before the rows are
		// counted.
		SwingUtilities.invokeAndWait(() -> {
		});
		assertEquals(5, f.getModel().getRowCount());
		f.tfName.setText("GST 3%");
		f.tfRate.setText("three");
		// A rate that is not a number is refused, so no row is added.
		f.bAdd.doClick();
		assertEquals(5, f.getModel().getRowCount());
		f.tfRate.setText("3");
		f.bAdd.doClick();
		assertEquals(6, f.getModel().getRowCount());
		// Kept to prove that the edit below updates this row instead of inserting a new one.
		long id = new TaxLoader().byPercentage(3).get().getId();
		// Selecting the new sixth row copies its values into the fields.
		f.getTable().setRowSelectionInterval(5, 5);
		assertEquals("3", f.tfRate.getText());
		f.tfName.setText("GST 3% GOLD");
		f.tfRate.setText("3.5");
		f.bEdit.doClick();
		assertEquals(6, f.getModel().getRowCount());
		assertEquals("GST 3% GOLD", new TaxLoader().byPercentage(3.5).get().getTaxName());
		assertEquals(id, new TaxLoader().byPercentage(3.5).get().getId());
		// Column 3 holds half the rate: 3.5 / 2 = 1.75.
		assertEquals(1.75, ((Number) f.getModel().getValueAt(5, 3)).doubleValue());
	}

}
