/*
 * Lets the user pick stored dolls and submit a shipping request for them with a delivery address,
 * an express option, an optional free-shipping coupon and postage payment when it is due. The
 * user's dolls and default address are loaded over the network. The dolls are grouped into
 * sections of a SectionAdapter, and the fee text is recomputed whenever the selection, the coupon
 * or the express choice changes. submitOrder checks the address and selection, may warn about
 * incomplete blind-box sets, then either calls the presenter's setAddress or starts a postage
 * payment through WebPayAgent. Payment results arrive as EventBus events that call fetchPayResult,
 * whose postage branch reuses handleSetAddress to mark dolls as submitted, broadcast them and open
 * CheckDollsActivity.
 */
package com.talrera.module.dolls.dollsorder;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.percentlayout.widget.PercentRelativeLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.leyi.humeng.R;
import com.talrera.bean.AddressEntity;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.DefaultAddress;
import com.talrera.bean.DollKind;
import com.talrera.bean.EventTypes;
import com.talrera.bean.ExpressEntity;
import com.talrera.bean.OrderEntity;
import com.talrera.bean.UserDollsEntity;
import com.talrera.bean.im.Message;
import com.talrera.flavor.FlavorHelper;
import com.talrera.module.app.App;
import com.talrera.module.app.MsgEvent;
import com.talrera.module.base.BaseActivity;
import com.talrera.module.base.MyContext;
import com.talrera.module.coin.buycoin.BuyCoinContract;
import com.talrera.module.common.CommonDialog;
import com.talrera.module.common.ExpressDialog;
import com.talrera.module.common.VipDialog;
import com.talrera.module.common.adapter.BaseViewHolder2;
import com.talrera.module.common.adapter.HeaderItemList;
import com.talrera.module.common.adapter.SectionAdapter;
import com.talrera.module.dolls.Announcement;
import com.talrera.module.dolls.ExchangeGoodActivity;
import com.talrera.module.main.WebPayAgent;
import com.talrera.net.DollService;
import com.talrera.net.Tcallback;
import com.talrera.repository.AppExecutors;
import com.talrera.util.APPUtils;
import com.talrera.util.DensityUtils;
import com.talrera.util.DialogUtils;
import com.talrera.util.SPUtils;
import com.talrera.util.TimeUtils;
import com.talrera.util.ToastUtil;
import com.talrera.view.dialog.EasyDialog;

import de.greenrobot.event.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import me.grantland.widget.AutofitTextView;

