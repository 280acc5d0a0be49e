/*
 * Shows one doll's details. The fragment reads the doll id from its arguments, shows a loading
 * layout and asks the presenter to fetch the info. The presenter calls back showDollsDetails,
 * which hides the loading layout, fills the score, name and price views, and appends
 * comma-separated detail image URLs to the list adapter. View fields are bound by ButterKnife in
 * onCreateView and nulled in onDestroyView, so after the view is gone they are null. newInstance
 * is what puts the id into the arguments that initData reads.
 */
package com.talrera.module.dolls.dollsdetails;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.leyi.humeng.R;
import com.talrera.bean.DollsDetailsEntity;
import com.talrera.module.base.BaseFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DollsDetailsFragment extends BaseFragment<DollsDetailsContract.DollsDetailsApi, DollsDetailsPresenter> implements DollsDetailsContract.DollsDetailsView {

    public static final String DOLL_ID = "dollId";

    @BindView(R.id.a5f)
    TextView tvDollNameTitle;

    @BindView(R.id.a5r)
    TextView tvExchangeScoreTitle;

    @BindView(R.id.oy)
    TextView jifen;

    @BindView(R.id.ad2)
    TextView wawa_name;
    @BindView(R.id.x3)
    RelativeLayout rl_loading;

    @BindView(R.id.a8c)
    TextView tvPayTitle;

    @BindView(R.id.a8b)
    TextView tvPay;

    @BindView(R.id.yh)
    RecyclerView rvDollDetail;
    @BindView(R.id.q9)
    LinearLayout ll_detail_jifen;
    private String dollId;
    private List<String> dollImages;
    private DollsDetailsAdapter adapter;

    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.fd;
    }

    /**
     * Stores the id under DOLL_ID, the key initData later reads back.
     */
    public static DollsDetailsFragment newInstance(String dollId) {
        Bundle bundle = new Bundle();
        bundle.putString(DOLL_ID, dollId);
        DollsDetailsFragment fragment = new DollsDetailsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData() {
        dollId = getArguments().getString(DOLL_ID);
        dollImages = new ArrayList<>();
        rvDollDetail.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new DollsDetailsAdapter(R.layout.h_, dollImages);
        rvDollDetail.setAdapter(adapter);
        rl_loading.setVisibility(View.VISIBLE);
        // The loading layout stays visible until showDollsDetails hides it; when the request does
        // not return code 200 with a result, the presenter never calls back, so it stays shown.
        presenter.loadDollsDetails(dollId);

    }

    @Override
    public void showDollsDetails(DollsDetailsEntity data) {
        // A null loading view means unbind has already cleared the fields, because the view was
        // destroyed before the response arrived, so nothing is updated.
        if (rl_loading == null) {
            return;
        }
        rl_loading.setVisibility(View.GONE);
        if (data != null) {
            String url_detail = data.image2;
            // When the score is empty, the whole ll_detail_jifen row is hidden rather than shown
            // blank.
            if (!TextUtils.isEmpty(data.score) && jifen != null) {
                ll_detail_jifen.setVisibility(View.VISIBLE);
                jifen.setText(data.score);
            } else {
                ll_detail_jifen.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(data.dollname) && wawa_name != null) {
                wawa_name.setText(data.dollname);
            }

            // The isAdded check keeps getString, which needs an attached context, from running
            // after the fragment has been detached.
            if (!TextUtils.isEmpty(data.price) && tvPay != null && isAdded()) {
                tvPay.setText(getString(R.string.mx, data.price));
            }

            if (!TextUtils.isEmpty(url_detail)) {
                // image2 holds URLs joined by commas, so "a.jpg,b.jpg" becomes two rows with one
                // image each; addData appends, so a second callback would add the images again.
                String[] url_details = url_detail.split(",");
                adapter.addData(Arrays.asList(url_details));
                rvDollDetail.invalidate();
                rvDollDetail.requestLayout();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
