/*
 * Connects the activity's @BindView fields to views found in an inflated layout, and clears them
 * again later. The constructor looks up each view by id and assigns it to the activity. unbind
 * sets the target and every field back to null, and may run only once per binding.
 */
package com.talrera.module.dolls;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.leyi.humeng.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DollsSearchActivity_ViewBinding implements Unbinder {
	private DollsSearchActivity target;

	/**
	 * Each lookup throws an exception naming the field when the id is missing from source or the
	 * view has another type, so the layout must contain all thirteen views.
	 */
	@UiThread
	public DollsSearchActivity_ViewBinding(DollsSearchActivity target, View source) {
		this.target = target;

		target.tvCancel = Utils.findRequiredViewAsType(source, R.id.a3s, "field 'tvCancel'", TextView.class);
		target.ivSearchTip = Utils.findRequiredViewAsType(source, R.id.o7, "field 'ivSearchTip'", ImageView.class);
		target.iv_clear_content = Utils.findRequiredViewAsType(source, R.id.lc, "field 'iv_clear_content'", ImageView.class);
		target.tvSearchLabel = Utils.findRequiredViewAsType(source, R.id.a9g, "field 'tvSearchLabel'", TextView.class);
		target.etSerarch = Utils.findRequiredViewAsType(source, R.id.hr, "field 'etSerarch'", EditText.class);
		target.rlSearchTitle = Utils.findRequiredViewAsType(source, R.id.xi, "field 'rlSearchTitle'", RelativeLayout.class);
		target.rvSearchContent = Utils.findRequiredViewAsType(source, R.id.yt, "field 'rvSearchContent'", RecyclerView.class);
		target.rvRecommendList = Utils.findRequiredViewAsType(source, R.id.yr, "field 'rvRecommendList'", RecyclerView.class);
		target.rvLabel = Utils.findRequiredViewAsType(source, R.id.yl, "field 'rvLabel'", RecyclerView.class);
		target.tvSearchRecordTip = Utils.findRequiredViewAsType(source, R.id.a9i, "field 'tvSearchRecordTip'", TextView.class);
		target.llSearchChoice = Utils.findRequiredViewAsType(source, R.id.r7, "field 'llSearchChoice'", LinearLayout.class);
		// Unlike the others, this id comes from the com.talrera.voicebroadcast R class, and it
		// must match the id in the activity's @BindView.
		target.flowlayout = Utils.findRequiredViewAsType(source, com.talrera.voicebroadcast.R.id.flowlayout, "field 'flowlayout'", TagFlowLayout.class);
		target.iv_delete_all = Utils.findRequiredViewAsType(source, R.id.lq, "field 'iv_delete_all'", ImageView.class);
	}

	/**
	 * A second call throws because target is already null. Clearing the fields drops the
	 * activity's references to its views.
	 */
	@Override
	@CallSuper
	public void unbind() {
		DollsSearchActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.tvCancel = null;
		target.ivSearchTip = null;
		target.iv_clear_content = null;
		target.tvSearchLabel = null;
		target.etSerarch = null;
		target.rlSearchTitle = null;
		target.rvSearchContent = null;
		target.rvRecommendList = null;
		target.rvLabel = null;
		target.tvSearchRecordTip = null;
		target.llSearchChoice = null;
		target.flowlayout = null;
		target.iv_delete_all = null;
	}
}