import org.litepal.LitePal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CommitOrderActivity extends BaseActivity<OrderContract.OrderApi, SetAddressPresenter> implements OrderContract.OrderView {

    /**
     * Extra key put into the result intent, set to true, when the screen was opened from a notice
     * and the submission succeeds.
     */
    public static final String IS_FINISH = "isFinish";
    private int addressId;
    private String toName;
    private String addr;
    private String phone;
    private String province;
    private String city;
    private String area;

    /**
     * expressCode only ever holds ExpressNormal or ExpressFast; ExpressMultiple is only used as an
     * expressType, for when the server sends several express configs.
     */
    public static final int ExpressNormal = 10; // 普通快递
    public static final int ExpressFast = 20; // SF快递
    public final int ExpressMultiple = 30; // 多条运费
    private int expressCode; // 当前快递类型
    private int payMethod; // 运费点选对应的支付途径
    /**
     * Index into dollsEntity.expressConfList of the current express choice; ExpressDialog receives
     * it, and the dialog's result reads return_bet through it.
     */
    private int expressIndex;
    private int expressType;
    /**
     * Number of selected dolls at which normal express ships free; first taken from dollsEntity,
     * then replaced by the express config chosen in ExpressDialog.
     */
    private int dollAmount;

    /**
     * Created only in initDollAdapter, so it stays null until a doll list is available;
     * submitOrder checks for that.
     */
    private SectionAdapter<DollKind, UserDollsEntity.Dolls> dollAdapter;


    @BindView(R.id.yg)
    RecyclerView rvDoll;


    @BindView(R.id.xc)
    RelativeLayout rlReceiveInfo;
    @BindView(R.id.xb)
    RelativeLayout rlReceiveAddr;


    @BindView(R.id.abo)
    ImageView vExpressIndy;
    @BindView(R.id.abv)
    View vLine1;
    @BindView(R.id.abw)
    View vLine2;
    @BindView(R.id.ab_)
    View vAnnounce;
    @BindView(R.id.eq)
    ConstraintLayout clBottom;
    @BindView(R.id.dl)
    View cbCoupon;
    @BindView(R.id.hx)
    TextView vExpressFree;
    @BindView(R.id.ir)
    TextView vCoupon;
    private String expressPrice;
    private int sourceType; // 1=消息通知, 2=我的娃娃
    public static final int FromNotice = 1;
    public static final int FromDolls = 2;
    private boolean needMoreDolls; // 是否需要继续从仓库申请新的娃娃
    private String orderId; // 通知未点击的message订单ID
    private String returnBet; // 回购金(取决于快递ID)
    private String payExpressId; // 支付邮费的快递ID
    private String selectedExpressId; // 当前选中的邮费ID或商品ID
    public static final String TYPE = "type";

    @BindView(R.id.tj)
    PercentRelativeLayout perNormal;



    /**
     * When non-null, the page shows the product purchase panel (conSelectPay) instead of the
     * normal fee panel, and the coin pay button buys this product.
     */
    private UserDollsEntity.PurchaseItems purchaseItem;
    private UserDollsEntity.Dolls firstDoll;


    @BindView(R.id.a4n)
    TextView tvTotalFee; // 合计：总运费
    @BindView(R.id.a95)
    TextView tvRmb; // 合计：金币数
    @BindView(R.id.aa0)
    TextView tvUsecoupon;
    @BindView(R.id.a86)
    TextView tvOrderCommit;
    @BindView(R.id.a96)
    AutofitTextView tvRmbMoney;

    private WebPayAgent webPayAgent;

    @BindView(R.id.f_)
    ConstraintLayout conSelectPay;
    @BindView(R.id.a8x)
    TextView tvRealName;
    @BindView(R.id.a8y)
    TextView tvReceiveAddr;
    @BindView(R.id.a6n)
    TextView tvInputReceiveAddr;
    @BindView(R.id.a8i)
    TextView tvPhoneNumber;
    @BindView(R.id.ab5)
    View coinPayView;
    @BindView(R.id.a2m)
    TextView tokenTotal;
    @BindView(R.id.a2l)
    TextView tokenMail;
    @BindView(R.id.a38)
    TextView tvAnnounce;
    @BindView(R.id.a59)
    TextView tvDesc;
    @BindView(R.id.a76)
    TextView tvLeftCoupon;
    @BindView(R.id.a6_)
    TextView tvFreeCount;
    @BindView(R.id.a69)
    TextView tvFree;

    public static final int ALIPAY = 1;
    public static final int WXPAY = 0;

    @BindView(R.id.nk)
    ImageView ivProblem;

    private PopupWindow problemPopup;
    private int popupWidth;
    /**
     * Set by submitOrderRequest from the full-order and coupon flags; handleSetAddress uses it to
     * record zero postage on the shipped dolls.
     */
    private boolean freeExpress;
    /**
     * Value 2 sends postage through the WeChat/Alipay dialog and formats amounts with R.string.et
     * and jc; any other value deducts coins and uses R.string.eu and jb.
     */
    private int payType = 1;
    /**
     * Position in expressConfList used as the starting choice when several configs exist and none
     * is marked default.
     */
    private final int initialIndex = 0;

    @BindView(R.id.bw)
    RelativeLayout bnChooseExpress;

    @BindView(R.id.c1)
    LinearLayout bnCoupon;

    /**
     * Order id received from payment events; fetchPayResult queries the payment result with it.
     */
    private String submitId = "";
    private String payCurrency = "coin";
    private boolean payStarted;
    /**
     * Chooses what a successful fetchPayResult does: false finishes the postage flow through
     * handleSetAddress, true reloads the doll list after a product purchase.
     */
    private boolean isProductPay;
    /**
     * Comma-joined catchId values of the selected dolls, with a trailing comma, passed to the
     * postage payment calls.
     */
    private String catchIds;

    private UserDollsEntity dollsEntity;
    /**
     * Refilled from the current selection by payPostage and submitOrderRequest; handleSetAddress
     * and markAllMessagesRead work on whatever it holds at that time.
     */
    private ArrayList<UserDollsEntity.Dolls> selectedDolls = new ArrayList<>();
    /**
     * Limit on how many sections may hold a selection at once; applyExpressConfig raises it to
     * dollAmount when that is larger.
     */
    private int maxSelect = 4;
    /**
     * Makes the blind-box warning in submitOrder appear at most once per activity instance, so the
     * second submit goes through.
     */
    private boolean suitWarningShown;
    private boolean useCoupon;

    /**
     * The intent carries only the order id and the source type; the doll list then comes from the
     * request made in initUi.
     */
    public static void launch(Context context, String orderId, int sourceType) {
        Intent it = new Intent(context, CommitOrderActivity.class);
        it.putExtra("orderId", orderId);
        it.putExtra(TYPE, sourceType); //1:message 2:我的玩具
        context.startActivity(it);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.ad;
    }

    /**
     * From a notice, building the adapter waits for orderCallback. Otherwise it is built at once
     * from the "dolls" extra and rebuilt when the request returns.
     */
    @Override
    protected void initUi() {
        statusBarTint.setStatusBarTintColor(getResources().getColor(R.color.gx));
        setStatusBarWordColor(false);

        Intent intent = getIntent();
        sourceType = intent.getIntExtra(TYPE, FromDolls);
        needMoreDolls = false;

        dollsEntity = (UserDollsEntity) intent.getSerializableExtra("dolls");
        if (dollsEntity != null) {
            // Example: list of 6, dollAmount 3, noSubmitCount 10 gives 6 < 8 and 10 > 6, so true;
            // a notice source then forces it to true anyway.
            needMoreDolls = dollsEntity.list.size() < dollsEntity.dollAmount + 5 && dollsEntity.noSubmitCount > dollsEntity.list.size();
        }

        orderId = intent.getStringExtra("orderId");
        if (sourceType == CommitOrderActivity.FromNotice) {
            needMoreDolls = true;
        } else {
            initDollAdapter();
            applyExpressConfig();
        }

        showLoadingProgress();
        // Loads the first page of 20 dolls; orderCallback replaces dollsEntity with the result and
        // rebuilds the list and fees.
        model.getUserDolls(App.myAccount.data.user_id, 1, 20, 0).enqueue(orderCallback);


        // Responses with code -1 or lower are ignored; the address fields are filled only when the
        // server returns an address.
        getApi().getDefaulAddr(App.myAccount.data.getUser_id()).enqueue(new Tcallback<BaseEntity<DefaultAddress>>() {
            @Override
            public void onCallback(BaseEntity<DefaultAddress> mBaseEntity2, int code) {
                if (code <= -1) {
                    return;
                }
                if (mBaseEntity2.data != null && mBaseEntity2.data.getAddress() != null) {
                    setAddress(mBaseEntity2.data.getAddress());
                }
            }

        });

        // The cached bulletin is shown at once, and loadAnnouncement then refreshes the cache and
        // re-shows the bulletin only if its title changed.
        showAnnouncement();
        loadAnnouncement();

        initPopupWindow();

        webPayAgent = new WebPayAgent(this);
        // WebPayAgent needs EventBus events while the screen lives; onDestroy unregisters it to
        // match.
        EventBus.getDefault().register(webPayAgent);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(webPayAgent);
    }

    /**
     * The popup explains the return amount tied to the chosen express option. Measuring with zero
     * specs (unspecified) yields its wrap-content width, which positions it against the
     * question-mark icon.
     */
    private void initPopupWindow() {
        ivProblem.setColorFilter(Color.parseColor("#000000"));

        View v = LayoutInflater.from(this).inflate(R.layout.jk, null, false);

        TextView tvProblem = v.findViewById(R.id.a_g);
        // The text is built here with returnBet as it is at this moment, and is rebuilt with the
        // current returnBet each time the popup is shown.
        tvProblem.setText(Html.fromHtml(getString(R.string.ja, returnBet)));

        problemPopup = new PopupWindow(v, FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, false);
        // A background drawable is set so that touches outside the popup dismiss it along with
        // setOutsideTouchable.
        problemPopup.setBackgroundDrawable(new ColorDrawable());
        problemPopup.setOutsideTouchable(true);
        problemPopup.setTouchable(true);
        problemPopup.getContentView().measure(0, 0);//wrap content
        popupWidth = problemPopup.getContentView().getMeasuredWidth();
    }

    /**
     * Section headers show suit progress and collapse or expand their section. Child rows show
     * doll state and handle selection, under the maxSelect limit and each suit's size limit.
     */
    private void initDollAdapter() {
        ArrayList<UserDollsEntity.Dolls> dollsList = dollsEntity.list;
        SimpleDateFormat time = new SimpleDateFormat("yyyy-MM-dd");
        dollAdapter = new SectionAdapter<DollKind, UserDollsEntity.Dolls>(this, R.layout.ik, R.layout.io) {
            @Override
            protected void bindItem(BaseViewHolder2 holder, UserDollsEntity.Dolls o, Pair position) {
                bindDoll(holder, o, position);
            }

            protected void bindHeader(BaseViewHolder2 helper, DollKind item, Pair<Integer, Integer> position) {
                // position.first is the section index and position.second the child index inside
                // that section.
                HeaderItemList<DollKind, UserDollsEntity.Dolls> section = data.get(position.first);
                // dollType 1 and other types get different header captions, both filled with the
                // suit size.
                helper.setText2(R.id.a_z, item.getDollType() == 1
                        ? context.getString(R.string.bq, item.getSuitCount())
                        : context.getString(R.string.br, item.getSuitCount()));
                helper.setText2(R.id.a4n, Html.fromHtml(context.getString(R.string.dy, item.getCount(), item.getSelectCount())));
                helper.setVisibleOrGone(R.id.a91, item.getDollType() == 2);
                // The arrow is turned 180 degrees while section.isHasMore() is true, and the
                // header click below flips the section through toggleSection.
                helper.getView(R.id.kn).setRotation(section.isHasMore() ? 180f : 0f);
                helper.setItemOnClickListener(view -> onHeaderClick(position, view));
            }

            private void onHeaderClick(Pair position, View view) {
                toggleSection(position);
            }


            protected void bindDoll(final BaseViewHolder2 helper, final UserDollsEntity.Dolls item, final Pair<Integer, Integer> position) {
                HeaderItemList<DollKind, UserDollsEntity.Dolls> section = data.get(position.first);

                helper.loadImage(R.id.lu, item.dollImage);
                helper.setText2(R.id.a5b, item.dollName);
                // goodsType above 1 shows an extra label; isFreeDoll treats any goodsType other
                // than 0 and 1 as free postage.
                helper.setVisibleOrGone(R.id.a69, item.goodsType > 1);
                helper.getView(R.id.dn).setActivated(item.isSelected());
                helper.setVisibleOrGone(R.id.a5v, item.finished == 0 && item.is_expire == 0);
                helper.setVisibleOrGone(R.id.c4, item.exchange_button > 0);
                // && binds tighter than ||, so the stock label shows for storage_status 2, or for
                // status 1 only when the exchange button is also shown.
                helper.setVisibleOrGone(R.id.a73, item.storage_status == 2 || item.storage_status == 1 && item.exchange_button > 0);

                helper.setText2(R.id.a73, item.storage_status == 1 ? "已断货" : "暂时缺货");
                // send_time is in seconds and is multiplied by 1000 for SimpleDateFormat; the text
                // is invisible unless status is 2 and a time is set.
                helper.setVisibleOrInvisible(R.id.a57, item.storage_status == 2 && item.send_time > 0);
                helper.setText2(R.id.a57, "预估发货时间：" + time.format(item.send_time * 1000L));
                // In a section with a header, the normal divider is hidden after its last child
                // and a separate gap view is shown, except after the final section.
                boolean lastHeader = position.first == data.size() - 1;
                boolean lastChild = position.second == section.getCappedCount(1) - 1;
                helper.setVisibleOrInvisible(R.id.gv, !lastChild || item.special_category == 0);
                helper.setVisibleOrGone(R.id.abg, lastChild && !lastHeader && item.special_category > 0);

                if (item.is_expire == 0) {
                    helper.setText2(R.id.a5v, TimeUtils.formatCatchTime(item.catchTime));
                }
                helper.setChildOnClickListener(R.id.c4, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Request code 1002 brings the user back to onActivityResult, which
                        // reloads the list; onlyOne is true when the adapter has fewer than two
                        // rows.
                        startActivityForResult(new Intent(context, ExchangeGoodActivity.class).putExtra("onlyOne", getItemCount() < 2).putExtra("doll", item), 1002);
                    }
                });
                helper.setItemOnClickListener(view -> toggleDoll(section, item, helper, position, view));
            }

            // Deselecting clears the section's registration once its last doll is unselected.
            // Selecting checks the section limit and the suit limit before marking the doll, then
            // refreshes the header count, the fee text and the row.
            private void toggleDoll(HeaderItemList<DollKind, UserDollsEntity.Dolls> section, UserDollsEntity.Dolls item, BaseViewHolder2 helper, Pair<Integer, Integer> position, View view) {
                DollKind header = section.getHeader();
                if (item.isSelected()) {
                    item.setSelected(false);
                    if (!hasSelectedDoll(section)) unSelectItem(section);
                } else {
                    // The limit applies only when the tap opens a new section. Example: maxSelect
                    // 4 with four sections already holding selections blocks a doll in a fifth
                    // section, while another doll in one of those four passes.
                    if (!hasSelectedDoll(section) && getSelectItems().size() >= maxSelect) {
                        ToastUtil.showToast(context, context.getString(R.string.hc, maxSelect));
                        return;
                    }
                    // A suit header caps its selections at its suit size; with suitCount 3 and
                    // selectCount 3, a fourth tap shows a toast instead of selecting.
                    if (section.hasHeader() && header.getDollType() > 0) {
                        if (header.getSelectCount() >= header.getSuitCount()) {
                            ToastUtil.showToast(context, header.getDollType() == 1
                                    ? context.getString(R.string.by)
                                    : context.getString(R.string.hg, header.getSuitCount()));
                            return;
                        }
                    }
                    // The section is registered before the doll is marked, while hasSelectedDoll
                    // still reports it as empty.
                    if (!hasSelectedDoll(section)) setSelectItem(section);
                    item.setSelected(true);
                }
                if (section.hasHeader()) {
                    // The header count is recounted from the children rather than incremented, and
                    // the header row is refreshed by offsetting the layout position by the child
                    // index.
                    header.setSelectCount(countSelectedIn(section));
                    notifyItemChanged(helper.getLayoutPosition() - position.second);
                }
                // Fees depend on how many dolls are selected and which ones, so every toggle
                // recomputes them.
                updateTotalFee();
                dollAdapter.notifyItemChanged(helper.getLayoutPosition());
            }
        };
        dollAdapter.setMultiChoiceMode(true);
        dollAdapter.setRefresh(true);
        // setExtraCount(1) and setRefresh are adapter settings whose effects are not visible here;
        // multi-choice lets several sections hold selections at once.
        dollAdapter.setExtraCount(1);
        // The first doll of the first section is preselected before the adapter is attached, so
        // the first fee calculation already sees one selected doll.
        dollAdapter.onLoadSuccess(buildGroups(dollsList), false);
        selectFirstDoll();
        ((SimpleItemAnimator) rvDoll.getItemAnimator()).setSupportsChangeAnimations(false); // 取消item动画
        rvDoll.setLayoutManager(new LinearLayoutManager(this));
        rvDoll.setAdapter(dollAdapter);
    }

    /**
     * Rebuilds the sections from the latest dollsEntity.list after a reload, preselects the first
     * doll again and turns off further paging.
     */
    private void refreshDollAdapter() {
        dollAdapter.getDataSize();
        dollsEntity.list.size();
        dollAdapter.clear();
        dollAdapter.addData(buildGroups(dollsEntity.list));
        selectFirstDoll();
        dollAdapter.setHasMore(false);
        dollAdapter.notifyDataSetChanged();

    }

    /**
     * Does nothing for an empty list. Otherwise it registers the first section and selects its
     * first doll, increasing the header's count by one instead of recounting.
     */
    private void selectFirstDoll() {
        if (dollAdapter.getData().size() > 0) {
            HeaderItemList<DollKind, UserDollsEntity.Dolls> s = dollAdapter.getData().get(0);
            dollAdapter.setSelectItem(s);
            s.getItems().get(0).setSelected(true);
            if (s.hasHeader()) {
                s.getHeader().setSelectCount(s.getHeader().getSelectCount() + 1);
            }
        }
    }

    /**
     * Works on a copy, so the caller's list keeps its contents. Each pass takes the first
     * remaining doll as a seed. A plain doll (special_category 0) ends its pass after matching
     * itself, so it gets its own section. A special doll collects every doll with the same dollId
     * and category under one DollKind header. Example: [A0, B1, C0, B1] becomes [A0], [B1, B1]
     * with count 2, [C0].
     */
    private List<HeaderItemList<DollKind, UserDollsEntity.Dolls>> buildGroups(List<UserDollsEntity.Dolls> list) {
        List<UserDollsEntity.Dolls> copyList = new ArrayList<>();
        copyList.addAll(list);
        List<HeaderItemList<DollKind, UserDollsEntity.Dolls>> linkedList = new ArrayList<>();
        while (!copyList.isEmpty()) {
            HeaderItemList<DollKind, UserDollsEntity.Dolls> s = new HeaderItemList<>();
            UserDollsEntity.Dolls doll = copyList.get(0);
            for (ListIterator<UserDollsEntity.Dolls> iter = copyList.listIterator(); iter.hasNext(); ) {
                UserDollsEntity.Dolls sub = iter.next();
                if (doll.dollId.equals(sub.dollId) && doll.special_category == sub.special_category) {
                    s.addItem(sub);
                    iter.remove();
                    if (doll.special_category == 0) {
                        break;
                    }
                }
            }

            if (doll.special_category > 0) {
                DollKind dollKind = new DollKind();
                dollKind.setCount(s.getItems().size());
                dollKind.setDollType(doll.special_category);
                // The suit size comes from the seed doll's group_count; the header's count is the
                // number of dolls collected into the section.
                dollKind.setSuitCount(doll.group_count);

                s.setHeader(dollKind);
            }
            linkedList.add(s);
        }
        return linkedList;
    }

    /**
     * Normal express is free when a coupon is on or the order reaches the free threshold; other
     * express options are free only when every selected doll ships free. A selected doll with a
     * goodsType other than 0 and 1 overrides both and marks postage free.
     */
    private void updateTotalFee() {
        dollAdapter.getSelectItems().size();
        if (expressCode == ExpressNormal ? isCouponApplied() || isFreeOrderFull() : isAllFreeExpress()) {
            tvTotalFee.setText("免邮费");
            tvRmb.setText("免邮费");
        } else if (payType == 2) {
            tvTotalFee.setText(String.format(getString(R.string.et), Float.parseFloat(expressPrice)));
            vExpressFree.setText(String.format(getString(R.string.et), Float.parseFloat(expressPrice)));
            tvRmb.setText(getString(R.string.jc, expressPrice));
        } else {
            tvTotalFee.setText(String.format(getString(R.string.eu), Float.parseFloat(expressPrice)));
            vExpressFree.setText(String.format(getString(R.string.eu), Float.parseFloat(expressPrice)));
            tvRmb.setText(getString(R.string.jb, expressPrice));
        }
        if (isFreeDoll(dollsEntity.list)) {
            tvTotalFee.setText("免邮费");
            tvRmb.setText("免邮费");
            vExpressFree.setText("免邮费");
        }
    }

    /**
     * Returns true at the first selected doll in the section; false for a section with no
     * selection or no items.
     */
    private boolean hasSelectedDoll(HeaderItemList<DollKind, UserDollsEntity.Dolls> section) {
        for (UserDollsEntity.Dolls doll : section.getItems()) {
            if (doll.isSelected()) {
                return true;
            }
        }
        return false;
    }


    /**
     * Returns early on an empty list and leaves every fee field as it was. Otherwise it copies the
     * price, purchase item and free threshold, picks an express config, then refreshes the panels,
     * the question-mark icon, the fee text and the coupon.
     */
    private void applyExpressConfig() {
        if (dollsEntity.list == null || dollsEntity.list.isEmpty()) {
            return;
        }

        expressPrice = dollsEntity.price;
        purchaseItem = dollsEntity.purchaseItems;
        firstDoll = dollsEntity.list.get(0);
        dollAmount = dollsEntity.dollAmount; // 接口免邮总件数
        // Example: with the default 4 and dollAmount 6, up to 6 sections can hold selections.
        maxSelect = Math.max(maxSelect, dollAmount);
        // The current address is copied into the first doll only when that doll has none of its
        // own.
        if (firstDoll != null && !TextUtils.isEmpty(addr)) {
            if (TextUtils.isEmpty(firstDoll.addr)) {
                firstDoll.addr = addr;
            }
        }

        // Without server configs, a single coin-paid (pay_type 1) config is built from the list's
        // price and threshold, so the logic below always has at least one entry.
        if (APPUtils.isListEmpty(dollsEntity.expressConfList)) {
            List<ExpressEntity> expressConfList = new ArrayList<>();
            ExpressEntity entity = new ExpressEntity();
            entity.setPrice(dollsEntity.price);
            entity.setPay_type(1);
            entity.setDollAmount(dollsEntity.dollAmount);
            entity.setPostname("YTO");
            expressConfList.add(entity);
            this.dollsEntity.expressConfList = expressConfList;
        }

        expressType = ExpressNormal; //默认使用的模式
        if (APPUtils.isListEmpty(dollsEntity.expressConfList)) {
            expressType = ExpressNormal;
        } else {
            if (dollsEntity.expressConfList.size() == 1) {
                ExpressEntity entity = dollsEntity.expressConfList.get(0);
                // Only a postname equal to "SF", ignoring case, counts as fast express; any other
                // name is treated as normal.
                expressType = "SF".equalsIgnoreCase(entity.getPostname()) ? ExpressFast : ExpressNormal;
                payType = entity.getPay_type();
                expressPrice = entity.getPrice();
                payExpressId = String.valueOf(entity.getId());
                selectedExpressId = String.valueOf(entity.getId());
                returnBet = entity.getReturn_bet();
            } else {
                expressType = ExpressMultiple;
                // 默认选中第一个，有默认项则选默认项
                payType = dollsEntity.expressConfList.get(initialIndex).getPay_type();
                expressIndex = initialIndex;
                expressPrice = dollsEntity.expressConfList.get(initialIndex).getPrice();
                payExpressId = String.valueOf(dollsEntity.expressConfList.get(initialIndex).getId());
                selectedExpressId = payExpressId;
                returnBet = dollsEntity.expressConfList.get(initialIndex).getReturn_bet();

                for (int i = 0; i < dollsEntity.expressConfList.size(); i++) {
                    ExpressEntity entity = dollsEntity.expressConfList.get(i);
                    if (entity.getIs_default() == 1) { // 下单优先默认
                        payType = entity.getPay_type();
                        expressIndex = i;
                        expressPrice = entity.getPrice();
                        payExpressId = String.valueOf(entity.getId());
                        selectedExpressId = String.valueOf(entity.getId());
                        returnBet = entity.getReturn_bet();
                        break;
                    }
                }
            }
        }

        // In multiple mode expressCode starts as ExpressNormal, whatever the chosen config's name,
        // and only ExpressDialog changes it.
        expressCode = expressType == ExpressMultiple ? ExpressNormal : expressType;
        // The indicator shows only in multiple mode, which is also the only mode where tapping the
        // express row opens ExpressDialog.
        vExpressIndy.setVisibility(expressType == ExpressMultiple ? View.VISIBLE : View.GONE);

        //purchaseItem 商品购买界面
        if (purchaseItem != null) {
            perNormal.setVisibility(View.GONE);
            conSelectPay.setVisibility(View.VISIBLE);
            tvRmb.setText(getString(R.string.jc, expressPrice + ""));
            tvDesc.setText(purchaseItem.desc);
            tvRmbMoney.setText(getString(R.string.ia, purchaseItem.rmb));
        } else {
            perNormal.setVisibility(View.VISIBLE);
            conSelectPay.setVisibility(View.GONE);
        }
        // The question-mark icon shows and can be tapped only when some config has pay_type 2.
        if (hasCodExpress()) { // 问号提示是否需要显示
            ivProblem.setEnabled(true);
            ivProblem.setVisibility(View.VISIBLE);
        } else {
            ivProblem.setEnabled(false);
            ivProblem.setVisibility(View.GONE);
        }
        // updateFeeViews first clears the coupon checkbox, so autoSelectCoupon has to run after it
        // to re-check the coupon.
        updateFeeViews();
        autoSelectCoupon();
    }

    /**
     * Reads expressConfList, which applyExpressConfig has already made non-empty; false when no
     * config has pay_type 2.
     */
    private boolean hasCodExpress() {
        for (ExpressEntity entity : dollsEntity.expressConfList) {
            if (entity.getPay_type() == 2) {
                return true;
            }
        }
        return false;
    }

    private void updateFeeViews() {
        //初始化选择 初始化优惠券的渲染
        if (cbCoupon.isActivated()) cbCoupon.setActivated(!cbCoupon.isActivated());
        if (expressCode == ExpressNormal) {
            // Example: dollAmount 3 shows the threshold of 3 items for free normal delivery.
            tvFreeCount.setText(String.format("(%d件及以上包邮,普通快递)", dollAmount));
        } else if (expressCode == ExpressFast) { // SF快递
            tvFreeCount.setText("(特快快递)");
        }
        // Same free-postage rule as updateTotalFee, evaluated once here for both pay type
        // branches.
        boolean isFreeExpress = expressCode == ExpressNormal ? isFreeOrderFull() || isCouponApplied() : isAllFreeExpress();
        if (payType == 2) {
            vExpressFree.setText(String.format(getString(R.string.et), Float.parseFloat(expressPrice)) );

            if (isFreeExpress) {
                tvTotalFee.setText("免邮费");
                tvRmb.setText("免邮费");
                vExpressFree.setText("免邮费");
            } else {
                tvTotalFee.setText(String.format(getString(R.string.et), Float.parseFloat(expressPrice)));
                vExpressFree.setText(String.format(getString(R.string.et), Float.parseFloat(expressPrice)));
                tvRmb.setText(getString(R.string.jc, expressPrice + ""));
            }
        } else {
            vExpressFree.setText(expressPrice + "金币");

            if (isFreeExpress) {
                tvTotalFee.setText("免邮费");
                tvRmb.setText("免邮费");
                vExpressFree.setText("免邮费");
            } else {

                tvTotalFee.setText(String.format(getString(R.string.eu), Float.parseFloat(expressPrice)));
                vExpressFree.setText(String.format(getString(R.string.eu), Float.parseFloat(expressPrice)));
                tvRmb.setText(getString(R.string.jb, expressPrice + ""));
            }
        }

        // Same override as in updateTotalFee: a selected special goods type makes every total read
        // as free.
        if (isFreeDoll(dollsEntity.list)) {
            tvTotalFee.setText("免邮费");
            tvRmb.setText("免邮费");
            vExpressFree.setText("免邮费");
        }

        // Coupons apply only to normal express. With none left, the checkbox and count are hidden
        // in favour of vCoupon; for other express options all three are hidden.
        if (expressCode == ExpressNormal) {
            if (dollsEntity.couponCount <= 0) {
                hideView(tvLeftCoupon, cbCoupon);
                showView(vCoupon);
            } else {
                tvLeftCoupon.setText(String.format("（有%d张可用）", dollsEntity.couponCount));
                showView(tvLeftCoupon, cbCoupon);
                hideView(vCoupon);
            }
            tvUsecoupon.setText("使用包邮券");
        } else {
            hideView(tvLeftCoupon, cbCoupon, vCoupon);
            tvUsecoupon.setText("包邮券不可用");
        }

    }

    /**
     * Checks every selected doll of the full list, not the adapter sections; an empty list or no
     * selection returns false.
     */
    public boolean isFreeDoll(ArrayList<UserDollsEntity.Dolls> dollsList) {
        for (UserDollsEntity.Dolls item : dollsList) {
            if (item.isSelected()) {
                if (item.goodsType != 0 && item.goodsType != 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Results other than RESULT_OK are ignored. Code 0 returns the address picked in
     * OrderAddrManagementActivity, and 1002 returns from ExchangeGoodActivity.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                //地址返回
                case 0:
                    addressId = data.getIntExtra("addressID", 0);
                    toName = data.getStringExtra("to_name");
                    addr = data.getStringExtra("addr");
                    phone = data.getStringExtra("phone");
                    AddressEntity.DataBean.AddrsBean bean = (AddressEntity.DataBean.AddrsBean) data.getSerializableExtra("addressbean");
                    // Without a bean the province, city and area keep their earlier values, while
                    // the name, address and phone are replaced.
                    if (bean != null) {
                        province = bean.getProvince();
                        city = bean.getCity();
                        area = bean.getArea();
                    }
                    this.addressBean = bean;
                    tvReceiveAddr.setText(APPUtils.getAddress(addressBean));
                    tvRealName.setText(toName);
                    tvPhoneNumber.setText(phone);
                    rlReceiveAddr.setVisibility(View.VISIBLE);
                    tvInputReceiveAddr.setVisibility(View.GONE);
                    break;
                case 1002:

                    // 刷新娃娃选择列表和成功选中
                    model.getUserDolls(App.myAccount.data.user_id, 1, 20, 0).enqueue(new Tcallback<BaseEntity<UserDollsEntity>>() {
                        @Override
                        public void onCallback(BaseEntity<UserDollsEntity> dollsEntityBaseEntity, int code) {
                            // This reload returns on any code of 0 or less and leaves the old list
                            // in place.
                            if (code <= 0) {
                                return;
                            }
                            // 刷新选择重新计算选择过的数据体
                            for (UserDollsEntity.Dolls doll : dollsEntity.list) {
                                if (doll.isSelected()) {
                                    for (UserDollsEntity.Dolls aDoll : dollsEntityBaseEntity.data.list) {
                                        if (doll.catchId.equals(aDoll.catchId)) {
                                            aDoll.setSelected(true);
                                            break;
                                        }
                                    }
                                }
                            }
                            // 处理好数据刷新到页面上面
                            dollsEntity.list = dollsEntityBaseEntity.data.list;
                            dollAdapter.clear();
                            dollAdapter.addData(buildGroups(dollsEntityBaseEntity.data.list));
                            dollAdapter.setHasMore(false);
                            // Every rebuilt section that holds a carried-over selection is
                            // registered again, so the fee checks see it.
                            for (HeaderItemList<DollKind, UserDollsEntity.Dolls> section : dollAdapter.getData()) {
                                if (hasSelectedDoll(section)) {
                                    dollAdapter.setSelectItem(section);
                                }
                            }
                            dollAdapter.notifyDataSetChanged();
                        }
                    });
                    break;
            }
        }
    }

    /**
     * Fills the address fields and views from a saved address; initUi calls it with the server's
     * default address.
     */
    private void setAddress(AddressEntity.DataBean.AddrsBean addrBean) {
        //显示地址

        addressId = addrBean.getId();
        toName = addrBean.getToname();
        addr = addrBean.getAddr();
        phone = addrBean.getPhone();
        province = addrBean.getProvince();
        city = addrBean.getCity();
        area = addrBean.getArea();
        addressBean = addrBean;
        tvReceiveAddr.setText(APPUtils.getAddress(addressBean));
        tvRealName.setText(toName);
        tvPhoneNumber.setText(phone);
        rlReceiveAddr.setVisibility(View.VISIBLE);
        tvInputReceiveAddr.setVisibility(View.GONE);
    }

    /**
     * Used by submitOrderRequest to split off the region part of the address, and by the 2028
     * event to tell whether the current address is affected.
     */
    private AddressEntity.DataBean.AddrsBean addressBean;





    /**
     * checked is true only when the user has already passed the blind-box warning; it then skips
     * the confirmation dialog in the free and coupon cases.
     */
    private void submitOrder(boolean checked) {
        if (TextUtils.isEmpty(toName) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(addr)) {
            ToastUtil.showToast(this, getString(R.string.j9));
            return;
        }

        if (dollAdapter == null) {
            ToastUtil.showToast(this, "请先选择一个娃娃");
            return;
        }
        List<HeaderItemList<DollKind, UserDollsEntity.Dolls>> section = dollAdapter.getSelectItems();
        if (section.isEmpty()) {
            ToastUtil.showToast(this, "请先选择一个娃娃");
            return;
        }

        // For dollType 1 sections the warning fires when the selection is short of a full set.
        // Example: suitCount 3, count 5, 2 selected warns; count 2, 1 selected warns; count 2, 2
        // selected does not.
        if (!suitWarningShown) { // 提交前没选完需要提示
            for (HeaderItemList<DollKind, UserDollsEntity.Dolls> s : section) {
                if (!s.hasHeader())
                    continue;
                DollKind dollKind = s.getHeader();
                if (dollKind.getDollType() != 1)
                    continue;
                //盲盒没有选所有
                if (dollKind.getCount() >= dollKind.getSuitCount() && dollKind.getSelectCount() < dollKind.getSuitCount()
                        || dollKind.getCount() < dollKind.getSuitCount() && dollKind.getSelectCount() < dollKind.getCount()) {
                    suitWarningShown = true;
                    CommonDialog.newInstance(R.layout.d8).setTitle("盲盒商品一起提交，更容易组成一套哦，是否继续选择？")
                            .setButtonTexts("不选择了，立即申请发货", "继续选择")
                            .setLeftClickListener(view -> onSuitWarningConfirmed(view))
                            .show(getSupportFragmentManager(), null);
                    return;
                }
            }
        }
        // Normal express tries the free threshold, then the coupon, then payment. Other express is
        // free only when every selected doll ships free. pay_type 2 pays through the payment flow,
        // and any other pay type asks to confirm a coin deduction.
        if (expressCode == ExpressNormal) {
            if (isFreeOrderFull()) {
                confirmSubmit(true, false, null, checked);
            } else if (isCouponApplied()) {
                confirmSubmit(false, true, null, checked);
            } else {
                if (payType == 2) {
                    showStampTip();
                } else {
                    // Coin deduction always passes checked as false, so this confirmation is shown
                    // even after the blind-box warning.
                    confirmSubmit(false, false, "是否确认扣除" + expressPrice + "金币提交发货申请？", false);
                }
            }
        } else {
            if (payType == 2) {
                if (isAllFreeExpress()) {
                    confirmSubmit(true, false, null, checked);
                } else {
                    showStampTip();
                }
            } else {
                confirmSubmit(false, false, "是否确认扣除" + expressPrice + "金币提交发货申请？", false);
            }
        }
    }

    /**
     * The warning's left button means submitting now; suitWarningShown is already true, so the
     * repeated call skips the warning.
     */
    private void onSuitWarningConfirmed(View view) {
        // 选择不选成套继续
        submitOrder(true);
    }

    /**
     * full and coupon are passed through unchanged to submitOrderRequest, where they decide the
     * coupon id and the recorded postage.
     */
    private void confirmSubmit(boolean full, boolean coupon, String title, boolean checked) {
        if (checked) { // 选择不成套盲盒继续提交
            submitOrderRequest(full, coupon);
        } else {
            if (TextUtils.isEmpty(title)) {
                title = "是否确认提交发货申请？";
            }
            DialogUtils.showTwoBtnSimpleDialog(this, title, "取消", "确定", (easyDialog, which) -> onConfirmResult(full, coupon, easyDialog, which));
        }
    }

    private void onConfirmResult(boolean full, boolean coupon, EasyDialog easyDialog, int which) {
        // The dialog's second button, "确定", submits; the dialog is dismissed for either button.
        if (which == 1) {
            submitOrderRequest(full, coupon);
        }
        easyDialog.dismissDialog();
    }

    /**
     * A coupon counts only when the checkbox is on and couponList holds an id; submitOrderRequest
     * sends the first id in that list.
     */
    private boolean isCouponApplied() {
        return dollsEntity.couponList.size() > 0 && cbCoupon.isActivated();
    }

    /**
     * While the preference "show_order_postage" is true (the default), the tip dialog with
     * returnBet is shown instead of the payment dialog.
     */
    private void showStampTip() {
        if ((boolean) SPUtils.get(this, "show_order_postage", true)) {
            DialogUtils.showStampTipDialog(this, returnBet);
        } else {
            payPostage(); // 支付邮费
        }
    }

    /**
     * Collects the selected dolls and their catchIds, e.g. "12,15,", and opens the payment dialog
     * priced at expressPrice.
     */
    private void payPostage() {
        StringBuilder catchId = new StringBuilder();
        selectedDolls.clear();
        for (Iterator<UserDollsEntity.Dolls> iter = dollsEntity.list.iterator(); iter.hasNext(); ) {
            UserDollsEntity.Dolls item = iter.next();
            if (item.isSelected()) {
                selectedDolls.add(item);
                catchId.append(item.catchId).append(",");
            }
        }
        catchIds = catchId.toString();
        if ("huaweidevice.com".equals("apk.360.cn")) {
            String using_coin = getString(R.string.ho);
            payStarted = true;
            isProductPay = false;
            FlavorHelper.payCoinPostage(this, payExpressId, using_coin, "postage", catchIds, String.valueOf(addressId), "");
        } else {
            payStarted = true;
            isProductPay = false;
            showPayPostageDialog(null, expressPrice, getString(R.string.ig, expressPrice));
        }
    }


    /**
     * Choice 0 pays by WeChat and choice 1 by Alipay, both with the current express id, catchIds,
     * address id and selectedExpressId; any other choice only toggles the dialog. The outcome
     * comes back as EventBus events that lead to fetchPayResult.
     */
    private void showPayPostageDialog(String title, String rmb, String rmb2) {

        DialogUtils.showPayPostage(this, title, getString(R.string.ia, rmb), rmb2, new DialogUtils.DialogSelectListener() {
            @Override
            public void onSelected(EasyDialog easyDialog, int which) {
                if (which == 0) {
                    payMethod = WXPAY;
                    webPayAgent.payExpressWx(payExpressId, catchIds, addressId, isProductPay, selectedExpressId);
                } else if (which == 1) {
                    payMethod = ALIPAY;
                    webPayAgent.payExpressAli(payExpressId, catchIds, addressId, isProductPay, selectedExpressId);
                }
                easyDialog.toggleDialog();
            }
        });
    }

    /**
     * Empty selection is never free. Example: dollAmount 3 with two plain dolls and a suit section
     * holding two selected gives 4 >= 3, so free. Below the threshold the order is free only if
     * the first doll of each selected section ships free.
     */
    private boolean isFreeOrderFull() { // 选中数量达到免邮件数，或所选全部免邮
        List<HeaderItemList<DollKind, UserDollsEntity.Dolls>> section = dollAdapter.getSelectItems();
        if (section.isEmpty()) return false;
        if (countAllSelected(section) >= dollAmount) return true;
        for (HeaderItemList<DollKind, UserDollsEntity.Dolls> s : section) {
            if (!s.getItems().get(0).freeExpress()) {
                return false;
            }
        }
        return true;
    }

    /**
     * Same per-section check without the count threshold; only the first doll of each section is
     * tested.
     */
    private boolean isAllFreeExpress() { // 所选全部免邮才免邮费
        List<HeaderItemList<DollKind, UserDollsEntity.Dolls>> section = dollAdapter.getSelectItems();
        if (section.isEmpty()) return false;
        for (HeaderItemList<DollKind, UserDollsEntity.Dolls> s : section) {
            if (!s.getItems().get(0).freeExpress()) {
                return false;
            }
        }
        return true;
    }

    private int countSelectedIn(HeaderItemList<DollKind, UserDollsEntity.Dolls> group) {
        int todaySave = 0;
        for (UserDollsEntity.Dolls doll : group.getItems()) {
            if (doll.isSelected()) {
                todaySave++;
            }
        }
        return todaySave;
    }

    /**
     * Sums the selected dolls over the given sections, counting every selected doll rather than
     * every section.
     */
    private int countAllSelected(List<HeaderItemList<DollKind, UserDollsEntity.Dolls>> section) {
        int todaySave = 0;
        for (HeaderItemList<DollKind, UserDollsEntity.Dolls> group : section) {
            todaySave += countSelectedIn(group);
        }
        return todaySave;
    }

    /**
     * full | coupon evaluates both flags and gives the same result as ||.
     */
    private void submitOrderRequest(boolean full, boolean coupon) { // 提交订单
        this.useCoupon = coupon;
        this.freeExpress = full | coupon;

        showLoadingProgress();
        StringBuilder order = new StringBuilder();
        selectedDolls.clear();
        for (UserDollsEntity.Dolls item : dollsEntity.list) {
            if (item.isSelected()) {
                selectedDolls.add(item);
                order.append(item.orderId).append(",");
            }
        }
        // A coupon id is sent only for a coupon-backed order that is not already free by
        // threshold; otherwise 0.
        int couponId = full || !coupon ? 0 : dollsEntity.couponList.get(0);
        //计算文字地址
        String addrStr = addressBean != null ? addressBean.getAddr().replace(addressBean.getProvince() + addressBean.getCity() + addressBean.getArea(), "") : tvReceiveAddr.getText().toString();
        // The presenter's success result arrives in handleSetAddress; hideLoadView clears the
        // progress shown above.
        presenter.setAddress(App.myAccount.data.sid, order.toString(), toName, phone, addrStr, province, city, area, null, couponId, getExpressIdForType());
    }

    /**
     * Returns the id of the first config that fits expressCode: the first non-SF entry for normal
     * express, the first SF entry for fast, and 0 when none matches.
     */
    private int getExpressIdForType() {
        for (ExpressEntity entity : dollsEntity.expressConfList) {
            if (expressCode == ExpressNormal && !"SF".equalsIgnoreCase(entity.getPostname())) {
                return entity.getId();
            } else if (expressCode == ExpressFast && "SF".equalsIgnoreCase(entity.getPostname())) {
                return entity.getId();
            }
        }
        return 0;
    }

    /**
     * The coupon is turned on automatically only when the whole list is a single doll that does
     * not ship free, the express is not fast, and coupons are left.
     */
    private void autoSelectCoupon() {
        if (dollsEntity.list.size() == 1 && !dollsEntity.list.get(0).freeExpress() && expressCode != ExpressFast && dollsEntity.couponCount > 0) {
            cbCoupon.setActivated(true);
            updateTotalFee();
        }
    }

    /**
     * Replaces dollsEntity with the loaded data. A notice source with no dolls left marks its
     * messages read and closes; otherwise the adapter is built (notice) or rebuilt, and the
     * express settings are applied again. fetchPayResult also reuses this callback after a product
     * purchase.
     */
    private Tcallback<BaseEntity<UserDollsEntity>> orderCallback = new Tcallback<BaseEntity<UserDollsEntity>>() {
        @Override
        public void onCallback(BaseEntity<UserDollsEntity> mBaseEntity2, int code) {
            dismissLoadingProgress();
            if (code <= -1) {
                return;
            }
            dollsEntity = mBaseEntity2.data;
            if (sourceType == FromNotice) {
                if (dollsEntity.list.isEmpty()) {
                    ToastUtil.showToast(CommitOrderActivity.this, "此娃娃已填写收货信息");
                    markMessagesRead(orderId); // 让消息全变已阅读
                    finish();
                    return;
                }
                initDollAdapter();
                applyExpressConfig();
            } else {
                refreshDollAdapter();
                applyExpressConfig();
            }
        }
    };

    /**
     * Asynchronously sets isClick to true on every stored Message whose orderid matches.
     */
    private void markMessagesRead(String orderId) {
        ContentValues values = new ContentValues();
        values.put("isClick", true);
        LitePal.updateAllAsync(Message.class, values, "orderid = ?", orderId);
    }

    @Override
    public void handleSetAddress(OrderEntity orderEntity) {
        // Message rows are updated on the disk executor because markAllMessagesRead uses the
        // blocking LitePal update.
        AppExecutors.diskIO().execute(()->markAllMessagesRead());

        if (sourceType == FromNotice) {
            Intent it = new Intent();
            it.putExtra(IS_FINISH, true);
            setResult(RESULT_OK, it);
            finish();
            return;
        }

        // The selected Dolls objects are updated in place, so any list still holding them sees the
        // submitted state.
        for (UserDollsEntity.Dolls item : selectedDolls) {
            item.finished = 1;
            item.addr = addr;
            item.phone = phone;
            item.toname = toName;
            item.submitId = orderEntity.submitId;
            item.addrTime = orderEntity.addrTime;
            // Postage is recorded as 0 for free orders; otherwise expressPrice is parsed as a
            // double.
            item.sendMoney = freeExpress ? 0 : Double.parseDouble(expressPrice);
        }
        // Event 1011 carries its own copy of the list; couponCount 1 in it marks that a coupon was
        // spent.
        ArrayList<UserDollsEntity.Dolls> copy = new ArrayList<>();
        copy.addAll(selectedDolls);
        UserDollsEntity entity = new UserDollsEntity();
        entity.list = copy;
        if (useCoupon) {
            entity.couponCount = 1;
        }
        EventBus.getDefault().post(MsgEvent.obtain(1011, entity));
        entity = new UserDollsEntity();
        entity.list = selectedDolls;
        entity.dollAmount = dollAmount;
        // A price of "-1" tells CheckDollsActivity that a coupon paid the postage.
        entity.price = useCoupon ? "-1" : expressPrice;
        entity.isRmb = orderEntity.isRmb;
        startActivity(new Intent(this, CheckDollsActivity.class)
                .putExtra("type", 2)
                .putExtra("dolls", entity));
        finish();
    }

    /**
     * Runs on the disk executor and reads selectedDolls as submitOrderRequest or payPostage last
     * filled it.
     */
    private void markAllMessagesRead() { // 全部消息变已阅读
        for (UserDollsEntity.Dolls doll : selectedDolls) {
            ContentValues values = new ContentValues();
            values.put("isClick", true);
            LitePal.updateAll(Message.class, values, "orderid = ?", doll.orderId);
        }
    }

    @Override
    public void hideLoadView() {
        dismissLoadingProgress();
    }

    public void showAddrInfo(List<UserDollsEntity.Dolls> list) {
    }

    /**
     * Event 2011 queries the payment with the current submitId. 2008 and 2013 store a new submitId
     * first, while 3028 only stores it. 2028 carries an address id; if it matches the current
     * address, the address is cleared so submitOrder asks for a new one.
     */
    public void onEventMainThread(MsgEvent event) {
        if (event.what == 2011) {
            fetchPayResult();
        } else if (event.what == 2028) {
            Integer addressId = (Integer) event.obj;
            if (addressBean != null && addressBean.getId() == addressId) {
                tvInputReceiveAddr.setVisibility(View.VISIBLE);
                rlReceiveAddr.setVisibility(View.GONE);
                addr = "";
            }
        } else if (event.what == 3028) {
            submitId = (String) event.obj;
        } else if (event.what == 2008) {
            submitId = (String) event.obj;
            fetchPayResult();
        } else if (event.what == 2013) {
            submitId = (String) event.obj;
            fetchPayResult();
        }
    }

    /**
     * A WeChat payment success event also triggers the result query.
     */
    public void onEventMainThread(EventTypes.WeiXinPaySuccess event) { // 微信支付结果
        fetchPayResult();
    }

    /**
     * Keeps the previous page bulletin before replacing the cached list, so the banner is redrawn
     * only when the title changes, and hidden when the new list has no bulletin for this page.
     */
    private void loadAnnouncement() {
        App.gamehallRetrofit.create(DollService.class).reqAnnounce(App.platForm).enqueue(new Tcallback<BaseEntity<Announcement>>() {
            @Override
            public void onCallback(BaseEntity<Announcement> mBaseEntity, int code) {
                if (code <= -1) {
                    return;
                }
                Announcement.Bulletin oldBulletin = Announcement.getAnnounce("app://submitOrderPage", MyContext.announcement); // null also ok
                MyContext.announcement = mBaseEntity.data.getBulletinList();
                Announcement.Bulletin mBulletin = Announcement.getAnnounce("app://submitOrderPage", mBaseEntity.data.getBulletinList()); // 成功获取
                if (mBulletin != null) {
                    if (oldBulletin == null || !TextUtils.equals(oldBulletin.getTitle(), mBulletin.getTitle())) {
                        showAnnouncement();
                    }
                } else {
                    vAnnounce.setVisibility(View.GONE);
                }
            }
        });
    }

    private void showAnnouncement() {
        if (!APPUtils.isListEmpty(MyContext.announcement)) {
            for (Announcement.Bulletin bulletin : MyContext.announcement) {
                if ("app://submitOrderPage".equals(bulletin.getUrl())) {
                    vAnnounce.setVisibility(View.VISIBLE);
                    tvAnnounce.setText(bulletin.getContent() + "：" + bulletin.getTitle());
                    tvAnnounce.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    break;
                }
            }
        }
    }

    @OnClick({R.id.bw, R.id.c1, R.id.ku, R.id.a86, R.id.nk, R.id.xc, R.id.ab5, R.id.a95})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bw: { // 选择快递
                // The dialog opens only in multiple mode. Its result replaces the express code,
                // index, return amount, ids, pay type, price and free threshold, then
                // updateFeeViews redraws the fees and clears the coupon.
                if (expressType == ExpressMultiple) {

                    ExpressDialog expressDialog = ExpressDialog.newInstance(dollsEntity.expressConfList, expressCode, expressIndex);
                    expressDialog.setClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            expressCode = expressDialog.getShippingFee(); // 快递类型
                            expressIndex = expressDialog.getSelectedIndex();
                            returnBet = dollsEntity.expressConfList.get(expressIndex).getReturn_bet();
                            payExpressId = String.valueOf(expressDialog.getExpressId()); // 支付邮费使用快递ID
                            selectedExpressId = String.valueOf(expressDialog.getExpressId());
                            payType = expressDialog.getPayType();
                            expressPrice = expressDialog.getPrice();
                            dollAmount = expressDialog.getDollAmount();
                            updateFeeViews();
                        }
                    }).show(getSupportFragmentManager(), null);
                    break;
                }
                break;
            }
            case R.id.ku:
                finish();
                break;
            case R.id.nk: // 问号
                if (problemPopup != null) {
                    TextView tvProblem = problemPopup.getContentView().findViewById(R.id.a_g);
                    // The text is rebuilt with the current returnBet and measured again, since the
                    // chosen express option may have changed since the popup was built.
                    tvProblem.setText(Html.fromHtml(getString(R.string.ja, returnBet)));
                    problemPopup.getContentView().measure(0, 0);
                    popupWidth = problemPopup.getContentView().getMeasuredWidth();
                    // The popup's right edge lines up 12dp left of the icon's right edge. Example:
                    // popup 300px, icon 60px, 12dp = 36px gives an x offset of -276px, raised by
                    // 10dp.
                    problemPopup.showAsDropDown(ivProblem, -popupWidth + ivProblem.getWidth() - DensityUtils.dip2px(this, 12.0F), -DensityUtils.dip2px(this, 10.0F));
                }
                break;
            case R.id.xc: // 编辑快递地址
                Intent intent = new Intent(this, OrderAddrManagementActivity.class);
                // Request code 0 brings the chosen address back to onActivityResult.
                intent.putExtra("enter", 3001);
                startActivityForResult(intent, 0);
                break;
            case R.id.c1: // 使用优惠券
                // With coupons left the checkbox toggles and the totals are recomputed; with none,
                // VipDialog is shown instead.
                if (dollsEntity != null && dollsEntity.couponCount > 0) {
                    cbCoupon.setActivated(!cbCoupon.isActivated());
                    updateTotalFee();
                } else {
                    VipDialog.newInstance().show(getSupportFragmentManager(), null);
                }

                break;
            case R.id.a86:
            case R.id.a95:
                // Both the commit button and the total text start submission without the blind-box
                // bypass.
                payStarted = false;
                submitOrder(false);
                break;
            case R.id.ab5: {
                payCurrency = "coin";
                payStarted = false;
                // For product purchases the product id takes the place of the express id sent to
                // the payment calls.
                selectedExpressId = purchaseItem.productId;
                if ("huaweidevice.com".equals("apk.360.cn")) {
                    getString(R.string.ho);
                    payStarted = true;
                    isProductPay = true;
                    FlavorHelper.payProduct(this, "coin", selectedExpressId, "");
                } else {
                    payCoinProduct();
                }

                break;
            }
        }
    }

    /**
     * Marks a product payment, so a successful result reloads the doll list rather than submitting
     * shipping.
     */
    private void payCoinProduct() {
        payStarted = true;
        isProductPay = true;
        showPayPostageDialog(getString(R.string.dk), purchaseItem.rmb, purchaseItem.desc);
    }

    /**
     * Queries the order for submitId. A missing response or body shows a failure toast. HTTP 200
     * either completes the postage order through handleSetAddress with isRmb set to 1, or, after a
     * product purchase, shows a dialog and reloads the dolls. Other status codes show the response
     * message.
     */
    private void fetchPayResult() { // 查询支付结果

        App.retrofit.create(BuyCoinContract.BalanceApi.class).queryOrder(App.myAccount.data.sid, submitId).enqueue(new Callback<BaseEntity<OrderEntity>>() {
            @Override
            public void onResponse(Call<BaseEntity<OrderEntity>> call, Response<BaseEntity<OrderEntity>> response) {
                if (response == null || response.body() == null) {
                    ToastUtil.showToast(CommitOrderActivity.this, "请求失败");
                    return;
                }
                if (response.code() == 200) {
                    if (!isProductPay) { // 邮费付款结果
                        OrderEntity body = response.body().data;
                        body.isRmb = 1;
                        handleSetAddress(body);
                    } else { //购买了商品，发货申请得重新刷新页面
                        DialogUtils.showCoupon(CommitOrderActivity.this, getString(R.string.ip));
                        model.getUserDolls(App.myAccount.data.user_id, 1, 20, 0).enqueue(orderCallback);
                    }
                } else {
                    ToastUtil.showToast(CommitOrderActivity.this, response.message());
                }
            }

            @Override
            public void onFailure(Call<BaseEntity<OrderEntity>> call, Throwable t) {
                ToastUtil.showToast(CommitOrderActivity.this, "请求失败");
            }
        });
    }
}
