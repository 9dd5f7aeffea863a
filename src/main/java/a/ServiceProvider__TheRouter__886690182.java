/*
 * Registers six start-up tasks with a TheRouter Digraph, each running one static InitTaskKt
 * function against the supplied Context. initFlowTask passes its arguments to addFlowTask. That
 * method builds each Task from a flag, a task name, the string agree_init_task and an anonymous
 * FlowTaskRunnable. The runnable's run() makes the call and its log() returns that call as text.
 * The names and their shared agree_init_task value are repeated in FLOW_TASK_JSON, and adding the
 * tasks only fills the graph; when they execute is up to its owner.
 */
package a;

import android.content.Context;

import com.therouter.flow.Digraph;
import com.therouter.flow.FlowTaskRunnable;
import com.therouter.flow.Task;
import com.therouter.inject.Interceptor;

public class ServiceProvider__TheRouter__886690182 implements Interceptor {
  /**
   * Lists the same six names as addFlowTask, each mapped to agree_init_task, which is the third
   * argument of every Task below, so a change on either side needs the other side updated.
   */
  public static final String FLOW_TASK_JSON = "{\"initBugly\":\"agree_init_task\",\"initDeviceId\":\"agree_init_task\",\"initOneLogin\":\"agree_init_task\",\"initOpenInstall\":\"agree_init_task\",\"initSvga\":\"agree_init_task\",\"initX5WebView\":\"agree_init_task\"}";

  public static final String TAG = "Created by routerdev, and APT Version is 1.3.0-rc4.";
  public static final String THEROUTER_APT_VERSION = "1.3.0-rc4";

  @Override
  public void initFlowTask(Context context, Digraph digraph) {
    
    // Delegates to the static method, so code without an instance can register the identical task
    // set.
    addFlowTask(context, digraph);
  }

  /**
   * Tasks are added in the order shown, and the final Context is captured by each runnable until
   * it runs.
   */
  public static void addFlowTask(final Context context,Digraph digraph) {
    digraph.addTask(new Task(
        false,
        "initBugly",
        "agree_init_task",
        new FlowTaskRunnable() {
          @Override
          public void run() {
            com.garrenex.android.framework.common.init.InitTaskKt.initBugly(context);
          }

          @Override
          public String log() {
            return "com.garrenex.android.framework.common.init.InitTaskKt.initBugly(context);";
          }
        }
    ));
    digraph.addTask(new Task(
        false,
        "initDeviceId",
        "agree_init_task",
        new FlowTaskRunnable() {
          @Override
          public void run() {
            com.garrenex.android.framework.common.init.InitTaskKt.initDeviceId(context);
          }

          @Override
          public String log() {
            // Mirrors the call in run() word for word, so a log entry shows exactly which function
            // this task invokes.
            return "com.garrenex.android.framework.common.init.InitTaskKt.initDeviceId(context);";
          }
        }
    ));
    digraph.addTask(new Task(
        false,
        "initOneLogin",
        "agree_init_task",
        new FlowTaskRunnable() {
          @Override
          public void run() {
            com.garrenex.android.framework.common.init.InitTaskKt.initOneLogin(context);
          }

          @Override
          public String log() {
            return "com.garrenex.android.framework.common.init.InitTaskKt.initOneLogin(context);";
          }
        }
    ));
    digraph.addTask(new Task(
        false,
        "initOpenInstall",
        "agree_init_task",
        new FlowTaskRunnable() {
          @Override
          public void run() {
            com.garrenex.android.framework.common.init.InitTaskKt.initOpenInstall(context);
          }

          @Override
          public String log() {
            return "com.garrenex.android.framework.common.init.InitTaskKt.initOpenInstall(context);";
          }
        }
    ));
    // Here and for initX5WebView the leading flag is true, while the first four tasks pass false.
    digraph.addTask(new Task(
        true,
        "initSvga",
        "agree_init_task",
        new FlowTaskRunnable() {
          @Override
          public void run() {
            com.garrenex.android.framework.common.init.InitTaskKt.initSvga(context);
          }

          @Override
          public String log() {
            return "com.garrenex.android.framework.common.init.InitTaskKt.initSvga(context);";
          }
        }
    ));
    digraph.addTask(new Task(
        true,
        "initX5WebView",
        "agree_init_task",
        new FlowTaskRunnable() {
          @Override
          public void run() {
            com.garrenex.android.framework.common.init.InitTaskKt.initX5WebView(context);
          }

          @Override
          public String log() {
            return "com.garrenex.android.framework.common.init.InitTaskKt.initX5WebView(context);";
          }
        }
    ));
  }

  @Override
  public <T> T interception(Class<T> tClass, Object... args) {
    
    
    // No class is intercepted: the result is null for any tClass and args.
    return null;
  }
}
