package px.dordatix.ui.pos.entr.utils;

/**
 * The type of a field the purchase layer declares and never uses; POS_InvVoucher is the line
 * calculator.
 */
public class POS_ItemCalculator {
}
