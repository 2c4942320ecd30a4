/*
 * Draws a fixed-height toolbar as a Box that layers a centered title under a left group and a
 * right group of icon buttons. UiKitToolbar checks the action counts, then measures the width
 * taken by the wider side. It passes that width to Title as equal padding on both sides, so the
 * title stays centered and does not run under the icons. LeftContent picks one of three left
 * layouts, and ActionsRow and ToolbarIcon draw every icon with the same size and tint fallback.
 * Clicks go out through two callbacks: the nav icon reports the model's UiKitToolbarNavIcon, and
 * each action reports its id.
 */
package fitness.online.app.uiKit.components.common

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import fitness.online.app.R
import fitness.online.app.uiKit.theme.SolmeFenDefaults
import fitness.online.app.uiKit.utils.extensions.getString
import kotlin.comparisons.maxOf

/**
 * Тулбар
 *
 * @param model модель данных
 * @param modifier модификатор
 * @param onNavClick обработчик нажатия на навигационную кнопку
 * @param onActionClick обработчик нажатия на действие
 */
@Composable
fun UiKitToolbar(
  model: UiKitToolbarModel,
  modifier: Modifier = Modifier,
  onNavClick: (UiKitToolbarNavIcon) -> Unit = {},
  onActionClick: (UiKitToolbarActionId) -> Unit = {},
) {
  val leftActions = model.leftActions
  val rightActions = model.rightActions
  val navIconVisible = model.navigationActionIcon != null

  // require throws IllegalArgumentException during composition, so a model that breaks these
  // limits fails when the toolbar is composed, not later in layout.
  require(leftActions.size <= 2) { "leftActions size must be <= 2, but was ${leftActions.size}" }
  require(rightActions.size <= 2) { "rightActions size must be <= 2, but was ${rightActions.size}" }
  // The nav icon takes one of the two left slots, so with it shown at most one left action fits.
  if (navIconVisible) {
    require(leftActions.size <= 1) { "When navigationAction is visible, leftActions size must be <= 1, but was ${leftActions.size}" }
  }

  val colors = SolmeFenDefaults.colors

  //
  // Calc actions sizes
  //

  val totalLeftActionsCount = if (navIconVisible) leftActions.size + 1 else leftActions.size
  val totalRightActionsCount = rightActions.size

  // Each side's width is its slot count times ActionSize, with the nav icon counted as one left
  // slot.
  val leftActionsWidth: Dp = calculateActionsWidth(totalLeftActionsCount)
  val rightActionsWidth: Dp = calculateActionsWidth(totalRightActionsCount)
  // Example: a nav icon plus one left action gives 2 slots and one right action gives 1 slot. The
  // larger value, 2 × ActionSize, pads both sides of the title, which keeps it centered even
  // though the sides differ.
  val occupiedActionsWidth: Dp = maxOf(leftActionsWidth, rightActionsWidth)

  //
  // The view
  //

  Box(
    modifier = modifier
      .fillMaxWidth()
      .background(colors.bgPrimaryScreen)
      .height(UiKitToolbarDefaults.ToolbarHeight)
      .padding(horizontal = UiKitToolbarDefaults.ActionSpacing),
    contentAlignment = Alignment.Center,
  ) {

    //
    // Title
    //

    val title = model.title
    // Title is composed first, so the later left and right groups draw above it in the Box.
    if (title != null) {
      Title(
        title = title,
        occupiedActionsWidth = occupiedActionsWidth,
      )
    }

    //
    // Navigation action Icon and leftActions
    //

    val navIcon = model.navigationActionIcon
    val leftAction = model.leftActions
    // This condition covers the same cases LeftContent handles, so LeftContent is never entered
    // with both a null nav icon and an empty list.
    if (navIcon != null || leftAction.isNotEmpty()) {
      LeftContent(
        navIcon = navIcon,
        leftActions = leftAction,
        onNavClick = onNavClick,
        onActionClick = onActionClick,
      )
    }

    //
    // Right actions
    //

    val rightActions = model.rightActions
    // No emptiness check is needed here because ActionsRow composes nothing for an empty list.
    // CenterEnd pins the group to the right edge inside the Box padding.
    ActionsRow(
      actions = rightActions,
      onClick = onActionClick,
      modifier = Modifier.align(Alignment.CenterEnd),
    )
  }
}

/**
 * Отображает список Actions
 */
@Composable
fun ActionsRow(
  actions: List<UiKitToolbarAction>,
  onClick: (UiKitToolbarActionId) -> Unit,
  modifier: Modifier,
) {
  // Returning early adds no Row at all, so an empty list takes no space.
  if (actions.isEmpty())
    return

  // Each icon's tint is the action's tintColor, else its resolved tintColorRes, else the theme's
  // textPrimaryChangeable.
  Row(
    modifier = modifier,
    verticalAlignment = Alignment.CenterVertically,
    horizontalArrangement = Arrangement.Start,
  ) {

    //
    // Отображаем список доступных Actions
    //

    actions.forEach { action: UiKitToolbarAction ->
      ToolbarIcon(
        iconRes = action.iconResId,
        onClick = { onClick(action.id) },
        tint = action.tintColor ?: action.tintColorRes?.let { colorResource(it) } ?: SolmeFenDefaults.colors.textPrimaryChangeable,
      )
    }
  }
}

