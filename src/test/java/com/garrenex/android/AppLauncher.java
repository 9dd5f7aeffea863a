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
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garrenex.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app as its host does, with Robolectric as the host, through AppDriver: the backend stand-in first,
 * App.onCreate, then the launcher activity from the manifest, following each activity the app starts. It then
 * reads user steps from the file named by -Dsteps (one a line):
 * <pre>
 *   tap 同意并继续        tap the view showing this text (dialogs first, popups last), or the link inside a longer
 *                        text that shows it: a finger's touch at its place, through the window on top there
 *   tap #btn_login       tap the view with this id
 *   hold 小雨             long-press the view showing this text (or id); hold 按住说话 2000 keeps the finger down 2 s
 *   type #edit_phone 13800000000
 *   pick #recycler 2     tap row 2 of a RecyclerView or list
 *   swipe #pager up      swipe the pager or list with this id (up|down|left|right)
 *   allow / deny         answer the permissions the app asks the system for
 *   pictures a.jpg b.jpg the open picture picker (gallery or camera) hands back files of these names
 *   back                 press back
 *   wait 1500            let that many milliseconds pass
 *   stub message?from=1000001&amp;to=1000007&amp;text=hi   act as another user through the backend stand-in (/_stub/...)
 *   qq qq-token-1        the QQ app (installed on this host) answers the app's QQ login with this access token
 * </pre>
 * {sms:13800000000} in a step stands for the SMS code the backend stand-in last sent to that phone.
 * After the start and after each step it prints the current activity, the visible texts of its window, of open
 * dialogs and popups, the newest toast, and writes a PNG screenshot to target/screens/. Run: see README.md.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h780dp-xhdpi")
public class AppLauncher {

  private final AppDriver d = new AppDriver();
  private int shot;
  private CharSequence lastToast;

  @Test
  public void launch() throws Exception {
    // Frames wait for the clock that settle moves, so that endless animations (a ringing call's) let it return
    ShadowChoreographer.setPaused(true);
    Application app = RuntimeEnvironment.getApplication();
    // The host has the QQ app, whose login screen the QQ SDK asks; the qq step gives its answer
    ComponentName qq = new ComponentName("com.tencent.mobileqq", "com.tencent.open.LoginActivity");
    shadowOf(app.getPackageManager()).addActivityIfNotPresent(qq);
    IntentFilter qqLogin = new IntentFilter("com.tencent.open.login");
    qqLogin.addCategory(Intent.CATEGORY_DEFAULT);
    shadowOf(app.getPackageManager()).addIntentFilterForActivity(qq, qqLogin);
    d.launch().settle(1500);
    report("start");
    String file = System.getProperty("steps");
    if (file == null || file.isEmpty()) return;
    for (String line : Files.readAllLines(new File(file).toPath(), StandardCharsets.UTF_8)) {
      line = line.trim();
      if (line.isEmpty() || line.startsWith("//")) continue;
      System.out.println("\n>> " + line);
      try {
        step(line);
      } catch (Exception e) {
        System.out.println("!! step failed: " + e);
      }
      d.settle(1000);
      report(line);
    }
  }

