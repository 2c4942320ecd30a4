/*
 * Updates a circular percentage bar's label as its progress animates. Each progress value is
 * truncated to a whole percent, optionally capped at 100, shown through a string template,
 * coloured by the fraction completed and passed on to an optional listener. The bar records the
 * target once the shown percent reaches it.
 */
package elraTix;

import android.widget.TextView;

import fitness.online.app.R;
import fitness.online.app.uiKit.components.UiKitProgressColorCalculator;
import fitness.online.app.view.progressBar.circular.CirclePercentageBar;
import fitness.online.app.view.progressBar.circular.ColoredCircularProgressBar;

public final class ElraTixProgressListener implements ColoredCircularProgressBar.ProgressListener {

  public final boolean capped;
  public final CirclePercentageBar bar;
  public final CirclePercentageBar.PercentageListener listener;
  public final int target;

  public ElraTixProgressListener(boolean capped, CirclePercentageBar bar, CirclePercentageBar.PercentageListener listener, int target) {
    this.capped = capped;
    this.bar = bar;
    this.listener = listener;
    this.target = target;
  }

  @Override
  public final void onProgressChanged(float progress) {
    TextView textView = bar.percentText;
    int percent = (int) progress;
    // Only the shown and reported value is capped. The colour below still uses the raw progress,
    // so 130.0 displays 100 but is coloured for 1.3.
    if (this.capped && percent > 100) {
      percent = 100;
    }
    textView.setText(bar.getContext().getResources().getString(R.string.training_day_progress_template, Integer.valueOf(percent)));
    textView.setTextColor(UiKitProgressColorCalculator.progressColor(progress / 100.0f));
    if (listener != null) {
      listener.onPercentageChanged(percent);
    }
    // Remember the target once the animation reaches it
    if (percent == this.target) {
      bar.reachedPercent = this.target;
    }
  }
}
