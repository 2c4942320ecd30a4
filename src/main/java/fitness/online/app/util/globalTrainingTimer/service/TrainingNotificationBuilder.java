/*
 * Builds the ongoing, silent notification for an active workout and a string key describing what
 * it shows. createNotification lazily creates one NotificationCompat.Builder, then fills it on
 * each call from several sources: the session timer's elapsed time, fitResult stats, a rest
 * countdown (subscribers only), and the fetcher's latest data. computeCacheKey reads the same
 * sources, except the logo, to build the key. getNotification runs both under a lock and stores
 * the key in cacheKey. hasSubscription is read once and kept for the life of the instance.
 */
package fitness.online.app.util.globalTrainingTimer.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import fitness.online.app.App;
import fitness.online.app.R;
import fitness.online.app.activity.main.MainActivity;
import fitness.online.app.fit.FitResult;
import fitness.online.app.util.DateUtils;
import fitness.online.app.util.globalTrainingTimer.WorkoutSessionTimer;
import fitness.online.app.util.globalTrainingTimer.service.data.TrainingNotificationData;
import fitness.online.app.util.globalTrainingTimer.service.data.WorkoutSessionTimerNotificationFetcher;
import fitness.online.app.util.locale.LocaleHelper;
import fitness.online.app.util.notifications.NotificationCancelBroadcastReceiver;
import fitness.online.app.util.subscription.SubscriptionHelper;
import fitness.online.app.util.trainingTimer.ExerciseTimerData;
import fitness.online.app.util.trainingTimer.ExerciseTimerFacade;

import java.util.ArrayList;
import java.util.Random;

/**
 * Строитель уведомления об активной тренировке
 */
public class TrainingNotificationBuilder {
    public final Context context;

    public final String channelId = "fitness.online.app.timer_service";
    /**
     * Created on the first createNotification and then reused, so the one-time settings persist
     * and later calls only overwrite per-update fields such as title, progress, style, text and
     * intents.
     */
    public NotificationCompat.Builder notificationBuilder;
    /**
     * Starts as the EMPTY value; while it equals EMPTY, no stats line is shown and the key gets no
     * "|f:" segment.
     */
    public FitResult fitResult = FitResult.getEMPTY();
    /**
     * Null means not read yet; whichever of createNotification or computeCacheKey runs first reads
     * it, and both then reuse the value.
     */
    public Boolean hasSubscription;
    /**
     * Holds the key of the state that getNotification built most recently.
     */
    public String cacheKey;
    public final WorkoutSessionTimerNotificationFetcher notificationFetcher;

    public TrainingNotificationBuilder(Context context, WorkoutSessionTimerNotificationFetcher notificationFetcher) {
        this.context = context;
        this.notificationFetcher = notificationFetcher;
    }

    /**
     * Обновляет ключ состояния и строит уведомление
     */
    public final Notification getNotification() {
        // The lock pairs each notification with the key computed right after it, so concurrent
        // callers cannot mix one call's notification with another's key.
        synchronized (this) {
            Notification notification = createNotification();
            cacheKey = computeCacheKey();
            return notification;
        }
    }

