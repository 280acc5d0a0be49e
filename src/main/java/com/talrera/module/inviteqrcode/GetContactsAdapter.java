/*
 * Fills contact rows: the name cut by substringText(name, 3), the phone normalised by handlePhone
 * and then formatted by dealPhoneNumber, the lebi value, and an action button. The button's label,
 * colour and background are chosen by the contact's state. Clicks on the button are registered
 * with the adapter so the hosting screen can react to them.
 */
package com.talrera.module.inviteqrcode;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.leyi.humeng.R;
import com.talrera.bean.ContactsInfoBean;
import com.talrera.util.APPUtils;
import com.talrera.util.PhoneUtil;

public class GetContactsAdapter extends BaseQuickAdapter<ContactsInfoBean, BaseViewHolder> {
    private Context context;

    /**
     * The constructor is protected, so only subclasses or classes in this package can create the
     * adapter; it passes layout id 0 to the base class.
     */
    protected GetContactsAdapter(){
        super((int) 0);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ContactsInfoBean contactsInfoBean) {
        bindItem(baseViewHolder, contactsInfoBean);
    }

    /** 绑定item数据 */
    protected void bindItem(BaseViewHolder holder,ContactsInfoBean item){
        // The context is refreshed from each bound row and is used only to resolve colours in the
        // switch below.
        context = holder.itemView.getContext();
        holder.setText(R.id.a7n, APPUtils.substringText(item.name,3));
        holder.setText(R.id.a8g, APPUtils.dealPhoneNumber(PhoneUtil.handlePhone(item.phone)));
        holder.setText(R.id.a74,item.lebi);
        // State 0 shows 邀请加入 with colour c6 and background f2; states 1 (已邀请) and 2 (已注册) share
        // colour bw and background f1. Any other value leaves the button untouched, so a recycled
        // row keeps whatever the previous item set.
        switch (item.state){
            case 0:holder.setText(R.id.a_6,"邀请加入");
                holder.setTextColor(R.id.a_6,context.getResources().getColor(R.color.c6));
                holder.setBackgroundRes(R.id.a_6, R.drawable.f2);
                break;
            case 1:holder.setText(R.id.a_6,"已邀请");
                holder.setTextColor(R.id.a_6,context.getResources().getColor(R.color.bw));
                holder.setBackgroundRes(R.id.a_6, R.drawable.f1);
                break;
            case 2:holder.setText(R.id.a_6,"已注册");
                holder.setTextColor(R.id.a_6,context.getResources().getColor(R.color.bw));
                holder.setBackgroundRes(R.id.a_6, R.drawable.f1);
                break;
            default:
                break;
        }
        // Registering the child click sends taps on the button to the adapter's item-child click
        // listener rather than the row click.
        holder.addOnClickListener(R.id.a_6);

    }
}
