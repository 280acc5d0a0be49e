/*
 * Drives the home screen: each public method fires one asynchronous call from MainApi and forwards
 * the result to MainView. loadThematic also reshapes the thematic response into one flat list of
 * display items. For each thematic block it adds an optional full-width title item, then each
 * row's topics, each tagged with an item type chosen from the row's typeName and a span size
 * derived from that type. The view gets that list only on a 200 response with data.
 */
package com.talrera.module.main;

import android.text.TextUtils;

import com.leyi.humeng.R;
import com.talrera.bean.BannerBaseInfo;
import com.talrera.bean.BaseEntity;
import com.talrera.bean.DollTypeInfo;
import com.talrera.bean.HomePageEntity;
import com.talrera.bean.ThematicItemEntity;
import com.talrera.bean.ThematicListEntity;
import com.talrera.bean.ThematicRowEntity;
import com.talrera.bean.TopicEntity;
import com.talrera.module.app.App;
import com.talrera.module.base.ResultCallback;
import com.talrera.net.NetCallback;
import com.talrera.net.Tcallback;

import java.util.ArrayList;
import java.util.List;

public class MainPresenter extends MainContract.MainBasePresenter {

    public void loadBanner() {
        // Reads the session id from App.myAccount, so an account must be loaded before this is
        // called.
        model.getUserBanner(App.myAccount.data.sid, App.mContext.getString(R.string.ho)).enqueue(new NetCallback<BaseEntity<BannerBaseInfo>>(new ResultCallback<BaseEntity<BannerBaseInfo>>() {
            @Override
            public void onResult(BaseEntity<BannerBaseInfo> data, int errorCode) {
                view.showBanner(data, errorCode);
            }
        }));
    }

    /**
     * 加载娃娃类型信息
     */
    public void loadDollTypes() {
        model.getDollTypeConf().enqueue(new NetCallback<BaseEntity<DollTypeInfo>>(new ResultCallback<BaseEntity<DollTypeInfo>>() {
            @Override
            public void onResult(BaseEntity<DollTypeInfo> data, int errorCode) {
                view.showWaWaType(data, errorCode);
            }
        }));
    }

    // span size for each item type
    private int spanSizeOf(int itemType) {
        // Within each known row kind the spans add up to 6, the span of a title item. In first,
        // types 7 and 1 give 4+2, and in third, two 4s give 3+3. In fifth, three 5s give 2+2+2,
        // while second and fourth hold a single 6-wide item. Unknown types also get 6.
        switch (itemType) {
            case 0:
            case 7:
                return 4;
            case 1:
                return 2;
            case 2:
                return 6;
            case 3:
                return 6;
            case 4:
                return 3;
            case 5:
                return 2;
            case 6:
                return 6;
            default:
                return 6;
        }
    }

    public void openRedPacket(String sessionId) {
        // The code is ignored here, and the entity is forwarded unchecked.
        model.goToHongBao(sessionId).enqueue(new Tcallback<BaseEntity<String>>() {
            @Override
            public void onCallback(BaseEntity<String> objectBaseResopnse, int code) {
                view.showOpenRedPacket(objectBaseResopnse);
            }
        });
    }

    public void loadThematic(String sid, String os) {
        model.getUserThematic(sid, os).enqueue(new Tcallback<BaseEntity<HomePageEntity>>() {
            @Override
            public void onCallback(BaseEntity<HomePageEntity> entity, int code) {
                // Any other outcome leaves the view untouched, so it keeps whatever it showed
                // before.
                if (code == 200 && entity != null && entity.data != null) {
                    List<ThematicItemEntity> thematicItemEntities = buildThematicItems(entity.data.thematicList);
                    view.showThematicData(thematicItemEntities);
                }
            }
        });
    }

