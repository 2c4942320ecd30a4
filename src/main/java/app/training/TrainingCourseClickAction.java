/*
 * Runs a click on a course or trainer-client row by reading the holder's item at call time and
 * passing chosen fields to a two-argument callback. Kind 0 sends the course id and its
 * active-course marker flag; kinds 1 and 2 send the course id and invoice id; any other kind sends
 * a trainer-client item with its favorite selection flipped.
 */
package app.training;

import com.hannesdorfmann.adapterdelegates4.dsl.AdapterDelegateViewBindingViewHolder;

import fitness.online.app.activity.main.fragment.trainings.courses.training.page.dashboard.main.delegates.course.TrainingCourseDelegateItem;
import fitness.online.app.feature.trainer.clients.ui.delegates.TrainerClientDelegateItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import timber.log.Timber;

public final class TrainingCourseClickAction implements Function0<Unit> {
    // region Instance
    private final AdapterDelegateViewBindingViewHolder<?, ?> holder;

    /**
     * Held with wildcard types; each branch casts it to the argument types it sends, so the
     * callback must suit the kind.
     */
    private final Function2<?, ?, Unit> callback;
    private final int kind;

    public TrainingCourseClickAction(
            AdapterDelegateViewBindingViewHolder holder,
            Function2 callback,
            int kind
    ) {
        this.kind = kind;
        this.holder = holder;
        this.callback = callback;
    }

    /**
     * Works like the other constructor with callback and holder swapped, so either order can be
     * used.
     */
    public TrainingCourseClickAction(
            Function2 callback,
            AdapterDelegateViewBindingViewHolder holder,
            int kind
    ) {
        this.kind = kind;
        this.callback = callback;
        this.holder = holder;
    }

    @Override
    public Unit invoke() {
        switch (kind) {
            case 0 -> {
                // Example for kind 0: a course item with id 7 and the marker shown sends (7,
                // true).
                TrainingCourseDelegateItem item = (TrainingCourseDelegateItem) holder.getItem();
                ((Function2<Long, Boolean, Unit>) callback).invoke(item.getCourseId(), item.getShowActiveCourseMarker());
                return Unit.INSTANCE;
            }
            case 1 -> {
                TrainingCourseDelegateItem item = (TrainingCourseDelegateItem) holder.getItem();
                TrainingCourseDelegateItem.InvoiceViewData invoice = item.getInvoiceViewData();
                Unit result = null;
                // Without an invoice the callback is skipped, result stays null and a warning is
                // logged instead; the action still returns normally.
                if (invoice != null) {
                    ((Function2<Long, Long, Unit>) callback).invoke(item.getCourseId(), invoice.getInvoiceId());
                    result = Unit.INSTANCE;
                }
                if (result == null) {
                    Timber.Forest.w("Invoice is null for " + item.getId() + ", but button is visible");
                }
                return Unit.INSTANCE;
            }
            // Kind 2 does exactly what kind 1 does.
            case 2 -> {
                TrainingCourseDelegateItem item = (TrainingCourseDelegateItem) holder.getItem();
                TrainingCourseDelegateItem.InvoiceViewData invoice = item.getInvoiceViewData();
                Unit result = null;
                if (invoice != null) {
                    ((Function2<Long, Long, Unit>) callback).invoke(item.getCourseId(), invoice.getInvoiceId());
                    result = Unit.INSTANCE;
                }
                if (result == null) {
                    Timber.Forest.w("Invoice is null for " + item.getId() + ", but button is visible");
                }
                return Unit.INSTANCE;
            }
            default -> {
                // The favorite flag is flipped before sending, e.g. a client currently marked
                // favorite sends false.
                TrainerClientDelegateItem item = (TrainerClientDelegateItem) holder.getItem();
                ((Function2<TrainerClientDelegateItem, Boolean, Unit>) callback)
                        .invoke(item, !item.getUi().isFavoriteSelected());
                return Unit.INSTANCE;
            }
        }
    }
    // endregion Instance
}
