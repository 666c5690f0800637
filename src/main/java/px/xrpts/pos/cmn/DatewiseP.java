package px.xrpts.pos.cmn;

/**
 * The purchase-side twin of DatewiseS.
 */
public abstract class DatewiseP extends DatewiseS {
}
