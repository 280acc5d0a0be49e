/*
 * Shows a transient overlay announcing that a player caught a doll. show() adds it over the
 * activity's content view, and onViewCreated fills an avatar and a colored line from the Hit given
 * to newInstance. onActivityCreated then schedules its removal three seconds later. onDestroy
 * clears that pending removal from the shared Handler so it cannot fire afterwards.
 */
package com.talrera.module.main;

import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.leyi.humeng.R;
import com.talrera.bean.live.GameResultIq;
import com.talrera.module.base.CompatFragment;
import com.talrera.util.image.ImageUtil;

public class CatchResultFragment extends CompatFragment {

    /**
     * Built in the constructor, so it posts to the looper of the thread that constructs the
     * fragment.
     */
    private Handler handler;

    /**
     * Use this rather than the bare constructor, because onViewCreated reads the hit argument
     * stored here.
     */
    public static CatchResultFragment newInstance(GameResultIq.Hit hit) {
        Bundle args = new Bundle();
        args.putSerializable("hit", hit);
        CatchResultFragment fragment = new CatchResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public CatchResultFragment() {
        handler = new Handler();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.f6, container, false);
    }

    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        ImageView imgAvatar = root.findViewById(R.id.mc);
        TextView tvName = root.findViewById(R.id.a7n);

        GameResultIq.Hit hit = (GameResultIq.Hit) getArguments().getSerializable("hit");
        ImageUtil.loadImg(imgAvatar, hit.avatar);

        // The color span covers the whole doll name, and EXCLUSIVE_EXCLUSIVE keeps text added at
        // its edges uncolored.
        SpannableStringBuilder sb = new SpannableStringBuilder(hit.nick + "抓到了");
        SpannableString dollName = new SpannableString(hit.dollname);
        ForegroundColorSpan fColor = new ForegroundColorSpan(getResources().getColor(R.color.dc));
        dollName.setSpan(fColor, 0, dollName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        sb.append(dollName);
        tvName.setText(sb);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // dismiss() skips the removal when the fragment is no longer attached to an activity.
        handler.postDelayed(() -> dismiss(), 3000);
    }

    private void dismiss() {
        if (getActivity() != null) {
            getActivity().getSupportFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    public void show(FragmentActivity activity) {
        if (activity == null || activity.getWindow() == null || activity.findViewById(android.R.id.content) == null) return;
        // commitAllowingStateLoss lets this and dismiss() run after the activity has saved its
        // state, where a plain commit would throw. The guard above returns silently when there is
        // no window or content view to attach to.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, this).commitAllowingStateLoss();
    }
}
