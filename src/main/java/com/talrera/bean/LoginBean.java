/*
 * Gathers login and device values. The constructor fills them from App state, Build and saved
 * preferences, and toMap maps each non-null public field name to its string value.
 */
package com.talrera.bean;

import android.content.SharedPreferences;
import android.os.Build;

import com.leyi.humeng.R;
import com.talrera.constant.MyConstants;
import com.talrera.module.app.App;
import com.talrera.util.DeviceInfoUtil;
import com.talrera.util.SPUtils;

import java.lang.reflect.Field;
import java.util.HashMap;

public class LoginBean {

    public String third_token;
    public String third_nick;
    public String verifycode;

    public String phone;
    public String third_avatar;
    public String imei;

    public String access_token;
    public String openid;
    public String token;
    public String third_type;

    public String os;
    public String model;
    public String mac;
    public String brand;

    public String appname;
    public String downfrom;
    public String version;

    public String sex;
    public String push_token;

    public String country;
    public String province;
    public String city;

    public LoginBean() {
        // Account values are copied only when App.myAccount and its data both exist. Otherwise
        // token, third_nick and third_avatar stay null and are left out of the map.
        if(App.myAccount != null && App.myAccount.data != null){
            token = App.myAccount.data.token;
            third_nick = App.myAccount.data.nick;
            third_avatar = App.myAccount.data.avatar;
        }
        imei = MyConstants.IMEI;
        model = android.os.Build.MODEL;
        os = App.platForm;
        downfrom = App.downLoadUrl;
        // App.mContext must already be set, since it serves this resource, the MAC lookup and the
        // preferences below.
        appname = App.mContext.getString(R.string.ho);
        version = App.curVersion;
        mac = DeviceInfoUtil.getMacAddress(App.mContext);
        brand = Build.BRAND;

        SharedPreferences preferences = SPUtils.get(App.mContext);
        // Missing keys read as empty strings, which toMap keeps as empty entries.
        push_token = preferences.getString("message_red_dot", "");
        access_token = preferences.getString("access_token", "");
        openid = preferences.getString("openid", "");
    }

    public HashMap<String, String> toMap() {
        // getFields lists public fields only, including inherited public ones.
        Field[] fields = this.getClass().getFields();
        HashMap<String, String> map = new HashMap<>();
        try {
            for (Field mField : fields) {
                Object mValue = mField.get(this);
                // Null values are skipped. An exception ends the loop, and the map built so far is
                // returned.
                if (mField.get(this) != null) {
                    map.put(mField.getName(), mValue.toString());
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        return map;
    }
}
