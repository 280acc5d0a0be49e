/*
 * Edits a delivery address and saves it to the server, either as a new entry or as an update of an
 * existing one. toEditAddrActivity packs the current values into the intent, initUi reads them
 * back, and fillFields puts them into the form and into the province, city, district, areaId and
 * street fields. Picking an area in the city wheel stores those fields and calls loadTownList,
 * whose result decides whether the town row is shown and whether submit requires a town. submit
 * validates the form and hands off to saveAddress, which closes the screen with RESULT_OK only
 * when the server answers code 200.
 */
package com.talrera.module.dolls.dollsorder;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.leyi.humeng.R;
import com.lljjcoder.Interface.OnCityItemClickListener;
import com.lljjcoder.bean.CityBean;
import com.lljjcoder.bean.DistrictBean;
import com.lljjcoder.bean.ProvinceBean;
import com.lljjcoder.citywheel.CityConfig;
import com.lljjcoder.citywheel.CityPickerView;
import com.talrera.bean.AddressEntity;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.db.Address;
import com.talrera.module.app.App;
import com.talrera.module.base.BaseActivity;
import com.talrera.net.Tcallback;
import com.talrera.util.APPUtils;
import com.talrera.util.DialogUtils;
import com.talrera.util.TimeUtils;
import com.talrera.util.ToastUtil;
import com.talrera.view.NewTitleBar;
import com.talrera.view.dialog.EasyDialog;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class EditAddrActivity extends BaseActivity {

    @BindView(R.id.a4e)
    TextView tvConsignee;
    @BindView(R.id.hg)
    EditText etConsignee;
    @BindView(R.id.a8g)
    TextView tvPhone;
    @BindView(R.id.ho)
    EditText etPhone;
    @BindView(R.id.hd)
    EditText etAddr;
    @BindView(R.id.a4c)
    TextView tvCommit;
    @BindView(R.id.a2d)
    NewTitleBar titleBar;
    @BindView(R.id.xj)
    RelativeLayout rl_select_addr;
    @BindView(R.id.a9l)
    TextView tv_select_addr;

    @BindView(R.id.c2)
    Switch bnDefault;

    @BindView(R.id.ie)
    FrameLayout flDefault;

    @BindView(R.id.xk)
    RelativeLayout rl_select_jiedao;

    @BindView(R.id.xl)
    View rl_select_jiedao_bottom;

    @BindView(R.id.a9n)
    TextView tv_select_jiedao;


    /**
     * Intent extra keys used by toEditAddrActivity and initUi.
     */
    public static final String ADDR_ID = "addr_id";
    public static final String TO_NAME = "to_name";
    public static final String PHONE = "phone";
    public static final String ADDR_SelectDistrict = "selectDistrict";
    public static final String ADDR = "addr";
    public static final String TYPE = "type";
    public static final String IS_SAVE = "isSave";
    public static final String ADDRESSBEAN = "addressbean";

    public static final String ADDR_Jiedao = "addr_jiedao";

    private String addrId;//地址id
    private String phone;
    /**
     * Set in fillFields from the ADDR extra, possibly rebuilt from addrBean, and used there to cut
     * out the detail part for etAddr.
     */
    private String fullAddr;
    private String toName;
    private String district;
    /**
     * Town name: it starts from the ADDR_Jiedao extra and is replaced when a town is picked in the
     * dialog; saveAddress inserts it between district and detail in the full address.
     */
    private String street;
    /**
     * Existing entry from the ADDRESSBEAN extra; fillFields reads province, city, area, areaId,
     * town and the default flag from it, and needs it non-null whenever ADDR is non-empty.
     */
    private AddressEntity.DataBean.AddrsBean addrBean;
    private String initialToName;
    private String initialPhone;
    private String initialAddr;
    /**
     * 0 adds a new address and 1 updates addrId; saveAddress does nothing for any other value.
     */
    private int addrType;

    private CityPickerView cityPicker;
    private String province;
    private String city;
    /**
     * District id sent to the server and used to fetch towns; while it is empty, loadTownList
     * returns at once.
     */
    private String areaId = "";

    /**
     * Town names last loaded for areaId. Empty means no town is required: submit skips the town
     * check, and saveAddress sends an empty town while the label still shows the placeholder.
     */
    private String[] towns = new String[]{};
    @Override
    protected int getLayoutId() {
        return R.layout.aq;
    }

    @Override
    protected void initUi() {
        setStatusBarWordColor(false);

        //传递何种地址形式，新添地址，修改已有地址
        Intent intent = getIntent();
        initialToName = intent.getStringExtra(TO_NAME);
        initialPhone = intent.getStringExtra(PHONE);
        initialAddr = intent.getStringExtra(ADDR);
        street = intent.getStringExtra(EditAddrActivity.ADDR_Jiedao);
        district = intent.getStringExtra(ADDR_SelectDistrict);
        // A missing TYPE extra gives 0, so the screen acts as "add new".
        addrType = intent.getIntExtra(TYPE,0);
        addrId = intent.getStringExtra(ADDR_ID);


        addrBean = (AddressEntity.DataBean.AddrsBean) intent.getSerializableExtra(ADDRESSBEAN);
        titleBar.setTitle("收货资料");
        titleBar.setBackground(ContextCompat.getDrawable(this, R.drawable.c4));

        // Must run after all extras are read, since fillFields depends on the initial values,
        // street and addrBean.
        fillFields();
    }


    @OnClick({R.id.a4c,R.id.xj,R.id.xk})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.a4c:
                // toName and phone are the trimmed values kept current by the text watchers; the
                // detail address is read from etAddr inside submit.
                submit(toName, phone, fullAddr);
                break;
            case R.id.xj:
                APPUtils.hideKeyBoard(this);
                showCityPicker();
                break;
            case R.id.xk:
                APPUtils.hideKeyBoard(this);
                // Refetches towns for the current areaId and, if any exist, opens the town dialog
                // again.
                loadTownList();
                break;
        }
    }

    private void showCityPicker() {
        // A new picker with this config is built when there is none yet or when the current one
        // reports it is showing; otherwise the existing one, with its listener, is shown again.
        if (cityPicker == null || cityPicker.isShow()) {
            CityConfig config = new CityConfig.Builder(this)
                    .title("　")
                    .confirTextColor("#FF8888")
                    .cancelTextColor("#303030")
                    .textColor("#303030")
                    .visibleItemsCount(5)
                    .provinceCyclic(false)
                    .cityCyclic(false)
                    .districtCyclic(false)
                    .itemPadding(15)
                    .build();
            cityPicker = new CityPickerView(config);
            cityPicker.show();
            cityPicker.setOnCityItemClickListener(new OnCityItemClickListener() {
                @Override
                public void onSelected(ProvinceBean province, CityBean city, DistrictBean district) {
                    EditAddrActivity.this.province = province.getName();
                    EditAddrActivity.this.city = city.getName();
                    // Province and city are stored even when district is null, but only a pick
                    // with a district updates the label and areaId and reloads towns.
                    if (district != null) {
                        EditAddrActivity.this.district = district.getName();
                        areaId = district.getId();
                        tv_select_addr.setText(EditAddrActivity.this.province +
                                EditAddrActivity.this.city +
                                EditAddrActivity.this.district);
                        tv_select_addr.setTextColor(ContextCompat.getColor(EditAddrActivity.this,R.color.ay));
                        // Every district pick refetches towns, which resets the town label to the
                        // placeholder when the request succeeds.
                        loadTownList();
                    }
                }

                @Override
                public void onCancel() {

                }
            });
        } else {
            cityPicker.show();
        }
    }


    /**
     * Opens the editor for a result. type is both the TYPE extra (0 add, 1 update) and the request
     * code, so the caller's onActivityResult sees 0 or 1, with RESULT_OK after a successful save.
     * When addr is non-empty, addressBean must be non-null because fillFields reads its area.
     */
    public static void toEditAddrActivity(Activity activity, String addrId, String name, String phone, String jiedao, String addr, int type, AddressEntity.DataBean.AddrsBean addressBean) {
        Intent intent = new Intent(activity, EditAddrActivity.class);
        intent.putExtra(ADDR_ID, addrId);
        intent.putExtra(TO_NAME, name);
        intent.putExtra(PHONE, phone);
        intent.putExtra(ADDR, addr);
        intent.putExtra(ADDR_Jiedao, jiedao);
        intent.putExtra(TYPE, type);
        intent.putExtra(ADDRESSBEAN, addressBean);
        activity.startActivityForResult(intent, type);
    }

    /**
     * Checks run in this order and only the first failure is toasted: name present, phone present,
     * phone format, area chosen, town chosen when towns is non-empty, detail present, detail
     * characters, then TimeUtils.checkName, whose non-empty result is shown as the error.
     */
    private void submit(String toName, String phone, String fullAddr) {

        String address = etAddr.getText().toString();

        if (TextUtils.isEmpty(toName)) {
            ToastUtil.showToast(this, "请输入收件人姓名");
        } else if (TextUtils.isEmpty(phone)) {
            ToastUtil.showToast(this, "请输入手机号");
        } else if (!TimeUtils.isPhoneNumber(phone)) {
            ToastUtil.showToast(this, "请输入正确的手机号");
        } else if (TextUtils.isEmpty(tv_select_addr.getText().toString()) || tv_select_addr.getText().toString().equals("请选择")) {
            ToastUtil.showToast(this, "请选择所在地区");
        } else if ((tv_select_jiedao.getText().toString().equals("请选择"))&&towns.length!=0) {
            ToastUtil.showToast(this, "请选择所在街道");
        } else if (TextUtils.isEmpty(etAddr.getText().toString())) {
            ToastUtil.showToast(this, "请输入详细地址");
        } else if (!isValidDetail(address)) {
            ToastUtil.showToast(this,"详细地址中不能有特殊符号");
        }else{
            String fail = TimeUtils.checkName(toName);
            if (TextUtils.isEmpty(fail)) {
                saveAddress(toName,phone,address);
            } else {
                ToastUtil.showToast(this, fail);
            }
        }

    }

    /**
     * Requires at least one CJK ideograph (the lookahead) and allows only digits, CJK ideographs,
     * spaces, hyphens and ASCII letters over the whole string. Example: "12号楼 3-201" passes; "Room
     * 12" fails for lacking an ideograph; "12号#" fails on '#'.
     */
    private boolean isValidDetail(String address) {
        return address.matches("^(?=.*?[\\u4E00-\\u9FA5])[\\d\\u4E00-\\u9FA5 \\-a-zA-Z]+");
    }

    /**
     * Chooses one of four calls: add or update by addrType, each with or without a town. Without a
     * town, the full address is province+city+district+detail and the town argument is empty; with
     * one, street is inserted after district and the town label text is sent. The default flag is
     * 1 when bnDefault is checked, else 0.
     */
    private void saveAddress(String toName,String phone,String address) {
        Address data = new Address();
        switch (addrType) {
            case 0://新添地址
                // No towns exist for this district and none was prefilled, so the address is sent
                // without a town.
                if (towns.length==0&&tv_select_jiedao.getText().toString().equals("请选择")) {
                    App.retrofit.create(AddressApi.class).addUserAddress(App.myAccount.data.user_id,phone,province+city+district+etAddr.getText().toString(),toName,province,city,district,areaId,"",(bnDefault.isChecked()?1:0)).enqueue(new Callback<BaseEntity>() {
                        @Override
                        public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                            if (response.body() != null) {
                                ToastUtil.showToast(EditAddrActivity.this,response.body().msg);
                            }
                            // Success needs a body with code 200. Otherwise the screen stays open.
                            if (response.body() == null || response.body().code != 200) {
                                return;
                            }
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onFailure(Call<BaseEntity> call, Throwable t) {
                            // A network failure only toasts, and the form stays open for another
                            // try.
                            ToastUtil.showToast(EditAddrActivity.this,"无法连接，请检查网络");
                        }
                    });
                }else{
                    // Either towns were loaded or the label holds a town prefilled from
                    // ADDR_Jiedao, so street goes into the full address and the label text into
                    // the town argument.
                    App.retrofit.create(AddressApi.class).addUserAddress(App.myAccount.data.user_id,phone,province+city+district+street+etAddr.getText().toString(),toName,province,city,district,areaId,tv_select_jiedao.getText().toString(),(bnDefault.isChecked()?1:0)).enqueue(new Callback<BaseEntity>() {
                        @Override
                        public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                            if (response.body() != null) {
                                ToastUtil.showToast(EditAddrActivity.this,response.body().msg);
                            }
                            if (response.body() == null || response.body().code != 200) {
                                return;
                            }
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onFailure(Call<BaseEntity> call, Throwable t) {
                            ToastUtil.showToast(EditAddrActivity.this,"无法连接，请检查网络");
                        }
                    });
                }
                break;
            case 1://修改收件人(updateAddr)
                if (towns.length==0&&tv_select_jiedao.getText().toString().equals("请选择")) {
                    // Same fields as the add call, but addrId identifies the record and the user
                    // id goes last.
                    App.retrofit.create(AddressApi.class).updateUserAddress(String.valueOf(addrId),phone,province+city+district+etAddr.getText().toString(),toName,province,city,district,areaId,"",(bnDefault.isChecked()?1:0),App.myAccount.data.getUser_id()).enqueue(new Callback<BaseEntity>() {
                        @Override
                        public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                            if (response.body() != null) {
                                ToastUtil.showToast(EditAddrActivity.this,response.body().msg);
                            }
                            if (response.body() == null || response.body().code != 200) {
                                return;
                            }
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onFailure(Call<BaseEntity> call, Throwable t) {
                            ToastUtil.showToast(EditAddrActivity.this,"无法连接，请检查网络");
                        }
                    });
                }else{
                    App.retrofit.create(AddressApi.class).updateUserAddress(String.valueOf(addrId),phone,province+city+district+street+etAddr.getText().toString(),toName,province,city,district,areaId,tv_select_jiedao.getText().toString(),(bnDefault.isChecked()?1:0),App.myAccount.data.getUser_id()).enqueue(new Callback<BaseEntity>() {
                        @Override
                        public void onResponse(Call<BaseEntity> call, Response<BaseEntity> response) {
                            if (response.body() != null) {
                                ToastUtil.showToast(EditAddrActivity.this,response.body().msg);
                            }
                            if (response.body() == null || response.body().code != 200) {
                                return;
                            }
                            setResult(RESULT_OK);
                            finish();
                        }

                        @Override
                        public void onFailure(Call<BaseEntity> call, Throwable t) {
                            ToastUtil.showToast(EditAddrActivity.this,"无法连接，请检查网络");
                        }
                    });
                }

                break;
        }
    }


    /**
     * Fills each field only when its extra is non-empty. The detail box gets only the part of ADDR
     * after the district or town name: the last character of the town, or of the area when the
     * town is empty, marks where the detail begins.
     */
    private void fillFields() {

        if (!TextUtils.isEmpty(initialToName)) {
            // Places the cursor at the end of the prefilled name.
            etConsignee.setText(toName = initialToName);
            etConsignee.setSelection(initialToName.length());
        }
        if (!TextUtils.isEmpty(initialPhone)) {
            etPhone.setText(phone = initialPhone);
        }
        if (!TextUtils.isEmpty(initialAddr)) {

            this.fullAddr = initialAddr;
            // Last character of the area name; it is replaced by the town's last character when
            // the entry has a town.
            String areaOrTownWord=addrBean.getArea().substring(addrBean.getArea().length()-1,addrBean.getArea().length());
            if (TextUtils.isEmpty(addrBean.getTown())) {
                 areaOrTownWord=addrBean.getArea().substring(addrBean.getArea().length()-1,addrBean.getArea().length());
            }else{
                 areaOrTownWord=addrBean.getTown().substring(addrBean.getTown().length()-1,addrBean.getTown().length());
                // If ADDR lacks the town's last character, fullAddr is rebuilt from the entry's
                // parts plus the text after the area's last character, so the town marker is
                // present for the cut below.
                if (!initialAddr.contains(areaOrTownWord)) {
                    String subAddr = initialAddr.substring(initialAddr.lastIndexOf(addrBean.getArea().substring(addrBean.getArea().length()-1,addrBean.getArea().length()))+1);
                    this.fullAddr = addrBean.getProvince()+addrBean.getCity()+addrBean.getArea()+addrBean.getTown()+subAddr;
                }
            }

            // Example: area "东区", no town, ADDR "省市东区8号楼": the marker is "区", its last index is 3,
            // and the detail becomes "8号楼". If the marker is absent, lastIndexOf gives -1, the cut
            // starts at 0, and the whole address goes into the box.
            String subAddr = fullAddr.substring(fullAddr.lastIndexOf(areaOrTownWord)+1,fullAddr.length());
            etAddr.setText(subAddr);
        }

        if (addrBean != null) {
            // is_default 1 means the entry is the default address.
            bnDefault.setChecked(addrBean.getIs_default() == 1);
            if (addrBean.getIs_default() == 1) {
                flDefault.setVisibility(View.GONE);
            } else {
                flDefault.setVisibility(View.VISIBLE);
            }
        }

        // Area fields come from the entry rather than from ADDR; setting areaId here lets
        // loadTownList work without picking the area again.
        if (addrBean != null && !TextUtils.isEmpty(addrBean.getProvince()))  {
            province = addrBean.getProvince();
            city = addrBean.getCity();
            district = addrBean.getArea();
            areaId = addrBean.getAreaId();
            tv_select_addr.setText(addrBean.getProvince() + addrBean.getCity() + addrBean.getArea());
            tv_select_addr.setTextColor(ContextCompat.getColor(this,R.color.ay));
        }

        // The town row shows only when a town was passed in; otherwise it stays hidden until
        // loadTownList finds towns.
        if (!TextUtils.isEmpty(street)) {
            tv_select_jiedao.setText(street);
            tv_select_jiedao.setTextColor(ContextCompat.getColor(this,R.color.ay));
            rl_select_jiedao_bottom.setVisibility(View.VISIBLE);
            rl_select_jiedao.setVisibility(View.VISIBLE);
        } else {
            rl_select_jiedao_bottom.setVisibility(View.GONE);
            rl_select_jiedao.setVisibility(View.GONE);
        }
    }


    @OnTextChanged(value = R.id.hg, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void afterTextChanged_toName(Editable s) {
        // Trimmed so that a name of only spaces fails the empty check in submit.
        toName = s.toString().trim();
    }

    @OnTextChanged(value = R.id.ho, callback = OnTextChanged.Callback.TEXT_CHANGED)
    void afterTextChanged_phone(Editable s) {
        // Trimmed before the empty and format checks in submit.
        phone = s.toString().trim();
    }

    /**
     * 选择街道对话框
     *
     */
    private void showStreetDialog(String[] areaStrs) {
        DialogUtils.showEditJiedao(this, areaStrs, new DialogUtils.PickerSelectListener() {
            @Override
            public void onPicked(EasyDialog dialog, int pos, String date) {
                // Position 0 is treated as no choice and only closes the dialog; any other
                // position stores the picked string as street and in the label.
                if (pos == 0) {
                    dialog.dismissDialog();
                } else {
                    dialog.dismissDialog();
                    street = date;
                    tv_select_jiedao.setText(street);
                    tv_select_jiedao.setTextColor(ContextCompat.getColor(EditAddrActivity.this,R.color.ay));

                }
            }
        });
    }


    /**
     * Fetches town names for areaId. Code 200 with names: store them, reset the label to the
     * placeholder, open the dialog and show the row. Code 200 with none: clear towns and hide the
     * row, which lifts the town requirement. Any other code changes nothing, so the previous towns
     * stay in force.
     */
    private void loadTownList() {
        if (TextUtils.isEmpty(areaId)) {
            return;
        }
        getApi().reqMyAddressTownList(areaId).enqueue(new Tcallback<BaseEntity<List<String>>>() {
            @Override
            public void onCallback(BaseEntity<List<String>> response, int code) {

                if (code == 200 && response.data.size() != 0) {
                    towns = response.data.toArray(new String[response.data.size()]);
                    tv_select_jiedao.setText("请选择");
                    showStreetDialog(towns);
                    rl_select_jiedao_bottom.setVisibility(View.VISIBLE);
                    rl_select_jiedao.setVisibility(View.VISIBLE);
                } else if (code == 200 && response.data.size() == 0){
                    towns = response.data.toArray(new String[response.data.size()]);
                    rl_select_jiedao_bottom.setVisibility(View.GONE);
                    rl_select_jiedao.setVisibility(View.GONE);
                    tv_select_jiedao.setText("请选择");
                }

            }
        });
    }


}
