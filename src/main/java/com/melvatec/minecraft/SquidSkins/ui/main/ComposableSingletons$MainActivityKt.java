/*
 * Holds four composable lambdas, one for each button label class. Each is created once in a static
 * field when the class loads. The key given to composableLambdaInstance equals the key that label
 * uses in its trace calls. The getters hand out whatever the fields currently hold.
 */
package com.melvatec.minecraft.SquidSkins.ui.main;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class ComposableSingletons$MainActivityKt {
    public static final ComposableSingletons$MainActivityKt INSTANCE = new ComposableSingletons$MainActivityKt();

    /**
     * Wraps the open-favorite label with its key and the tracked argument false.
     */
    public static Function3<RowScope, Composer, Integer, Unit> lambda_1 = (Function3) ComposableLambdaKt.composableLambdaInstance(-1155267298, false, ComposableSingletons$MainActivityKt$1.INSTANCE);

    /**
     * Wraps the rate-application label under its own key.
     */
    public static Function3<RowScope, Composer, Integer, Unit> lambda_2 = (Function3) ComposableLambdaKt.composableLambdaInstance(-871469739, false, ComposableSingletons$MainActivityKt$2.INSTANCE);

    /**
     * Wraps the more-applications label.
     */
    public static Function3<RowScope, Composer, Integer, Unit> lambda_3 = (Function3) ComposableLambdaKt.composableLambdaInstance(-1100259690, false, ComposableSingletons$MainActivityKt$3.INSTANCE);

    /**
     * Wraps the privacy-policy label.
     */
    public static Function3<RowScope, Composer, Integer, Unit> lambda_4 = (Function3) ComposableLambdaKt.composableLambdaInstance(-1329049641, false, ComposableSingletons$MainActivityKt$4.INSTANCE);

    /**
     * The fields are public and not final. Assigning one changes what its getter returns from then
     * on.
     */
    public final Function3<RowScope, Composer, Integer, Unit> getLambda_1$app_release() {
        return lambda_1;
    }

    public final Function3<RowScope, Composer, Integer, Unit> getLambda_2$app_release() {
        return lambda_2;
    }

    public final Function3<RowScope, Composer, Integer, Unit> getLambda_3$app_release() {
        return lambda_3;
    }

    public final Function3<RowScope, Composer, Integer, Unit> getLambda_4$app_release() {
        return lambda_4;
    }
}
