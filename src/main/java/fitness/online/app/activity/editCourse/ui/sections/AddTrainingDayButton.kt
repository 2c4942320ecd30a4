/*
 * Draws the full-width, tappable row that adds a training day, with an accent label on the left
 * and an add icon on the right. Taps anywhere on the row go to onClick.
 */
package fitness.online.app.activity.editCourse.ui.sections

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import fitness.online.app.R
import fitness.online.app.uiKit.theme.SolmeFenDefaults
import fitness.online.app.uiKit.utils.extensions.clickableWithRipple

@Composable
internal fun AddTrainingDayButton(
    onClick: () -> Unit,
) {
    // Click handling comes before padding, so the ripple and tap area cover the whole fixed-height
    // row and not just the padded content.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(AddTrainingDayButtonDefaults.height)
            .clickableWithRipple(onClick = onClick)
            .padding(horizontal = dimensionResource(R.dimen.list_item_horizontal_padding)),
        horizontalArrangement = Arrangement.spacedBy(AddTrainingDayButtonDefaults.spacing),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1 gives the label the remaining width so the icon stays at the end; with softWrap
        // off, the text stays on one line and ends in an ellipsis.
        Text(
            text = stringResource(R.string.btn_add_new_day),
            modifier = Modifier.weight(1f),
            color = SolmeFenDefaults.colors.accent,
            style = SolmeFenDefaults.typography.b4Medium,
            overflow = TextOverflow.Ellipsis,
            softWrap = false,
            maxLines = 2,
        )
        // The icon has no content description; the label text describes the action.
        Icon(
            painter = painterResource(R.drawable.ic_add),
            contentDescription = null,
            tint = SolmeFenDefaults.colors.accent,
        )
    }
}
