package cn.com.lanrolia.kousuan

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 * These lambdas take a RowScope, so they are meant to be the content of a row-based slot such as a
 * button body.
 */
@Suppress("UNCHECKED_CAST")
object `ComposableSingletons$PrivacyScreenKt` {

    // Label of the agree button
    internal val `lambda$_769319011` = composableLambdaInstance(-769319011, false) @Composable { _: RowScope ->
        Text(
            text = stringResource(R.string.agree),
            modifier = Modifier,
            color = Color.White,
            fontSize = 20.sp,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium
        )
    } as Function3<RowScope, Composer, Int, Unit>

    // Label of the disagree button
    internal val `lambda$361654854` = composableLambdaInstance(361654854, false) @Composable { _: RowScope ->
        Text(
            text = stringResource(R.string.disagree),
            modifier = Modifier,
            color = Color.Black,
            fontSize = 15.sp,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleMedium
        )
    } as Function3<RowScope, Composer, Int, Unit>
}