    private List<ThematicItemEntity> buildThematicItems(List<ThematicListEntity> thematicList) {
        List<ThematicItemEntity> allItems = new ArrayList<>();
        // A null or empty list yields an empty list, which the view still receives.
        if (thematicList == null || thematicList.isEmpty()) {
            return allItems;
        }
        for (int i = 0; i < thematicList.size(); i++) {
            ThematicListEntity listEntity = thematicList.get(i);
            String thematicTitleUrl = listEntity.thematicTitleUrl;
            // Blocks without a title URL contribute only their row items.
            if (!TextUtils.isEmpty(thematicTitleUrl)) {
                ThematicItemEntity titleItem = new ThematicItemEntity();
                titleItem.itemType = 6;
                titleItem.thematicTitleUrl = thematicTitleUrl;
                // Set directly to 6, the same value spanSizeOf(6) would return.
                titleItem.spanSize = 6;
                allItems.add(titleItem);
            }

            List<ThematicRowEntity> thematicTypeRowVoList = listEntity.thematicTypeRowVoList;
            if (thematicTypeRowVoList != null && !thematicTypeRowVoList.isEmpty()) {
                for (int j = 0; j < thematicTypeRowVoList.size(); j++) {
                    List<ThematicItemEntity> rowItems = buildRowItems(thematicTypeRowVoList.get(j));
                    allItems.addAll(rowItems);
                }
            }
        }

        return allItems;
    }

    private List<ThematicItemEntity> buildRowItems(ThematicRowEntity rowEntity) {
        List<ThematicItemEntity> rowItems = new ArrayList<>();
        if (rowEntity == null) {
            return rowItems;
        }

        String typeName = rowEntity.typeName;
        // item types for the slots of each kind of row
        int[] rowThematicTypes = new int[5];
        // Null is mapped to the empty string because switching on a null String throws
        // NullPointerException. It then takes the default branch, leaving every slot at 0.
        switch (typeName == null ? "" : typeName) {
            case "first": {
                rowThematicTypes[0] = 7;
                rowThematicTypes[1] = 1;
                break;
            }
            case "fourth": {
                rowThematicTypes[0] = 3;
                break;
            }
            case "third": {
                rowThematicTypes[0] = 4;
                rowThematicTypes[1] = 4;
                break;
            }
            case "fifth": {
                rowThematicTypes[0] = 5;
                rowThematicTypes[1] = 5;
                rowThematicTypes[2] = 5;
                break;
            }
            case "second": {
                rowThematicTypes[0] = 2;
                break;
            }
            default:
                break;
        }
        List<TopicEntity> thematicTypeVoList = rowEntity.thematicTypeVoList;
        rowItems.addAll(buildTopicItems(rowThematicTypes, thematicTypeVoList));
        return rowItems;
    }

    private List<ThematicItemEntity> buildTopicItems(int[] rowThematicTypes, List<TopicEntity> thematicTypeVoList) {
        List<ThematicItemEntity> topicItems = new ArrayList<>();
        // The null check sits in the loop condition, so a row with no topic list adds nothing. The
        // i-th topic takes slot i of the row's type array.
        for (int i = 0; thematicTypeVoList != null && i < thematicTypeVoList.size(); i++) {
            ThematicItemEntity itemEntity = new ThematicItemEntity();
            TopicEntity topicEntity = thematicTypeVoList.get(i);
            itemEntity.itemType = rowThematicTypes[i];

            // Copies the topic's display fields one by one, so a field added to TopicEntity is not
            // carried over unless it is copied here.
            itemEntity.bgPic = topicEntity.bgPic;
            itemEntity.coverPicList = topicEntity.coverPicList;
            itemEntity.banner = topicEntity.banner;
            itemEntity.jumpUrl = topicEntity.jumpUrl;
            itemEntity.slogen = topicEntity.slogen;
            itemEntity.spikeTime = topicEntity.spikeTime;
            itemEntity.subtitle = topicEntity.subtitle;
            itemEntity.thematicTypes = topicEntity.thematicTypes;
            itemEntity.isGoodCover = topicEntity.isGoodCover;

            itemEntity.title = topicEntity.title;
            itemEntity.thematicTypeId = topicEntity.thematicTypeId;
            itemEntity.titleColor = topicEntity.titleColor;
            itemEntity.subtitleColor = topicEntity.subtitleColor;
            // The span follows from the slot's type, not from anything on the topic.
            itemEntity.spanSize = spanSizeOf(rowThematicTypes[i]);
            topicItems.add(itemEntity);
        }
        return topicItems;
    }
}