    public final Notification createNotification() {
        // Refreshes the fetcher before getLast is read below; computeCacheKey does not prefetch
        // and relies on this call having run first.
        notificationFetcher.prefetch();
        // When this becomes true, the rest countdown's title and progress take precedence over the
        // fetcher's title and progress.
        boolean restActive = false;
        if (notificationBuilder == null) {
            notificationBuilder = new NotificationCompat.Builder(context, channelId);
            notificationBuilder.setForegroundServiceBehavior(NotificationCompat.FOREGROUND_SERVICE_IMMEDIATE);
            notificationBuilder.setSmallIcon(R.drawable.ic_small_icon);
            notificationBuilder.setPriority(3);
            // FLAG_AUTO_CANCEL
            notificationBuilder.setAutoCancel(false);
            notificationBuilder.setSilent(true);
            // FLAG_ONGOING_EVENT
            notificationBuilder.setOngoing(true);
            notificationBuilder.setCategory("workout");
            notificationBuilder.setGroup("active_workout");
            // FLAG_ONLY_ALERT_ONCE
            notificationBuilder.setOnlyAlertOnce(true);
            notificationBuilder.setSound(null);
            notificationBuilder.setColor(context.getColor(R.color.roseDark));
        }
        var builder = notificationBuilder;
        StringBuilder titleBig = new StringBuilder(context.getString(R.string.active_workout_title));
        titleBig.append(" ").append(WorkoutSessionTimer.INSTANCE_HOLDER.instance.getFormattedTime(true));
        NotificationCompat.InboxStyle bigStyle = new NotificationCompat.InboxStyle();
        ArrayList<CharSequence> lines = new ArrayList<>();
        lines.add(titleBig);
        if (!fitResult.equals(FitResult.getEMPTY())) {
            StringBuilder statsLine = new StringBuilder();
            String delimiter = "     ";
            String cals = fitResult.getFormattedCalories(LocaleHelper.INSTANCE);
            if(null != cals) {
                String calsSuffix = " " + context.getString(R.string.kcal).toLowerCase();
                statsLine.append("\uD83D\uDD25 ").append(cals).append(calsSuffix).append(delimiter);
            }
            String steps = fitResult.getFormattedSteps(LocaleHelper.INSTANCE);
            if(null != steps) {
                statsLine.append("\uD83C\uDFC3 ").append(steps).append(delimiter);
            }
            String pulse = fitResult.getFormattedPulse(LocaleHelper.INSTANCE);
            if(null != pulse) {
                String pulseSuffix = " " + context.getString(R.string.lbl_pulse).toLowerCase();
                statsLine.append("❤️ ").append(pulse).append(pulseSuffix);
            }
            // The line is added only if at least one of the calories, steps or pulse values is
            // non-null, so an empty stats row never appears.
            if (statsLine.length() > 0) {
                lines.add(statsLine);
            }
        }
        // The builder is reused, so progress and title are cleared first; otherwise a finished
        // rest bar or an old title would stay visible.
        builder.setProgress(0, 0, false);
        builder.setContentTitle(null);
        if(hasSubscription == null) {
            hasSubscription = SubscriptionHelper.INSTANCE_HOLDER.instance.isSubscribed();
        }
        if(hasSubscription) {
            ExerciseTimerFacade timerFacade = ExerciseTimerFacade.getInstance();
            if (timerFacade.isTimerActive()) {
                ExerciseTimerData timerData = App.getSingletonEntryPoint().exerciseTimerDataRepository().getTimerData();
                if (timerData != null) {
                    // Clamps the shown seconds: it starts at the total, negative remaining gives
                    // 0, and remaining not above total gives remaining. For example, total 90 and
                    // remaining 30 gives 30, shown as 30 of 90; total 90 and remaining 120 keeps
                    // 90.
                    int progress = timerData.getTotalSeconds();
                    int remaining = timerData.getRemainingSeconds();
                    if(remaining < 0) {
                        progress = 0;
                    } else if(remaining <= progress) {
                        progress = remaining;
                    }
                    // At zero seconds nothing is set, so restActive stays false and the fetcher's
                    // title and progress are used instead.
                    if(progress > 0) {
                        int total = timerData.getTotalSeconds();
                        if(total > 0) {
                            builder.setProgress(total, progress, false);
                        }
                        builder.setContentTitle(context.getString(R.string.rest) + " " + DateUtils.formatSeconds(progress));
                        restActive = true;
                    }
                }
            }
        }

        TrainingNotificationData notificationData = notificationFetcher.getLast();
        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.putExtra("current_training", true);

        if(notificationData != null) {
            bigStyle.setSummaryText(notificationData.getSummary());
            builder.setLargeIcon(notificationData.getLogo());
            // The fetcher's progress is treated as a percentage out of 100; a value of 0 or less
            // leaves the bar hidden.
            if(!restActive) {
                builder.setContentTitle(notificationData.getTitle());
                int pr = notificationData.getProgress();
                if (pr > 0) {
                    builder.setProgress(100, pr, false);
                }
            }
        }
        for (CharSequence line : lines) {
            bigStyle.addLine(line);
        }
        builder.setStyle(bigStyle);
        // The collapsed view shows the same title-plus-elapsed-time text as the first inbox line.
        builder.setContentText(titleBig);
        // From Android 12 (API S), PendingIntent requires an explicit mutability flag; older
        // versions get no extra flag.
        int mutableFlag = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_MUTABLE : 0;
        // The fixed request code combined with FLAG_UPDATE_CURRENT makes each rebuild update the
        // extras of the same PendingIntent rather than creating a new one.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, -1973055795, notificationIntent,
                PendingIntent.FLAG_UPDATE_CURRENT | mutableFlag);
        builder.setContentIntent(pendingIntent);

