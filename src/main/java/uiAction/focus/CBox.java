package uiAction.focus;

import java.awt.Component;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.Arrays;

import javax.swing.JComboBox;
import javax.swing.JComponent;

/**
 * Enter in a combo runs an action and moves the focus on. The keys are heard on the combo and on
 * its editor, which receives them once the combo is editable (e.g. autocompleted).
 */
public class CBox {

	private final JComboBox<?> box;

	public CBox(JComboBox<?> box) {
		this.box = box;
	}

	public void moveTo(JComponent next, Runnable onLeave) {
		KeyAdapter enter = new KeyAdapter() {
			@Override
			public void keyPressed(KeyEvent e) {
				if (e.getKeyCode() == KeyEvent.VK_ENTER) {
					onLeave.run();
					next.grabFocus();
				}
			}
		};
		box.addKeyListener(enter);
		Runnable onEditor = () -> {
			Component editor = box.getEditor().getEditorComponent();
			if (!Arrays.asList(editor.getKeyListeners()).contains(enter))
				editor.addKeyListener(enter);
		};
		onEditor.run();
		// an editor installed later (e.g. by AutoCompleteDecorator) is heard too
		box.addPropertyChangeListener("editor", e -> onEditor.run());
	}

}
