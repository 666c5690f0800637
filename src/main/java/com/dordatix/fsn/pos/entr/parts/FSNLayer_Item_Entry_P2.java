/*
 * An empty internal frame whose content pane uses GridBagLayout, packed to size when constructed.
 */
package com.dordatix.fsn.pos.entr.parts;

import java.awt.GridBagLayout;

import javax.swing.JInternalFrame;

public class FSNLayer_Item_Entry_P2 extends JInternalFrame {

    public FSNLayer_Item_Entry_P2() {
        initComponents();
    }

    private void initComponents() {
        getContentPane().setLayout(new GridBagLayout());
        pack();
    }
}
