package com.cysator.shipin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.MediaController;
import android.widget.VideoView;

import com.blankj.utilcode.util.SPUtils;
import com.cysator.shipin.http.OkHttpUtils;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Response;
import okhttp3.ResponseBody;
import standin.backend.BackendServer;

/** What the tests share: test media made with ffmpeg, the backend stand-in, and the host's part. */
public final class TestSupport {
    private TestSupport() {
    }

    /** A test-pattern video of the given seconds (320x240, 10 fps), with a tone when audio is asked for. */
    public static File video(File dir, String name, int seconds, boolean audio) throws Exception {
        File out = new File(dir, name);
        List<String> cmd = new ArrayList<>(List.of("ffmpeg", "-nostdin", "-loglevel", "error", "-y",
                "-f", "lavfi", "-i", "testsrc=size=320x240:rate=10:duration=" + seconds));
        if (audio) {
            cmd.addAll(List.of("-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, "-c:a", "aac"));
        }
        cmd.addAll(List.of("-c:v", "libx264", "-pix_fmt", "yuv420p", "-g", "10", out.getAbsolutePath()));
        if (new ProcessBuilder(cmd).inheritIO().start().waitFor() != 0) throw new IllegalStateException("ffmpeg");
        return out;
    }

    /** What ffprobe reads of a media file's first video stream, e.g. "stream=width,height" gives "320,240". */
    public static String probe(File file, String entries) throws Exception {
        Process p = new ProcessBuilder("ffprobe", "-v", "error", "-select_streams", "v:0", "-show_entries", entries,
                "-of", "csv=p=0", file.getAbsolutePath()).start();
        String out = new String(p.getInputStream().readAllBytes()).trim();
        p.waitFor();
        return out;
    }

    /** Duration of a media file in ms, as ffprobe reads it. */
    public static long durationMs(File file) throws Exception {
        return Math.round(Double.parseDouble(probe(file, "format=duration")) * 1000);
    }

    /** The text of the latest toast (utilcodex shows it in a view of its own), or "". */
    public static String toast() {
        return ShadowToast.getLatestToast() == null ? "" : text(ShadowToast.getLatestToast().getView()).trim();
    }

    /** Starts the backend stand-in and points the app's HTTP client at it. */
    public static BackendServer backend() {
        BackendServer server = BackendServer.start();
        OkHttpUtils.initClient(server.client());
        return server;
    }

    /** Points the app's HTTP client at the server, but requests whose path ends with path get this body. */
    public static void answer(BackendServer server, String path, String body) {
        OkHttpUtils.initClient(server.client().newBuilder().addInterceptor(chain -> chain.request().url().encodedPath().endsWith(path)
                ? new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                        .body(ResponseBody.create(body, MediaType.get("text/html"))).build()
                : chain.proceed(chain.request())).build());
    }

    /**
     * Clears what static caches carry from one test to the next in the same sandbox: utilcodex keeps
     * its SharedPreferences objects (the login store and the default store) across tests.
     */
    public static void reset() {
        SPUtils.getInstance("sp_name_login").clear();
        SPUtils.getInstance().clear();
    }

    /** Stores a login as WXEntryActivity does, with the given membership level. */
    public static void login(String uuid, int vipLevel) {
        SPUtils sp = SPUtils.getInstance("sp_name_login");
        sp.put("key_user_nick_name", "测试用户");
        sp.put("key_user_head_img", "");
        sp.put("key_user_uuid", uuid);
        sp.put("key_user_vip_level", vipLevel);
        sp.put("key_user_vip_time_left", vipLevel > 0 ? "30天" : "");
    }

    /** Runs the main looper until the condition holds (work on other threads goes on meanwhile). */
    public static void idleUntil(BooleanSupplier condition, long timeoutMs) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }

    /** The system picker's part: answers the pick that host started with the file. */
    public static void pick(Activity host, File file) {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(host);
        ShadowActivity.IntentForResult request = shadow.getNextStartedActivityForResult();
        if (request == null) throw new AssertionError("no picker started");
        shadow.receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts, as the system would, the activity that host asked for last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity host, Class<T> expected) {
        Intent intent = shadowOf(host).getNextStartedActivity();
        if (intent == null || !expected.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + expected.getSimpleName() + " but got " + intent);
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /**
     * A tool as Home opens it: the pick that host started is answered with the video, the tool screen
     * that the pick opens is started, and its player is prepared with the video's duration.
     */
    public static <T extends Activity> T pickedTool(Activity host, Class<T> tool, File video, int durationMs) throws Exception {
        pick(host, video);
        T activity = next(host, tool);
        prepared(activity.findViewById(R.id.videoView), video.getPath(), durationMs);
        return activity;
    }

    /**
     * The player's part: the VideoView's media is prepared with this duration and the test media's
     * frame size (320x240), and the VideoView hands itself to its controller as it does on a device.
     */
    public static MediaPlayer prepared(VideoView view, String path, int durationMs) throws Exception {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(durationMs, 0));
        MediaPlayer mp = new MediaPlayer();
        mp.setDataSource(path);
        mp.prepare();
        ReflectionHelpers.setField(shadowOf(mp), "videoWidth", 320);
        ReflectionHelpers.setField(shadowOf(mp), "videoHeight", 240);
        MediaController controller = ReflectionHelpers.getField(view, "mMediaController");
        if (controller != null) controller.setMediaPlayer(view);
        shadowOf(view).getOnPreparedListener().onPrepared(mp);
        shadowOf(Looper.getMainLooper()).idle();
        return mp;
    }

    /** The user's finger across a range slider's middle, from one x to another. */
    public static void drag(View view, float fromX, float toX) {
        long t = SystemClock.uptimeMillis();
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, toX, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, y, 0));
    }

    /** The dialog on screen now, or null. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** All visible text under a view, one line each. */
    public static String text(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) sb.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), sb);
        }
    }
}
