package com.garrenex.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as its host does, with Robolectric as the host: the backend stand-in first (when it is on the class
 * path), App.onCreate, then the launcher activity from the manifest, following each activity the app starts. It then
 * reads user steps from the file named by -Dsteps (one a line):
 * <pre>
 *   tap 同意并继续            tap the view showing this text (dialogs first), or its clickable parent
 *   tap #btn_login       tap the view with this id
 *   hold 小雨             long-press the view showing this text (or id), or its long-clickable parent
 *   type #edit_phone 13800000000
 *   pick #recycler 2     click row 2 of a RecyclerView or list
 *   back                 press back
 *   wait 1500            let that many milliseconds pass
 *   stub message?from=1000001&amp;to=1000007&amp;text=hi   act as another user through the backend stand-in (/_stub/...)
 *   qq qq-token-1        the QQ app (installed on this host) answers the app's QQ login with this access token
 * </pre>
 * {sms:13800000000} in a step stands for the SMS code the backend stand-in last sent to that phone.
 * After the start and after each step it prints the current activity, the visible texts of its window and of open
 * dialogs, the newest toast, and writes a PNG screenshot to target/screens/. Run: see README.md.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class AppLauncher {

  private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
  private int shot;
  private CharSequence lastToast;

  @Test
  public void launch() throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    // The host has the QQ app, whose login screen the QQ SDK asks; the qq step gives its answer
    ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.open.LoginActivity");
    shadowOf(app.getPackageManager()).addActivityIfNotPresent(qq);
    IntentFilter qqLogin = new IntentFilter("com.tencent.open.login");
    qqLogin.addCategory(Intent.CATEGORY_DEFAULT);
    shadowOf(app.getPackageManager()).addIntentFilterForActivity(qq, qqLogin);
    Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    start(intent);
    settle(1500);
    report("start");
    String file = System.getProperty("steps");
    if (file == null || file.isEmpty()) return;
    for (String line : Files.readAllLines(new File(file).toPath(), StandardCharsets.UTF_8)) {
      line = line.trim();
      if (line.isEmpty() || line.startsWith("//")) continue;
      System.out.println("\n>> " + line);
      try {
        step(line);
      } catch (RuntimeException e) {
        System.out.println("!! step failed: " + e);
      }
      settle(1000);
      report(line);
    }
  }

  // Backend stand-in (stubs/server) when present: started before the app, its URL handed to the app's AppUrl setting.
  static {
    try {
      Class.forName("com.garrenex.backend.BackendServer").getMethod("startForApp").invoke(null);
    } catch (ClassNotFoundException e) {
      System.out.println("(no backend stand-in on the class path)");
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  private void step(String line) throws Exception {
    java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\{sms:(\\d+)}").matcher(line);
    while (m.find()) {
      Object code = Class.forName("com.garrenex.backend.BackendServer").getMethod("smsCode", String.class)
          .invoke(null, m.group(1));
      line = line.replace(m.group(), String.valueOf(code));
    }
    String[] w = line.split("\\s+", 3);
    switch (w[0]) {
      case "tap": {
        String what = line.substring(4).trim();
        View v = find(what);
        if (v == null) throw new IllegalArgumentException("nothing shows " + what);
        View c = v;
        while (c != null && !c.isClickable()) c = c.getParent() instanceof View ? (View) c.getParent() : null;
        (c == null ? v : c).performClick();
        break;
      }
      case "hold": {
        String what = line.substring(5).trim();
        View v = find(what);
        if (v == null) throw new IllegalArgumentException("nothing shows " + what);
        View c = v;
        while (c != null && !c.isLongClickable()) c = c.getParent() instanceof View ? (View) c.getParent() : null;
        (c == null ? v : c).performLongClick();
        break;
      }
      case "type": {
        View v = find(w[1]);
        if (!(v instanceof EditText)) throw new IllegalArgumentException(w[1] + " is no text field");
        v.requestFocus();
        ((EditText) v).setText(w.length > 2 ? w[2] : "");
        break;
      }
      case "pick": {
        View v = find(w[1]);
        int row = Integer.parseInt(w[2]);
        if (v instanceof RecyclerView) {
          RecyclerView rv = (RecyclerView) v;
          rv.scrollToPosition(row);
          settle(100);
          RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(row);
          if (h == null) throw new IllegalArgumentException("no row " + row);
          h.itemView.performClick();
        } else if (v instanceof AbsListView) {
          AbsListView lv = (AbsListView) v;
          lv.performItemClick(lv.getChildAt(row - lv.getFirstVisiblePosition()), row, lv.getItemIdAtPosition(row));
        } else {
          throw new IllegalArgumentException(w[1] + " is no list");
        }
        break;
      }
      case "back": {
        Dialog d = topDialog();
        if (d != null) d.onBackPressed();
        else top().onBackPressed();
        break;
      }
      case "stub": {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection)
            new java.net.URL(System.getProperty("app.url") + "_stub/" + line.substring(5).trim()).openConnection();
        System.out.println("   backend: " + c.getResponseCode() + " "
            + new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
        break;
      }
      case "qq": {
        ShadowActivity.IntentForResult asked;
        do asked = shadowOf(top()).getNextStartedActivityForResult();
        while (asked != null && !"com.tencent.mobileqq".equals(asked.intent.getPackage()));
        if (asked == null) throw new IllegalStateException("the app asked QQ for no login");
        shadowOf(top()).receiveResult(asked.intent, Activity.RESULT_OK,
            new Intent().putExtra("response", "{\"access_token\":\"" + w[1] + "\"}"));
        break;
      }
      case "wait":
        settle(Long.parseLong(w[1]));
        break;
      default:
        throw new IllegalArgumentException("unknown step " + w[0]);
    }
  }

  private void start(Intent intent) throws Exception {
    Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    System.out.println("== " + RuntimeEnvironment.getApplication().getClass().getName() + " starts " + cls.getName());
    ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
    stack.add(c);
    c.setup();
  }

  /** Lets time pass on the main looper and on the app's own threads; starts what the app started, drops what ended. */
  private void settle(long millis) throws Exception {
    Application app = RuntimeEnvironment.getApplication();
    for (long t = 0; t <= millis; t += 50) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
      Thread.sleep(20);
      Intent next = shadowOf(app).getNextStartedActivity();
      if (next != null && next.getComponent() != null) {
        start(next);
        t = 0;
      }
      for (int i = stack.size() - 1; i >= 0; i--) {
        Activity a = stack.get(i).get();
        if (a.isFinishing() && !a.isDestroyed()) {
          stack.get(i).pause().stop().destroy();
          stack.remove(i);
          if (!stack.isEmpty() && i == stack.size()) stack.get(i - 1).resume();
        }
      }
    }
  }

  private Activity top() {
    return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
  }

  private static Dialog topDialog() {
    List<Dialog> shown = ShadowDialog.getShownDialogs();
    for (int i = shown.size() - 1; i >= 0; i--) if (shown.get(i).isShowing()) return shown.get(i);
    return null;
  }

  private View find(String what) {
    List<View> roots = new ArrayList<>();
    List<Dialog> shown = ShadowDialog.getShownDialogs();
    for (int i = shown.size() - 1; i >= 0; i--)
      if (shown.get(i).isShowing()) roots.add(shown.get(i).getWindow().getDecorView());
    if (top() != null) roots.add(top().getWindow().getDecorView());
    for (View r : roots) {
      View v = what.startsWith("#") ? byId(r, what.substring(1)) : byText(r, what);
      if (v != null) return v;
    }
    return null;
  }

  private static View byId(View v, String id) {
    if (!v.isShown()) return null;
    if (v.getId() != View.NO_ID && id.equals(name(v))) return v;
    if (v instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View f = byId(((ViewGroup) v).getChildAt(i), id);
        if (f != null) return f;
      }
    return null;
  }

  private static View byText(View v, String text) {
    if (!v.isShown()) return null;
    if (v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())) return v;
    if (v instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
        View f = byText(((ViewGroup) v).getChildAt(i), text);
        if (f != null) return f;
      }
    return null;
  }

  private static String name(View v) {
    try {
      return v.getResources().getResourceEntryName(v.getId());
    } catch (RuntimeException e) {
      return "";
    }
  }

  private void report(String step) throws Exception {
    Activity a = top();
    System.out.println("-- activity: " + (a == null ? "(none)" : a.getClass().getName()));
    if (a == null) return;
    View decor = a.getWindow().getDecorView();
    print(decor, "  ");
    for (Dialog d : ShadowDialog.getShownDialogs())
      if (d.isShowing()) {
        System.out.println("-- dialog: " + d.getClass().getName());
        print(d.getWindow().getDecorView(), "  ");
      }
    CharSequence toast = ShadowToast.getTextOfLatestToast();
    if (toast != null && toast != lastToast) System.out.println("-- toast: " + toast);
    lastToast = toast;
    screenshot(decor, step);
  }

  private static void print(View v, String indent) {
    if (!v.isShown()) return;
    if (v instanceof TextView) {
      TextView t = (TextView) v;
      CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
      if (s != null && s.length() > 0) {
        String id = v.getId() == View.NO_ID ? "" : " #" + name(v);
        System.out.println(indent + v.getClass().getSimpleName() + id + (t.getText().length() > 0 ? ": " : " (hint): ")
            + s.toString().replace('\n', ' '));
      }
    }
    if (v instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent);
  }

  private void screenshot(View decor, String step) throws Exception {
    int w = decor.getWidth(), h = decor.getHeight();
    if (w <= 0 || h <= 0) return;
    Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    Canvas c = new Canvas(b);
    c.drawColor(Color.WHITE);
    decor.draw(c);
    for (Dialog d : ShadowDialog.getShownDialogs())
      if (d.isShowing()) d.getWindow().getDecorView().draw(c);
    File dir = new File("target/screens");
    dir.mkdirs();
    File f = new File(dir, String.format("%02d-%s.png", shot++, step.replaceAll("[^A-Za-z0-9]+", "_")));
    try (FileOutputStream out = new FileOutputStream(f)) {
      b.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("-- screenshot: " + f.getPath());
  }
}
