package px.dordatix.ui.pos.entr.utils;

/**
 * The entry screen that hosts an item-entry layer; the layers keep it but call nothing on it.
 */
public interface POSObserver {
}
