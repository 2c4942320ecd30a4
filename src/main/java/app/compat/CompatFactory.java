/*
 * Gathers several unrelated callbacks behind one class selected by a kind code, plus static
 * helpers that return Android constants and build log strings. As a Firebase ComponentFactory it
 * hands out executors held by ExecutorsRegistrar. As an RxJava Consumer it stores a fetched user
 * response and then refreshes notification counters. As a Branch init listener it does nothing.
 * The static accessors only read platform enum values or a build-info field and keep no state.
 */
package app.compat;

import android.graphics.BlendMode;
import android.graphics.ColorSpace;
import android.graphics.Shader;
import android.os.Build;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.Lazy;
import com.google.firebase.concurrent.ExecutorsRegistrar;
import com.google.firebase.concurrent.UiExecutor;

import fitness.online.app.App;
import fitness.online.app.core.network.legacy.user.UserV2Response;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;
import io.branch.referral.BranchLogger;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.ScheduledExecutorService;

import org.json.JSONException;
import org.json.JSONObject;

public final class CompatFactory implements ComponentFactory, Consumer, Branch.BranchReferralInitListener {
    /**
     * Selects what create returns: only 23, 24 and 25 resolve a Lazy from ExecutorsRegistrar, and
     * every other value yields the UI executor.
     */
    public final int kind;

    public CompatFactory(int kind) {
        this.kind = kind;
    }

    /**
     * Reads the device's declared media performance class from the build info.
     */
    public static int mediaPerformanceClass() {
        return Build.VERSION.MEDIA_PERFORMANCE_CLASS;
    }

    public static BlendMode blendModeSrcOver() {
        return BlendMode.SRC_OVER;
    }

    public static ColorSpace.Named colorSpaceBt2020Hlg() {
        return ColorSpace.Named.BT2020_HLG;
    }

    public static Shader.TileMode tileModeDecal() {
        return Shader.TileMode.DECAL;
    }

    /**
     * Appends the list's toString and then the character, returning the whole buffer; for example,
     * a builder holding "x=", an ArrayList [1, 2] and ';' give "x=[1, 2];".
     */
    public static String appendAndBuild(StringBuilder sb, List list, char c) {
        sb.append(list);
        sb.append(c);
        return sb.toString();
    }

    /**
     * Completes the caller's message prefix with the exception text and logs it as a Branch
     * warning; the builder is mutated, so the message stays appended after the call.
     */
    public static void logJsonException(JSONException exception, StringBuilder sb) {
        sb.append(exception.getMessage());
        BranchLogger.w(sb.toString());
    }

    public static BlendMode blendModeDst() {
        return BlendMode.DST;
    }

    public static ColorSpace.Named colorSpaceBt2020Pq() {
        return ColorSpace.Named.BT2020_PQ;
    }

    public static BlendMode blendModeModulate() {
        return BlendMode.MODULATE;
    }

    public static BlendMode blendModeScreen() {
        return BlendMode.SCREEN;
    }

    public static BlendMode blendModeOverlay() {
        return BlendMode.OVERLAY;
    }

    public static BlendMode blendModeDarken() {
        return BlendMode.DARKEN;
    }

    public static BlendMode blendModeLighten() {
        return BlendMode.LIGHTEN;
    }

    public static BlendMode blendModeColorDodge() {
        return BlendMode.COLOR_DODGE;
    }

    public static BlendMode blendModeDstOver() {
        return BlendMode.DST_OVER;
    }

    public static BlendMode blendModeSrcIn() {
        return BlendMode.SRC_IN;
    }

    public static BlendMode blendModeDstIn() {
        return BlendMode.DST_IN;
    }

    public static BlendMode blendModeSrcOut() {
        return BlendMode.SRC_OUT;
    }

    public static BlendMode blendModeDstOut() {
        return BlendMode.DST_OUT;
    }

    public static BlendMode blendModeSrcAtop() {
        return BlendMode.SRC_ATOP;
    }

    public static BlendMode blendModeXor() {
        return BlendMode.XOR;
    }

    public static BlendMode blendModePlus() {
        return BlendMode.PLUS;
    }

    @Override // io.branch.referral.Branch.BranchReferralInitListener
    public void onInitFinished(JSONObject params, BranchError error) {
    }

    @Override // io.reactivex.functions.Consumer
    public void accept(Object obj) throws InterruptedException {
        // The item must be a UserV2Response or the cast throws; the save is blocking and finishes
        // before the counter refresh starts, so both occupy the thread that runs this consumer.
        UserV2Response userV2Response = (UserV2Response) obj;
        App.getSingletonEntryPoint().usersRepositoryJava().saveUserV2ResponseBlocking(userV2Response);
        App.getSingletonEntryPoint().notificationCountersRepository().refresh();
    }

    @Override // com.google.firebase.components.ComponentFactory
    public Object create(ComponentContainer componentContainer) {
        switch (this.kind) {
            case 23:
                // get() resolves the Lazy stored in ExecutorsRegistrar at the moment the component
                // is requested.
                return ((Lazy) ExecutorsRegistrar.a).get();
            case 24:
                return ((Lazy) ExecutorsRegistrar.c).get();
            case 25:
                return ((Lazy) ExecutorsRegistrar.b).get();
            default: {
                Lazy<ScheduledExecutorService> executor = ExecutorsRegistrar.a;
                // Any kind outside 23 to 25 returns the single UI executor instance directly
                // rather than a Lazy value.
                return UiExecutor.INSTANCE;
            }
        }
    }
}