  private void step(String line) throws Exception {
    java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\{sms:(\\d+)}").matcher(line);
    while (m.find()) line = line.replace(m.group(), String.valueOf(BackendServer.smsCode(m.group(1))));
    String[] w = line.split("\\s+", 3);
    String rest = line.substring(w[0].length()).trim();
    switch (w[0]) {
      case "tap":
        d.tap(rest);
        break;
      case "hold": {
        java.util.regex.Matcher held = java.util.regex.Pattern.compile("(.+)\\s+(\\d+)").matcher(rest);
        if (held.matches() && d.find(rest) == null) d.hold(held.group(1), Long.parseLong(held.group(2)));
        else d.hold(rest);
        break;
      }
      case "type":
        d.type(w[1], w.length > 2 ? w[2] : "");
        break;
      case "pick": {
        View v = d.find(w[1]);
        int row = Integer.parseInt(w[2]);
        if (v instanceof RecyclerView) {
          RecyclerView rv = (RecyclerView) v;
          rv.scrollToPosition(row);
          d.settle(100);
          RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(row);
          if (h == null) throw new IllegalArgumentException("no row " + row);
          d.tap(h.itemView);
        } else if (v instanceof AbsListView) {
          AbsListView lv = (AbsListView) v;
          lv.setSelection(row);
          d.settle(100);
          View item = lv.getChildAt(row - lv.getFirstVisiblePosition());
          if (item == null) throw new IllegalArgumentException("no row " + row);
          d.tap(item);
        } else {
          throw new IllegalArgumentException(w[1] + " is no list");
        }
        break;
      }
      case "swipe":
        d.swipe(w[1], w[2]);
        break;
      case "allow":
      case "deny":
        d.answerPermissions(w[0].equals("allow"));
        break;
      case "pictures":
        d.pickPictures(rest.split("\\s+"));
        break;
      case "back":
        d.back();
        break;
      case "stub":
        System.out.println("   backend: " + d.stub(rest));
        break;
      case "qq": {
        ShadowActivity.IntentForResult asked;
        do asked = shadowOf(d.getTop()).getNextStartedActivityForResult();
        while (asked != null && !"com.tencent.mobileqq".equals(asked.intent.getPackage()));
        if (asked == null) throw new IllegalStateException("the app asked QQ for no login");
        shadowOf(d.getTop()).receiveResult(asked.intent, Activity.RESULT_OK,
            new Intent().putExtra("response", "{\"access_token\":\"" + w[1] + "\"}"));
        break;
      }
      case "wait":
        d.settle(Long.parseLong(w[1]));
        break;
      default:
        throw new IllegalArgumentException("unknown step " + w[0]);
    }
  }

  private void report(String step) throws Exception {
    Activity a = d.getTop();
    System.out.println("-- activity: " + (a == null ? "(none)" : a.getClass().getName()));
    if (a == null) return;
    View decor = a.getWindow().getDecorView();
    print(decor, "  ");
    List<View> windows = new ArrayList<>();
    for (Dialog dialog : d.dialogs()) {
      System.out.println("-- dialog: " + dialog.getClass().getName());
      print(dialog.getWindow().getDecorView(), "  ");
      windows.add(dialog.getWindow().getDecorView());
    }
    List<View> popups = d.popups();
    for (int i = popups.size() - 1; i >= 0; i--) {
      System.out.println("-- popup");
      print(popups.get(i), "  ");
      windows.add(popups.get(i));
    }
    CharSequence toast = ShadowToast.getTextOfLatestToast();
    if (toast != null && toast != lastToast) System.out.println("-- toast: " + toast);
    lastToast = toast;
    screenshot(decor, windows, step);
  }

  private void print(View v, String indent) {
    if (!v.isShown()) return;
    if (v instanceof TextView) {
      TextView t = (TextView) v;
      CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
      // a word laid out to no size (as over a hidden control) shows nothing
      if (s != null && s.length() > 0 && !(v.isLaidOut() && (v.getWidth() == 0 || v.getHeight() == 0))) {
        String id = v.getId() == View.NO_ID ? "" : " #" + d.idName(v);
        System.out.println(indent + v.getClass().getSimpleName() + id + (t.getText().length() > 0 ? ": " : " (hint): ")
            + s.toString().replace('\n', ' '));
      }
    }
    if (v instanceof ViewGroup)
      for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent);
  }

  private void screenshot(View decor, List<View> windows, String step) throws Exception {
    int w = decor.getWidth(), h = decor.getHeight();
    if (w <= 0 || h <= 0) return;
    Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    Canvas c = new Canvas(b);
    c.drawColor(Color.WHITE);
    decor.draw(c);
    for (View window : windows) {
      int[] at = new int[2];
      window.getLocationOnScreen(at);
      c.save();
      c.translate(at[0], at[1]);
      window.draw(c);
      c.restore();
    }
    File dir = new File("target/screens");
    dir.mkdirs();
    File f = new File(dir, String.format("%02d-%s.png", shot++, step.replaceAll("[^\\p{L}\\p{N}]+", "_")));
    try (FileOutputStream out = new FileOutputStream(f)) {
      b.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("-- screenshot: " + f.getPath());
  }
}
