/*
 * Draws one help entry, either as a list item or as its full text, depending on the mode given at
 * construction. Both forms take the same Help object and click callback. Mode 0 selects HelpItem,
 * and any other value selects HelpText.
 */
package ir.pelretec.newbeharalashar.help;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import ir.pelretec.newbeharalashar.retrofit.objects.Help;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HelpPageContent implements Function2 {
    public final int mode;
    public final Help help;
    public final Function0 onClick;

    /**
     * mode is the last parameter; the third int is accepted but not kept.
     */
    public HelpPageContent(Help help, Function0 onClick, int i, int mode) {
        this.mode = mode;
        this.help = help;
        this.onClick = onClick;
    }

    public final Object showHelpItem(Composer composer, int i) {
        i = RecomposeScopeImplKt.updateChangedFlags(1);
        Page_HelpKt.HelpItem(this.help, this.onClick, composer, i);
        return Unit.INSTANCE;
    }

    public final Object showHelpText(Composer composer, int i) {
        i = RecomposeScopeImplKt.updateChangedFlags(49);
        Page_HelpKt.HelpText(this.help, this.onClick, composer, i);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Reads the flags once before dispatching. Each show method then replaces them with its
        // own fixed flag value.
        int intValue = ((Number) obj2).intValue();
        switch (this.mode) {
            case 0:
                return showHelpItem((Composer) obj, intValue);
            default:
                return showHelpText((Composer) obj, intValue);
        }
    }
}
