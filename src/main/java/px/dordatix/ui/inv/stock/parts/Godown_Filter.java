/*
 * Shows a see-through panel that centres a fixed-size box with a search field over a list of
 * godown names. Every edit of the field re-queries GODOWN and selects the first match. Enter in
 * the field or the list, or a double click, passes the selected godown's id to the GodownFilter
 * given to the constructor. Escape hides the panel, and the Up and Down keys move the list
 * selection while focus is inside the panel. The static godowns(text) query also fills
 * Inventory_Add's godown box.
 */
package px.dordatix.ui.inv.stock.parts;

import com.dordatix.desktop.db2.query.DbLoader;
import com.dordatix.desktop.utils.xtra.KeyValue;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.AbstractAction;
import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A glass pane that picks a godown: a search field over the godown names. Enter (or a double
 * click) hands the chosen godown to the listener; Escape hides the pane.
 */
public class Godown_Filter extends JPanel {

	private final JTextField tfKey = new JTextField(20);
	private final DefaultListModel<KeyValue> godowns = new DefaultListModel<>();
	private final JList<KeyValue> list = new JList<>(godowns);
	private final GodownFilter listener;

	public Godown_Filter(GodownFilter listener) {
		super(new GridBagLayout());
		this.listener = listener;
		// Not opaque, so what lies beneath shows around the box; GridBagLayout with a single
		// unconstrained child centres it.
		setOpaque(false);
		JPanel box = new JPanel(new BorderLayout(4, 4));
		box.setBorder(BorderFactory.createTitledBorder("SELECT GODOWN"));
		box.add(tfKey, BorderLayout.NORTH);
		box.add(new JScrollPane(list), BorderLayout.CENTER);
		box.setPreferredSize(new Dimension(320, 260));
		add(box);
		// Clicks outside the box stay on the pane instead of reaching the window below it.
		addMouseListener(new MouseAdapter() {
		});
		tfKey.addActionListener(e -> choose());
		// Inserts, removals and attribute changes all re-run the query, so the list always matches
		// the current text.
		tfKey.getDocument().addDocumentListener(new DocumentListener() {
			public void insertUpdate(DocumentEvent e) {
				search();
			}

			public void removeUpdate(DocumentEvent e) {
				search();
			}

			public void changedUpdate(DocumentEvent e) {
				search();
			}
		});
		list.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				if (e.getClickCount() == 2)
					choose();
			}
		});
		bind(KeyEvent.VK_ESCAPE, () -> setVisible(false));
		// The selection is clamped at the ends: Down stops at the last row and Up stops at the
		// first.
		bind(KeyEvent.VK_DOWN, () -> list.setSelectedIndex(Math.min(list.getSelectedIndex() + 1, godowns.size() - 1)));
		bind(KeyEvent.VK_UP, () -> list.setSelectedIndex(Math.max(list.getSelectedIndex() - 1, 0)));
		// Enter in the field already runs choose through the field's action listener; this binding
		// gives the list the same key.
		list.getInputMap().put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "choose");
		list.getActionMap().put("choose", action(this::choose));
		search();
	}

	public JTextField getTF_Key() {
		return tfKey;
	}

	private void search() {
		godowns.clear();
		godowns.addAll(godowns(tfKey.getText().trim()));
		// Selecting the first match lets Enter right after typing choose it. On an empty result
		// the index is out of range, nothing is selected, and choose does nothing.
		list.setSelectedIndex(0);
	}

	/** The godowns whose name contains the text, by name. */
	public static ArrayList<KeyValue> godowns(String text) {
		DbLoader db = new DbLoader();
		db.setQuery("SELECT ID, GODOWN_NAME FROM GODOWN WHERE UPPER(GODOWN_NAME) LIKE ? ORDER BY GODOWN_NAME");
		// The '%' on both sides makes this a contains match, upper-cased on both sides, so "main"
		// becomes '%MAIN%' and finds "Main Store".
		db.bindParam("%" + text.toUpperCase() + "%");
		return db.getList(rs -> new KeyValue(rs.getLong(1), rs.getString(2)));
	}

	private void choose() {
		KeyValue godown = list.getSelectedValue();
		// The panel stays visible after a choice; only Escape here hides it.
		if (godown != null)
			listener.loadGodownData(godown.getLong());
	}

	private void bind(int key, Runnable r) {
		// Registered for when focus is on any component inside the panel, such as the search
		// field; the key code keeps each action name distinct.
		getInputMap(JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(key, 0), "key" + key);
		getActionMap().put("key" + key, action(r));
	}

	private static AbstractAction action(Runnable r) {
		return new AbstractAction() {
			@Override
			public void actionPerformed(java.awt.event.ActionEvent e) {
				r.run();
			}
		};
	}
}
