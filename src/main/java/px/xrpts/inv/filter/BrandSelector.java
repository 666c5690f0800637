package px.xrpts.inv.filter;

import px.dordatix.ui.extr.master.SundryMasterSelector;

/**
 * Picker of a brand.
 */
public abstract class BrandSelector extends SundryMasterSelector {
}
