/*
 * Offers the format groups named by the .jrxml and .jasper files in Print_JTable.FOLDER. The combo
 * box is editable, so a new group can be typed in. A source file is picked with the chooser or
 * typed into the field. Import always writes FOLDER/<group>.jasper: a .jrxml source is compiled
 * into it through Print_JTable.compile, and any other file is copied over it. The label reports
 * success, or the message of any exception.
 */
package com.dordatix.desktop.print.imports;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.TreeSet;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.filechooser.FileNameExtensionFilter;

import com.dordatix.desktop.print.preview.ui.Print_JTable;

/**
 * Imports a print format: the chosen .jasper (or .jrxml, compiled) becomes the layout of a format
 * group in info/print/, used instead of the shipped one from the next print on.
 */
public class FormatImport extends JInternalFrame {

	private final JComboBox<String> boxGroup = new JComboBox<>();
	private final JTextField tfFile = new JTextField(30);
	private final JLabel lMessage = new JLabel(" ");

	public FormatImport() {
		super("Import Print Format", true, true, false, true);
		TreeSet<String> groups = new TreeSet<>();
		// listFiles gives null when the folder does not exist, and the box then starts empty.
		File[] files = new File(Print_JTable.FOLDER).listFiles((d, n) -> n.endsWith(".jrxml") || n.endsWith(".jasper"));
		if (files != null)
			for (File f : files)
				groups.add(f.getName().replaceFirst("\\.(jasper|jrxml)$", ""));
		groups.forEach(boxGroup::addItem);
		boxGroup.setEditable(true);
		JButton choose = new JButton("Choose");
		JButton imp = new JButton("Import");
		choose.addActionListener(e -> choose());
		imp.addActionListener(e -> importFormat());
		JPanel fields = new JPanel(new FlowLayout(FlowLayout.LEFT));
		fields.add(new JLabel("Format"));
		fields.add(boxGroup);
		fields.add(new JLabel("File"));
		fields.add(tfFile);
		fields.add(choose);
		JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttons.add(imp);
		add(fields, BorderLayout.NORTH);
		add(lMessage, BorderLayout.CENTER);
		add(buttons, BorderLayout.SOUTH);
		pack();
	}

	private void choose() {
		JFileChooser fc = new JFileChooser();
		fc.setFileFilter(new FileNameExtensionFilter("Print formats (*.jasper, *.jrxml)", "jasper", "jrxml"));
		if (fc.showOpenDialog(this) == JFileChooser.APPROVE_OPTION)
			tfFile.setText(fc.getSelectedFile().getPath());
	}

	private void importFormat() {
		String group = String.valueOf(boxGroup.getSelectedItem()).trim();
		File source = new File(tfFile.getText().trim());
		// The target is always a .jasper file, whatever the source's extension.
		File target = new File(Print_JTable.FOLDER, group + ".jasper");
		try {
			// The check throws into the catch below, so a missing group or file is reported in the
			// label like any other failure.
			if (group.isEmpty() || !source.isFile())
				throw new IllegalArgumentException("choose a format and a file");
			// This creates the format folder on the first import.
			target.getParentFile().mkdirs();
			// Only the file name decides between compiling and copying. A typed path can bypass
			// the chooser's filter, so any file not ending in .jrxml is copied as it is.
			if (source.getName().endsWith(".jrxml"))
				Print_JTable.compile(source.getPath(), target.getPath());
			else
				Files.copy(source.toPath(), target.toPath(), StandardCopyOption.REPLACE_EXISTING);
			lMessage.setText("Imported as the format of " + group);
		} catch (Exception e) {
			lMessage.setText("Not imported: " + e.getMessage());
		}
	}

}