        Context ctx = App.getContext();
        Intent mDeleteIntent = NotificationCancelBroadcastReceiver.Companion.createTrainingIntent(ctx);
        // The request code is random in the range 100 to 900099, so each build registers a fresh
        // immutable delete broadcast.
        builder.setDeleteIntent(PendingIntent.getBroadcast(ctx,  new Random().nextInt(900000) + 100, mDeleteIntent, PendingIntent.FLAG_IMMUTABLE));

        return builder.build();
    }

    /**
     * Concatenates the shown inputs into one string, for example
     * "00:12:34|r:30/90|t:Title|s:Summary|p:40". Two states with equal keys show the same text and
     * progress, though the logo is not compared.
     */
    public final String computeCacheKey() {
        StringBuilder sb = new StringBuilder(64);
        sb.append(WorkoutSessionTimer.INSTANCE_HOLDER.instance.getFormattedTime(true));
        if(!fitResult.equals(FitResult.getEMPTY())) {
            sb.append("|f:")
                    .append(fitResult.getFormattedCalories(LocaleHelper.INSTANCE))
                    .append('/')
                    .append(fitResult.getFormattedSteps(LocaleHelper.INSTANCE))
                    .append('/')
                    .append(fitResult.getFormattedPulse(LocaleHelper.INSTANCE));
        }
        // Uses the same one-time read as createNotification, so both methods agree on whether the
        // rest segment applies.
        if(hasSubscription == null) {
            hasSubscription = SubscriptionHelper.INSTANCE_HOLDER.instance.isSubscribed();
        }
        if(hasSubscription) {
            ExerciseTimerFacade timerFacade = ExerciseTimerFacade.getInstance();
            if (timerFacade.isTimerActive()) {
                ExerciseTimerData timerData = App.getSingletonEntryPoint().exerciseTimerDataRepository().getTimerData();
                if(timerData != null) {
                    sb.append("|r:");
                    // Uses the same clamping as createNotification, so the key tracks the seconds
                    // actually shown. A segment such as "|r:0/90" is still appended when nothing
                    // is displayed.
                    int progress = timerData.getTotalSeconds();
                    int remaining = timerData.getRemainingSeconds();
                    if(remaining < 0) {
                        progress = 0;
                    } else if(remaining <= progress) {
                        progress = remaining;
                    }
                    sb.append(progress)
                            .append('/')
                            .append(timerData.getTotalSeconds());
                }
            }
        }
        // When called through getNotification, this is the entry the preceding prefetch produced.
        TrainingNotificationData notificationData = notificationFetcher.getLast();
        if(notificationData != null) {
            sb.append("|t:")
                    .append(notificationData.getTitle())
                    .append("|s:")
                    .append(notificationData.getSummary())
                    .append("|p:")
                    .append(notificationData.getProgress());
        }
        return sb.toString();
    }
}
