package uistyle.fileChooser;

import java.io.File;
import java.util.function.Consumer;

import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.filechooser.FileNameExtensionFilter;

/**
 * Lets the user pick a file to open.
 */
public class FilePicker {

	private final JInternalFrame parent;
	private final JFileChooser chooser = new JFileChooser();

	public FilePicker(JInternalFrame parent) {
		this.parent = parent;
	}

	/** Offers Excel files only (*.xlsx, *.xls). */
	public FilePicker buildXLFileChooser() {
		chooser.setAcceptAllFileFilterUsed(false);
		chooser.setFileFilter(new FileNameExtensionFilter("Excel files (*.xlsx, *.xls)", "xlsx", "xls"));
		return this;
	}

	/** Calls onPicked only when the user approves a file. */
	public void pickFile(Consumer<File> onPicked) {
		if (chooser.showOpenDialog(parent) == JFileChooser.APPROVE_OPTION)
			onPicked.accept(chooser.getSelectedFile());
	}

}
