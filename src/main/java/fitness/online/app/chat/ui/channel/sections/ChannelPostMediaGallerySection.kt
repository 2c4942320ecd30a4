/*
 * Shows a post's images at a shared height: one image as a plain cropped page, two or more as a
 * swipeable pager with dots and a page counter. The box's shape comes from the tallest image, so
 * every page has the same size. The caller sets the starting page, and each page the pager settles
 * on is sent back through onPageChanged.
 */
package fitness.online.app.chat.ui.channel.sections

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import fitness.online.app.R
import fitness.online.app.chat.ui.channel.model.ChannelPostMediaUi
import fitness.online.app.core.commonUiModels.ImageUi
import fitness.online.app.uiKit.components.image.UiKitImage
import fitness.online.app.uiKit.components.image.UiKitImageOptions
import fitness.online.app.uiKit.components.pager.UiKitPagerDots
import fitness.online.app.uiKit.theme.SolmeFenDefaults

@Composable
internal fun ChannelPostMediaGallerySection(
    modifier: Modifier = Modifier,
    images: List<ChannelPostMediaUi.Image>,
    initialPage: Int,
    onPageChanged: (Int) -> Unit,
) {
    // An empty list draws nothing; it must also return here because maxOf below throws on an empty
    // list.
    if (images.isEmpty()) return

    // The tallest height-to-width ratio wins and is held at 0.5625 or more, which also keeps the
    // divisor below positive. aspectRatio takes width over height, hence 1/ratio: ratios 0.5 and
    // 1.25 give 1.25 and an aspect of 0.8, taller than wide, while ratios all 0.4 become 0.5625
    // and an aspect of about 1.78.
    val pagerAspectRatio = images
        .maxOf { it.heightToWidthRatio }
        .coerceAtLeast(0.5625f)

    val pagerModifier = modifier
        .fillMaxWidth()
        .aspectRatio(1f / pagerAspectRatio)

    // A single image gets no pager, dots or counter, and onPageChanged is never called.
    if (images.size == 1) {
        ChannelPostMediaGalleryPage(
            modifier = pagerModifier,
            image = images.single(),
        )
        return
    }

    ChannelPostMediaGalleryPager(
        modifier = pagerModifier,
        images = images,
        onPageChanged = onPageChanged,
        initialPage = initialPage,
    )
}

@Composable
private fun ChannelPostMediaGalleryPager(
    modifier: Modifier,
    images: List<ChannelPostMediaUi.Image>,
    onPageChanged: (Int) -> Unit,
    initialPage: Int,
) {
    // Only lists of two or more reach here, so lastIndex is at least 1: with 3 images, 5 clamps to
    // 2 and -1 clamps to 0.
    val safeInitialPage = initialPage.coerceIn(0, images.lastIndex)
    val pagerState = rememberPagerState(
        initialPage = safeInitialPage,
        pageCount = { images.size },
    )
    // The effect below runs once per pagerState, so it reads the newest callback through this
    // state instead of restarting when the lambda changes.
    val onPageChangedState by rememberUpdatedState(onPageChanged)

    // snapshotFlow emits the current page right away and then each distinct change, so the caller
    // also hears the starting page.
    LaunchedEffect(pagerState) {
        snapshotFlow { pagerState.currentPage }
            .collect { page -> onPageChangedState(page) }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        // Drawn first, so it sits beneath the pager; it always shows the starting image, not the
        // current one.
        ChannelPostMediaGalleryPage(
            modifier = Modifier.fillMaxSize(),
            image = images[safeInitialPage],
        )

        // One page on each side stays composed, and keys tie each page to its image id, so ids
        // must be unique within the list.
        HorizontalPager(
            state = pagerState,
            modifier = Modifier.fillMaxSize(),
            beyondViewportPageCount = 1,
            key = { page -> images[page].id },
        ) { page ->
            ChannelPostMediaGalleryPage(
                modifier = Modifier.fillMaxSize(),
                image = images[page],
            )
        }

        // Dots and counter come after the pager, so they draw on top of it.
        UiKitPagerDots(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 14.dp),
            pageCount = images.size,
            selectedPage = pagerState.currentPage,
        )

        ChannelPostMediaGalleryCounter(
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(top = 22.dp, end = 15.dp),
            currentPage = pagerState.currentPage,
            count = images.size,
        )
    }
}

/**
 * The image fills the given box and is cropped to it, so differing ratios never change the box's
 * size.
 */
@Composable
fun ChannelPostMediaGalleryPage(
    modifier: Modifier,
    image: ChannelPostMediaUi.Image,
) {
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart,
    ) {
        UiKitImage(
            ImageUi.Url(image.previewUrl),
            null,
            Modifier.fillMaxSize(),
            UiKitImageOptions(contentScale = ContentScale.Crop),
        )
    }
}

@Composable
fun ChannelPostMediaGalleryCounter(
    modifier: Modifier,
    currentPage: Int,
    count: Int,
) {
    Box(
        modifier = modifier
            .clip(SolmeFenDefaults.shapes.chipShape)
            .background(counterBackgroundColor)
            .padding(horizontal = 10.dp, vertical = 3.dp),
        contentAlignment = Alignment.Center,
    ) {
        // Invisible widest text reserves a stable width for the counter
        Text(
            modifier = Modifier.alpha(0f),
            text = stringResource(R.string.media_gallery_counter_format, count, count),
            style = SolmeFenDefaults.typography.b4Bold,
        )
        // currentPage counts from zero, so page 0 of 3 is shown with 1 and 3.
        Text(
            text = stringResource(R.string.media_gallery_counter_format, currentPage + 1, count),
            color = SolmeFenDefaults.colors.textPrimaryPermanentLight,
            style = SolmeFenDefaults.typography.b4Bold,
        )
    }
}

/**
 * Black at 60% opacity, used behind the counter text.
 */
private val counterBackgroundColor: Color = Color.Black.copy(alpha = 0.6f)
