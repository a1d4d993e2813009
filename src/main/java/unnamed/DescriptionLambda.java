/*
 * Applied to the progress bar's semantics so that accessibility services read the given label.
 */
package unnamed;

/** Kind 4 gives the progress bar its label as content description. */
public final class DescriptionLambda implements OneArgFunction {
    public final String label;
    public final byte kind;

    public DescriptionLambda(String label, byte kind) {
        this.label = label;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object argument) {
        // The argument is the receiver of the bar node's semantics properties.
        SemanticsKey.contentDescription.setValue(argument, null, label);
        return UnitResult.INSTANCE;
    }
}
