/*
 * Supplies the content of a Compose Button row: one Material3 Text showing the localized
 * open-favorite string. A shared instance is wrapped once by ComposableSingletons$MainActivityKt.
 * Compose calls the generic invoke, which unboxes its arguments and forwards them to the typed
 * invoke that either draws the label or skips.
 */
package com.melvatec.minecraft.SquidSkins.ui.main;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.melvatec.minecraft.SquidSkins.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/* Label of the "open favorite" button. */
final class ComposableSingletons$MainActivityKt$1 extends Lambda implements Function3 {
    /**
     * The class holds no state, so one instance serves every composition.
     */
    public static final ComposableSingletons$MainActivityKt$1 INSTANCE = new ComposableSingletons$MainActivityKt$1();

    @Override
    public Object invoke(Object rowScope, Object composer, Object num) {
        invoke((RowScope) rowScope, (Composer) composer, ((Number) num).intValue());
        return Unit.INSTANCE;
    }

    ComposableSingletons$MainActivityKt$1() {
        super(3);
    }

    public final void invoke(RowScope Button, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(Button, "$this$Button");
        // For i = 17, 17 & 81 is 17, not 16, so the label is drawn even when the composer could
        // skip. Only a masked value of exactly 16 together with skipping allowed reaches
        // skipToGroupEnd.
        if ((i & 81) != 16 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                // The key passed here is the same one given to composableLambdaInstance for
                // lambda_1.
                ComposerKt.traceEventStart(-1155267298, i, -1, "com.melvatec.minecraft.SquidSkins.ui.main.ComposableSingletons$MainActivityKt.lambda-1.<anonymous> (MainActivity.kt:146)");
            }
            TextKt.Text__4IGK_g(StringResources_androidKt.stringResource(R.string.button_open_favorite, composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }
}
