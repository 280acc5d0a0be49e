/*
 * Butter Knife binding for TaskHomeActivity. The constructor fills the activity's three view
 * fields from the given root view, and unbind clears them and drops the activity reference.
 */
package com.talrera.module.task;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leyi.humeng.R;
import com.talrera.view.NewTitleBar;

public class TaskHomeActivity_ViewBinding implements Unbinder {
  private TaskHomeActivity target;

  @UiThread
  public TaskHomeActivity_ViewBinding(TaskHomeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is missing or the view has another type, and the
    // quoted field name appears in that error.
    target.titleBar = Utils.findRequiredViewAsType(source,R.id.a2d,"field 'titleBar'",NewTitleBar.class);
    target.recycleView = Utils.findRequiredViewAsType(source,R.id.v_,"field 'recycleView'",RecyclerView.class);
    target.sc = Utils.findRequiredViewAsType(source,R.id.z3,"field 'sc'",ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskHomeActivity target = this.target;
    // A second call to unbind throws instead of clearing the fields twice.
    if(target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target=null;

    target.titleBar=null;
    target.recycleView=null;
    target.sc=null;
  }
}
