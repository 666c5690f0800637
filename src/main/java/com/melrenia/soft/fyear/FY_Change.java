/*
 * Overrides the post-change hook to run the inherited default close action.
 */
package com.melrenia.soft.fyear;

import app.starter.ui.FYChange;

public class FY_Change extends FYChange {
    
    @Override
    public void runAfterChange() {
        super.doDefaultCloseAction();
    }
    
}
