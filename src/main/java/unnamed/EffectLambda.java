/*
 * One class serves two screen effects, so first and second change meaning with kind. For 15 they
 * are the Activity and the TillViewModel that dispose() uses. For 16 they are the current load
 * state and the InsetsValue used when drawing.
 */
package unnamed;

import android.app.Activity;

/**
 * Kind 15 is the screen's disposable effect: leaving for good (not a configuration change) destroys
 * the controller. Kind 16 paints the page's edge colours in the inset bands around it.
 */
public final class EffectLambda implements OneArgFunction, EffectDisposer {
    public final Object first;
    public final Object second;
    public final CaisseWebController controller;
    public final byte kind;

    public EffectLambda(Object first, Object second, CaisseWebController controller, byte kind) {
        this.first = first;
        this.second = second;
        this.controller = controller;
        this.kind = kind;
    }

    @Override
    public Object invoke(Object argument) {
        if (kind == 15) {
            // Returning itself makes this object the effect's disposer, so dispose() below runs
            // when the effect leaves.
            return this;
        }
        DrawContext draw = (DrawContext) argument;
        Object edges = controller.edgeInsets.getValue();
        // The error screen paints its own background.
        if (!(edges instanceof EdgeInsets) || first instanceof TillLoadFailed) {
            return UnitResult.INSTANCE;
        }
        EdgeInsets colors = (EdgeInsets) edges;
        InsetsValue insets = (InsetsValue) second;
        float top = insets.top();
        float bottom = insets.bottom();
        // The side bands fill only the height between the top and bottom bands. For example,
        // height 1000 with top 50 and bottom 30 gives side bands 920 tall starting at y 50, so the
        // corners belong to the top and bottom bands.
        float middle = draw.height - top - bottom;
        TillComposablesKt.drawBorder(draw, colors.top, 0, 0, draw.width, top);
        TillComposablesKt.drawBorder(draw, colors.bottom, 0, draw.height - bottom, draw.width, bottom);
        TillComposablesKt.drawBorder(draw, colors.left, 0, top, insets.left(), middle);
        // The right band starts its own inset width in from the right edge.
        TillComposablesKt.drawBorder(draw, colors.right, draw.width - insets.right(), top, insets.right(), middle);
        return UnitResult.INSTANCE;
    }

    @Override
    public void dispose() {
        TillViewModel viewModel = (TillViewModel) second;
        // On a configuration change such as a rotation, the controller is kept and not destroyed.
        if (!((Activity) first).isChangingConfigurations()) {
            controller.destroy();
            // The view model is cleared only if it still points to this controller, so a newer
            // controller set in the meantime stays.
            if (viewModel.controller == controller) {
                viewModel.controller = null;
            }
        }
    }
}
