package px.dordatix.ui.extr.master;

import java.util.ArrayList;
import java.util.function.Function;
import java.util.function.ToLongFunction;

import javax.swing.JTable;
import javax.swing.JTextField;

import px.xrpts.inv.InvReport;

/**
 * A picker: a search field whose text goes to loadData on every key, and a list of names; the
 * subclass binds the keys on the table.
 */
public abstract class Selector<T> extends InvReport {

	private final Function<T, String> name;
	private final ToLongFunction<T> id;

	protected Selector(Function<T, String> name, ToLongFunction<T> id) {
		super("SELECT", "-ID", "SL", "NAME");
		this.name = name;
		this.id = id;
		JTextField search = addSearchField(this::loadData);
		setSize(520, 520);
		whenBuilt(() -> {
			setTColumns(getTColumns());
			setHeadLine();
			tableActions(getTable(), search);
			loadData("");
		});
	}

	public abstract void setHeadLine();

	public abstract void loadData(String searchText);

	public abstract void tableActions(JTable table, JTextField searchField);

	public void setList(ArrayList<T> list) {
		fill(list, (t, sl) -> new Object[] { id.applyAsLong(t), sl, name.apply(t) });
	}

	/** The id of the selected row. */
	public long getId() {
		return getLong(0);
	}

}
