/*
 * Screen where a user trades one caught doll for one of several exchange plans loaded from the
 * server. initUi reads the doll from the intent, shows its image, name and days left, attaches the
 * plan list and starts the plan request. The plan response stores settingId and preselects the
 * first plan. The commit button sends the selected plan together with the doll's order id and that
 * settingId. On success it broadcasts events, may open MyDollActivity, and finishes with
 * RESULT_OK. Leaving by back or the toolbar first asks for confirmation.
 */
package com.talrera.module.dolls;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.leyi.humeng.R;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.ConvertGoods;
import com.talrera.bean.DollsExchangeInfo;
import com.talrera.bean.ExchangePlan;
import com.talrera.bean.UserDollsEntity;
import com.talrera.module.app.App;
import com.talrera.module.app.MsgEvent;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.common.CommonDialog;
import com.talrera.module.common.adapter.BaseViewHolder2;
import com.talrera.module.common.adapter.RecyclerAdapter;
import com.talrera.net.Tcallback;
import com.talrera.util.TransitionTime;
import com.talrera.util.ToastUtil;
import com.talrera.util.image.ImageUtil;
import com.talrera.view.AutoToolbar;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ExchangeGoodActivity extends BaseActivity {
  @BindView(R.id.lu)
  ImageView ivDoll;

  @BindView(R.id.a5b)
  TextView tvDoll;

  @BindView(R.id.a5s)
  TextView tvExpire;

  @BindView(R.id.ym)
  RecyclerView rvList;

  @BindView(R.id.c0)
  TextView bnCommit;

  @BindView(R.id.wv)
  AutoToolbar rlHead;

  private RecyclerAdapter<ExchangePlan.Bean> goodsAdapter;

  private UserDollsEntity.Dolls dollInfo;

  /**
   * From the "onlyOne" extra; together with hasDoll it decides whether a successful exchange also
   * opens MyDollActivity.
   */
  private boolean singleItemOnly;
  /**
   * Taken from the plan response and sent back with the exchange; it stays 0 if the plans never
   * loaded.
   */
  private int settingId;

  /**
   * Local fallback icons, picked by a plan's image index when the plan has no icon URL.
   */
  private int[] iconResIds = {
      R.drawable.vl,
      R.drawable.vk,
      R.drawable.vf,
      R.drawable.vg,
      R.drawable.vj,
      R.drawable.vm,
  };

  @Override
  protected int getLayoutId() {
    return R.layout.b7;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    ButterKnife.bind(this);
  }

  @Override
  protected void initUi() {
    // The "doll" extra is required: dollInfo is dereferenced below and on commit without a null
    // check.
    dollInfo = (UserDollsEntity.Dolls) getIntent().getSerializableExtra("doll");
    singleItemOnly = getIntent().getBooleanExtra("onlyOne",false);

    goodsAdapter = new RecyclerAdapter<ExchangePlan.Bean>(this, R.layout.ip) {
      @Override
      protected void convert(BaseViewHolder2 holder, ExchangePlan.Bean item) {
        // A row uses the single label a41 when either the name or the extra text is empty, and the
        // two labels otherwise. For example, name "A" with extra "10" gives a7n "A" and a59 "+10";
        // an empty name with extra "10" gives a41 "10".
        boolean isGold = TextUtils.isEmpty(item.getExcDollName())
            || TextUtils.isEmpty(item.getExtraComStr());

        holder.setVisibleOrGone(R.id.a7n, !isGold);
        holder.setVisibleOrGone(R.id.a59, !isGold);

        holder.setVisibleOrGone(R.id.a41, isGold);

        // When isGold holds, at most one of the two strings is non-empty, so a41 ends up with
        // whichever one exists and is never written twice.
        if (!TextUtils.isEmpty(item.getExtraComStr())) {
          if (isGold) {
            holder.setText2(R.id.a41, item.getExtraComStr());
          } else {
            holder.setText2(R.id.a59, "+" + item.getExtraComStr());
          }
        }

        if (!TextUtils.isEmpty(item.getExcDollName())) {
          if (isGold) {
            holder.setText2(R.id.a41, item.getExcDollName());
          } else {
            holder.setText2(R.id.a7n, item.getExcDollName());
          }
        }

        holder.setActivated2(R.id.abj, item.isSelected());

        // With no icon URL and an index of 9, min(5, 9) picks the last icon. An empty URL with a
        // negative index falls through to loadImage with the empty string.
        if (TextUtils.isEmpty(item.getExcDollIcon()) && item.getImgShowIndex() >= 0) {
          int iconIndex = Math.min(iconResIds.length - 1, item.getImgShowIndex());

          holder.setImageResource2(R.id.lu, iconResIds[iconIndex]);
        } else {
          holder.loadImage(R.id.lu, item.getExcDollIcon());
        }

        holder.setItemOnClickListener(v -> selectBean(item, v));
      }

      // Tapping the row that is already selected does nothing. Otherwise the adapter's selection
      // moves, and every row is redrawn so the old row loses its activated state.
      private void selectBean(ExchangePlan.Bean bean, View v) {
        if (bean.isSelected()) return;

        setSelectItem(bean);
        notifyDataSetChanged();
      }
    };

    ImageUtil.loadInto(this, dollInfo.dollImage, ivDoll);
    tvDoll.setText(dollInfo.dollName);

    // A result of 0 shows the next-day text; any other value is shown as that many days.
    int daysEnd = TransitionTime.getDaysEnd(dollInfo.catchTime);

    String expire;

    if (daysEnd == 0) {
      expire = "明天过期";
    } else {
      expire = daysEnd + "天后过期";
    }

    tvExpire.setText(expire);

    rvList.setLayoutManager(new LinearLayoutManager(this));
    rvList.setAdapter(goodsAdapter);

    // The toolbar's navigation button goes through onBackPressed, so it shows the same
    // confirmation dialog as the system back button.
    rlHead.setNavigationOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });

    // Runs after the adapter is attached, so the plans can be shown as soon as they arrive.
    loadExchangePlan();
  }


  @OnClick({R.id.c0})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.c0:
        ExchangePlan.Bean selectItem = goodsAdapter.getSelectItem();

        // Without a selected plan the click is ignored and no loading indicator appears.
        if (selectItem == null) return;

        showLoadingProgress();

        // The request body is a JSON array holding exactly one ConvertGoods built from the
        // selected plan.
        List<ConvertGoods> convertGoodsList = new ArrayList<>();

        ConvertGoods convertGood = new ConvertGoods();

        convertGood.setDoll_id(selectItem.getExcDollId());

        convertGood.setOrder_id(dollInfo.orderId);

        convertGood.setPlan_id(selectItem.getPlanId());

        convertGood.setSetting_id(settingId);

        // True when the selected plan carries no exchange doll id; it is captured as final for the
        // callback.
        final boolean hasDoll = TextUtils.isEmpty(selectItem.getExcDollId());

        convertGoodsList.add(convertGood);

        getApi().exchangeGoods(
            App.myAccount.data.sid,
            "",
            JSON.toJSONString(convertGoodsList))
            .enqueue(new Tcallback<BaseEntity<DollsExchangeInfo>>() {

              @Override
              public void onCallback(BaseEntity<DollsExchangeInfo> entity, int index) {
                handleResult(entity, index);
              }

              public void handleResult(BaseEntity<DollsExchangeInfo> entity, int index) {
                dismissProgress();

                // Only a positive index counts as success. In every case the progress indicator
                // has already been dismissed, and on failure nothing else happens.
                if (index > 0) {
                  ToastUtil.showToast(ExchangeGoodActivity.this, entity.msg);
                  setResult(RESULT_OK);

                  EventBus.getDefault().post(MsgEvent.obtain(1014));

                  // Only when both the intent flag and hasDoll are set does the user land on
                  // MyDollActivity, with event 1022 posted as well, before this screen finishes.
                  if (singleItemOnly && hasDoll) {
                    MyDollActivity.start(ExchangeGoodActivity.this);
                    EventBus.getDefault().post(MsgEvent.obtain(1022));
                  }
                  finish();
                }
              }
            }.acceptNullData(true));
        break;
    }
  }

  /**
   * The left button of the dialog finishes the screen through exitPage; the activity is never
   * closed directly from here.
   */
  @Override
  public void onBackPressed() {
    CommonDialog
        .newInstance()
        .setTitle("取消换货")
        .setMessage("您还未完成换货申请，确认取消？")
        .setButtonTexts("取消换货", "继续换货")
        .setLeftClickListener(this::exitPage)
        .show(getSupportFragmentManager(), null);
  }

  private void exitPage(View v) {
    finish();
  }

  /**
   * Requests the exchange plans for this user, doll and order. On a positive index the callback
   * saves settingId, loads the plans into the adapter and selects the first one. The progress
   * indicator is dismissed either way.
   */
  private void loadExchangePlan() {
    showLoadingProgress();

    getApi().reqExchangePlan(App.myAccount.data.user_id, dollInfo.dollId, dollInfo.orderId)
        .enqueue(new Tcallback<BaseEntity<ExchangePlan>>() {
          @Override
          public void onCallback(BaseEntity<ExchangePlan> entity, int index) {
            handlePlans(entity, index);
          }

          public void handlePlans(BaseEntity<ExchangePlan> entity, int index) {
            if (index > 0) {
              settingId = entity.data.getSettingId();
              goodsAdapter.onLoadSuccess(entity.data.getPlans(), false);
              // Preselecting row 0 lets commit work without a tap; with an empty plan list the
              // commit click later finds no selection.
              goodsAdapter.setSelectItem(0);
              goodsAdapter.notifyDataSetChanged();
            }
            dismissProgress();
          }
        });
  }
}
