package fitness.online.app.activity.main.fragment.invoices.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.Contexts;

/**
 * Hilt base for the view: its members are injected once, from the application's component, as
 * soon as the view is constructed.
 */
public abstract class Hilt_TrainerInvoiceListBottomBarView extends FrameLayout {
  private boolean injected;

  Hilt_TrainerInvoiceListBottomBarView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inject();
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      EntryPoints.get(Contexts.getApplication(getContext().getApplicationContext()), TrainerInvoiceListBottomBarView_GeneratedInjector.class)
          .injectTrainerInvoiceListBottomBarView((TrainerInvoiceListBottomBarView) this);
    }
  }
}