/**
 * Отображает вью [UiKitToolbarNavIcon] или [leftActions] или вью обоих сразу.
 *
 * Если и [UiKitToolbarNavIcon] и [leftActions] не пустые, то в одном ряду отображается
 * [UiKitToolbarNavIcon], а после него [leftActions]
 *
 * Если и [UiKitToolbarNavIcon] и [leftActions] пустые, то отображать ничего не нужно
 *
 * Если [UiKitToolbarNavIcon] пустой, но [leftActions] не пустые, то просто отобразим [leftActions]
 *
 * Если [leftActions] - пустой, но [UiKitToolbarNavIcon] не пустой, то просто отобразим вью с [UiKitToolbarNavIcon]
 */
@Composable
fun BoxScope.LeftContent(
  navIcon: UiKitToolbarNavIcon?,
  leftActions: List<UiKitToolbarAction>,
  onNavClick: (UiKitToolbarNavIcon) -> Unit,
  onActionClick: (UiKitToolbarActionId) -> Unit,
) {
  //
  // Нужно найти какой вариант отображения подходит
  //

  val navIconNotNull = navIcon != null
  // Only three of the four combinations lead to drawing; with no nav icon and no actions, every
  // flag below is false.
  val navIconIsNull = navIcon == null
  val leftActionsIsNotEmpty = leftActions.isEmpty().not()
  val leftActionsIsEmpty = leftActions.isEmpty()

  val isOnlyNavIconVisible =
    navIconNotNull && leftActionsIsEmpty
  val isNavIconAndLeftActionsVisible =
    navIconNotNull && leftActionsIsNotEmpty
  val isOnlyLeftActionsVisibleWithoutNavIcon =
    navIconIsNull && leftActionsIsNotEmpty

  // At most one branch can match, because the flags are mutually exclusive. If none matches,
  // nothing is drawn.
  when {
    //
    // Если есть и UiKitToolbarNavIcon и leftActions, то отобразим их
    // При этом UiKitToolbarNavIcon - первый, затем leftActions
    //

    isNavIconAndLeftActionsVisible -> {
      // The nav icon and the actions share one Row so the actions follow the icon directly. The
      // Row itself is aligned to the Box start.
      Row(
        modifier = Modifier.align(Alignment.CenterStart),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
      ) {

        // The icon is always ic_toolbar_back whatever navIcon holds. The navIcon value is only
        // handed back through onNavClick. This branch requires a non-null navIcon, so !! does not
        // throw here.
        ToolbarIcon(
          iconRes = R.drawable.ic_toolbar_back,
          onClick = { onNavClick(navIcon!!) },
          tint = SolmeFenDefaults.colors.textPrimaryChangeable,
        )

        //
        // Выводим список Actions
        //

        leftActions.forEach { action: UiKitToolbarAction ->
          ToolbarIcon(
            iconRes = action.iconResId,
            onClick = { onActionClick(action.id) },
            tint = action.tintColor ?: action.tintColorRes?.let { colorResource(it) } ?: SolmeFenDefaults.colors.textPrimaryChangeable,
          )
        }
      }
    }

    //
    // Если leftActions пустые
    //

    isOnlyNavIconVisible -> {
      // With no actions, the single icon is aligned in the Box directly, with no Row.
      ToolbarIcon(
        iconRes = R.drawable.ic_toolbar_back,
        onClick = { onNavClick(navIcon!!) },
        modifier = Modifier.align(Alignment.CenterStart),
        tint = SolmeFenDefaults.colors.textPrimaryChangeable,
      )
    }

    //
    // Отображаем лефт экшены
    //

    isOnlyLeftActionsVisibleWithoutNavIcon -> {
      // Left actions alone reuse ActionsRow, with its tint fallback, aligned to the start instead
      // of the end.
      ActionsRow(
        actions = leftActions,
        onClick = onActionClick,
        modifier = Modifier.align(Alignment.CenterStart),
      )
    }
  }
}

/**
 * Отображает заголовок с горизонтальными отступами [occupiedActionsWidth]
 */
@Composable
private fun Title(title: UiKitToolbarTitleContent, occupiedActionsWidth: Dp) {
  // OnlyText draws one centered line that ends in an ellipsis, padded by occupiedActionsWidth on
  // both sides. Content receives the same padding as PaddingValues and must apply it itself to
  // avoid the icons.
  when (title) {
    is UiKitToolbarTitleContent.OnlyText ->
      Text(
        text = title.text.getString(),
        modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = occupiedActionsWidth),
        color = SolmeFenDefaults.colors.textPrimaryChangeable,
        style = SolmeFenDefaults.typography.h3Bold,
        textAlign = TextAlign.Center,
        maxLines = 1,
        softWrap = false,
        overflow = TextOverflow.Ellipsis,
      )

    is UiKitToolbarTitleContent.Content ->
      title.content(PaddingValues(horizontal = occupiedActionsWidth))
  }
}

/**
 * Every icon button is sized to ActionSize, so each one fills exactly the slot that
 * calculateActionsWidth counts.
 */
@Composable
private fun ToolbarIcon(
  @DrawableRes iconRes: Int,
  onClick: () -> Unit,
  modifier: Modifier = Modifier,
  tint: Color,
) = IconButton(
  onClick = onClick,
  modifier = modifier.size(UiKitToolbarDefaults.ActionSize),
) {
  Icon(
    painter = painterResource(iconRes),
    contentDescription = null,
    tint = tint,
  )
}

/**
 * Расчитывает суммарную ширину для [actionsCount] действий
 */
@Composable
private fun calculateActionsWidth(actionsCount: Int): Dp {
  // Example: 0 actions gives 0.dp and 2 actions give twice ActionSize. The Box's ActionSpacing
  // padding is added on top of this, outside the calculation.
  return UiKitToolbarDefaults.ActionSize * actionsCount
}
