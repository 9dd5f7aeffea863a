/*
 * Registers six start-up tasks with a TheRouter Digraph. Each task wraps one static call on the
 * AppInitTaskKt helper and passes it the given Context. initFlowTask hands its arguments straight
 * to addFlowTask, which adds the tasks in a fixed order. Each Task gets a flag, a task name, the
 * name stored beside it in FLOW_TASK_JSON, and a runnable whose log() returns the text of the call
 * that run() makes. Nothing runs here; the owner of the graph decides when each runnable executes.
 */
package a;

import android.content.Context;

import com.therouter.flow.Digraph;
import com.therouter.flow.FlowTaskRunnable;
import com.therouter.flow.Task;
import com.therouter.inject.Interceptor;

public class ServiceProvider__TheRouter__1111862359 implements Interceptor {
  /**
   * Each key is a task name passed to addFlowTask, and each value is the third constructor
   * argument of that task, so a task added, renamed or re-pointed below needs the same change here
   * to keep the two equal.
   */
  public static final String FLOW_TASK_JSON = "{\"checkEffectReady\":\"agree_init_task\",\"registerAction\":\"agree_init_task\",\"initAppInitAction\":\"TheRouter_Initialization\",\"initRongIM\":\"agree_init_task\",\"setupFURender\":\"agree_init_task\",\"initCallSdk\":\"agree_init_task\"}";

  public static final String TAG = "Created by routerdev, and APT Version is 1.3.0-rc4.";
  public static final String THEROUTER_APT_VERSION = "1.3.0-rc4";

  @Override
  public void initFlowTask(Context context, Digraph digraph) {
    
    // All the work is in the static method, so the interface entry point and direct callers
    // register exactly the same tasks.
    addFlowTask(context, digraph);
  }

  /**
   * The Context is final because every anonymous runnable captures it, and each runnable holds it
   * until that runnable is released.
   */
  public static void addFlowTask(final Context context,Digraph digraph) {
    digraph.addTask(new Task(
        false,
        "checkEffectReady",
        "agree_init_task",
        new FlowTaskRunnable() {
          @Override
          public void run() {
            com.garrenex.android.helper.AppInitTaskKt.checkEffectReady(context);
          }

          @Override
          public String log() {
            // Returns the exact call made in run() as text, so an edit to run() has to be copied
            // here or the logged call will not match what ran.
            return "com.garrenex.android.helper.AppInitTaskKt.checkEffectReady(context);";
          }
        }
    ));
    digraph.addTask(new Task(
        false,
        "registerAction",
        "agree_init_task",
        new FlowTaskRunnable() {
          @Override
          public void run() {
            com.garrenex.android.helper.AppInitTaskKt.initAction(context);
          }

          @Override
          public String log() {
            return "com.garrenex.android.helper.AppInitTaskKt.initAction(context);";
          }
        }
    ));
    // This is the only task in this file whose third argument is TheRouter_Initialization instead
    // of agree_init_task.
    digraph.addTask(new Task(
        false,
        "initAppInitAction",
        "TheRouter_Initialization",
        new FlowTaskRunnable() {
          @Override
          public void run() {
            com.garrenex.android.helper.AppInitTaskKt.initAppInitAction(context);
          }

          @Override
          public String log() {
            return "com.garrenex.android.helper.AppInitTaskKt.initAppInitAction(context);";
          }
        }
    ));
    digraph.addTask(new Task(
        false,
        "initRongIM",
        "agree_init_task",
        new FlowTaskRunnable() {
          @Override
          public void run() {
            com.garrenex.android.helper.AppInitTaskKt.initRongIM(context);
          }

          @Override
          public String log() {
            return "com.garrenex.android.helper.AppInitTaskKt.initRongIM(context);";
          }
        }
    ));
    digraph.addTask(new Task(
        false,
        "setupFURender",
        "agree_init_task",
        new FlowTaskRunnable() {
          @Override
          public void run() {
            com.garrenex.android.helper.AppInitTaskKt.setupFURender(context);
          }

          @Override
          public String log() {
            return "com.garrenex.android.helper.AppInitTaskKt.setupFURender(context);";
          }
        }
    ));
    // This is the only task in this file built with the leading flag set to true; the other five
    // pass false.
    digraph.addTask(new Task(
        true,
        "initCallSdk",
        "agree_init_task",
        new FlowTaskRunnable() {
          @Override
          public void run() {
            com.garrenex.android.helper.AppInitTaskKt.initCallSdk(context);
          }

          @Override
          public String log() {
            return "com.garrenex.android.helper.AppInitTaskKt.initCallSdk(context);";
          }
        }
    ));
  }

  @Override
  public <T> T interception(Class<T> tClass, Object... args) {
    
    
    // Always returns null, whatever class and arguments are asked for.
    return null;
  }
}
